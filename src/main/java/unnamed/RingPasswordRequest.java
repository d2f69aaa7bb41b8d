/*
 * Requests the ring password for a phone number: buildParams sends msisdn and app id. The reply is
 * parsed into a plain BaseResult, so callers get only BaseResult's fields.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 获取手机铃声密码
 */
public final class RingPasswordRequest extends BaseRequest2 implements RequestParams {

	/**
	 * Public and read at build time, so a changed number takes effect on the next buildParams
	 * call.
	 */
	public String msisdn;

	public RingPasswordRequest(String msisdn) {
		this.msisdn = msisdn;
	}

	@Override
	public final String buildParams() {
		UrlParamBuilder builder = new UrlParamBuilder();
		builder.appendStringParam("msisdn", msisdn);
		builder.appendStringParam("appid", ApiCredentials.appId);
		return builder.buildValidatedUrl();
	}

	@Override
	protected final BaseResult parseResponse(ByteArrayOutputStream outStream) {
		BaseResult result = null;
		try {
			JsonParser<BaseResult> parser = new JsonParser<BaseResult>();
			result = parser.parse(new String(outStream.toByteArray(), "utf-8"),
					BaseResult.class);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public final String getUrl() {
		// 获取手机铃声密码
		return "http://ll.ringback.example/interface/v3/login/getringpwd.do";
	}

	@Override
	public final boolean isCacheable() {
		return false;
	}

	@Override
	public final BaseRequest2 asRequest() {
		return this;
	}

}
