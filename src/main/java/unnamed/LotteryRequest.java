/*
 * Sends a lottery draw with its time and check code plus appid, and parses the UTF-8 JSON reply
 * into an AwardResult. It is not cacheable, so RequestController never looks up a stored copy for
 * it.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.AwardResult;
import cn.com.wo.http.result.BaseResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class LotteryRequest extends BaseRequest2 implements RequestParams {
	private String lotteryTime;
	private String checkCode;

	/**
	 * Both values are stored as given, with no checks, and are read only when buildParams runs.
	 */
	public LotteryRequest(String lotteryTime, String checkCode) {
		this.lotteryTime = lotteryTime;
		this.checkCode = checkCode;
	}

	@Override
	public String buildParams() {
		UrlParamBuilder paramBuilder = new UrlParamBuilder();
		paramBuilder.appendStringParam("lotterytime", lotteryTime);// 抽奖时间
		paramBuilder.appendStringParam("checkcode", checkCode);// 校验码
		paramBuilder.appendStringParam("appid", ApiCredentials.appId);
		return paramBuilder.buildValidatedUrl();
	}

	@Override
	protected BaseResult parseResponse(ByteArrayOutputStream temp) {
		// Stays null if the UTF-8 decode throws.
		BaseResult baseResult = null;
		try {
			JsonParser<AwardResult> parser = new JsonParser<AwardResult>();
			baseResult = parser.parse(new String(temp.toByteArray(), "utf-8"), AwardResult.class);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return baseResult;
	}

	@Override
	public String getUrl() {
		return "http://client.musicapi.example/interface/v3/lottery/dolottery.do";
	}

	@Override
	public boolean isCacheable() {
		return false;
	}

	@Override
	public BaseRequest2 asRequest() {
		return this;
	}

}
