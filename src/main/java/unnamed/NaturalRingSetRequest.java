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
		UrlParamBuilder paramBuilder = new UrlParamBuilder();
		String s = msisdn;
		if(CommonUtils.isBlank(s))
			s = UserSession.getCurrentUser().getMsisdn();
		paramBuilder.appendStringParam("msisdn", s);// 手机号
		paramBuilder.appendStringParam("setid", setId);// 设置ID
		paramBuilder.appendParam("opttype", opType);// 操作类型
		paramBuilder.appendStringParam("ringid", ringId);// 铃音id
		paramBuilder.appendParam("opetype", opeType);
		paramBuilder.appendStringParam("callergroupid", callerGroupId);// 呼叫组id
		paramBuilder.appendStringParam("stime", startTime);
		paramBuilder.appendStringParam("etime", endTime);

		if (!CommonUtils.isBlank(authCode))
			paramBuilder.appendStringParam("authcode", authCode);// 验证码
		paramBuilder.appendStringParam("appid", ApiCredentials.appId);
		return paramBuilder.buildValidatedUrl();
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
