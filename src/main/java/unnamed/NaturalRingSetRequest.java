/*
 * Creates or changes a ring setting. Callers fill the public fields, then buildParams sends them
 * with a phone number and appid, and the UTF-8 JSON reply becomes a NaturalRingSetResult. The only
 * constructor takes no arguments, so every value comes from field assignment made before
 * buildParams.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.NaturalRingSetResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class NaturalRingSetRequest extends BaseRequest2 implements RequestParams {
	public String setId = "";
	public String ringId = "";
	public int opType;
	public int opeType;
	public String callerGroupId;
	public String startTime = "";
	public String endTime = "";
	public String authCode = "";
	public String msisdn = null; 

	public NaturalRingSetRequest() {
	}

	@Override
	public String buildParams() {
		UrlParamBuilder builder = new UrlParamBuilder();
		// An explicit msisdn takes priority. When it is null or blank by CommonUtils.isBlank, the
		// current UserSession user's number is sent instead.
		String number = msisdn;
		if(CommonUtils.isBlank(number))
			number = UserSession.getCurrentUser().getMsisdn();
		builder.appendStringParam("msisdn", number);// 手机号
		builder.appendStringParam("setid", setId);// 设置ID
		builder.appendParam("opttype", opType);// 操作类型
		builder.appendStringParam("ringid", ringId);// 铃音id
		builder.appendParam("opetype", opeType);
		builder.appendStringParam("callergroupid", callerGroupId);// 呼叫组id
		builder.appendStringParam("stime", startTime);
		builder.appendStringParam("etime", endTime);

		// With the empty default, the authcode parameter is left out altogether.
		if (!CommonUtils.isBlank(authCode))
			builder.appendStringParam("authcode", authCode);// 验证码
		builder.appendStringParam("appid", ApiCredentials.appId);
		return builder.buildValidatedUrl();
	}

	@Override
	protected BaseResult parseResponse(ByteArrayOutputStream temp) {
		BaseResult baseResult = null;

		try {
			JsonParser<NaturalRingSetResult> parser = new JsonParser<NaturalRingSetResult>();
			baseResult = parser.parse(
					new String(temp.toByteArray(), "utf-8"),
					NaturalRingSetResult.class);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return baseResult;
	}

	@Override
	public String getUrl() {
		return "http://uc.musicapi.example/interface/v3/uc/naturalringset.do";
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
