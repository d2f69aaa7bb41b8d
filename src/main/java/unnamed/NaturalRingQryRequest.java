/*
 * Queries the current user's ring settings by operation type, taking the phone number from
 * UserSession when parameters are built. The UTF-8 JSON reply is parsed into a
 * NaturalRingQryResult. Paging is fixed in the constructor, so every query sends the same
 * pagecount and pagenum.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.NaturalRingQryResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class NaturalRingQryRequest extends BaseRequest2 implements
		RequestParams {
	private int opType;

	/**
	 * 构造方法，分页参数未使用，固定从第0页开始每页20条
	 */
	public NaturalRingQryRequest(int opType, int pageNum, int pageCount) {
		this.opType = opType;
		// A pagenum of 0 would pass DataCache's first-page rule, but isCacheable below returns
		// false, so caching stays off.
		this.pageNum = 0;
		this.pageCount = 20;
	}

	@Override
	public String buildParams() {
		UrlParamBuilder builder = new UrlParamBuilder();
		builder.appendStringParam("msisdn", UserSession.getCurrentUser()
				.getMsisdn());// 手机号
		builder.appendParam("opttype", opType);// 操作类型

		builder.appendParam("pagecount", pageCount);// 分页信息：每页条数
		builder.appendParam("pagenum", pageNum);// 分页信息：第几页
		builder.appendStringParam("appid", ApiCredentials.appId);
		return builder.buildValidatedUrl();
	}

	@Override
	protected BaseResult parseResponse(ByteArrayOutputStream temp) {
		BaseResult baseResult = null;

		try {
			JsonParser<NaturalRingQryResult> parser = new JsonParser<NaturalRingQryResult>();
			baseResult = parser.parse(
					new String(temp.toByteArray(), "utf-8"),
					NaturalRingQryResult.class);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return baseResult;
	}

	@Override
	public String getUrl() {
		return "http://uc.musicapi.example/interface/v3/uc/naturalringqry.do";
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
