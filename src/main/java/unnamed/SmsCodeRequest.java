/*
 * Requests an SMS verification code for a phone number. buildParams sends msisdn and app id, and
 * parseResponse maps the UTF-8 JSON reply into a GetSmsCodeResult. isCacheable reports false.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.GetSmsCodeResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class SmsCodeRequest extends BaseRequest2 implements RequestParams {

	/**
	 * Fixed at construction; there is no setter, so a different number needs a new request object.
	 */
	private String msisdn;

	public SmsCodeRequest(String msisdn) {
		this.msisdn = msisdn;
	}

	@Override
	public final String buildParams() {
		UrlParamBuilder builder = new UrlParamBuilder();
		builder.appendStringParam("msisdn", msisdn);
		builder.appendStringParam("appid", ApiCredentials.appId);
		return builder.buildValidatedUrl();
	}

	/**
	 * 解析获取验证码的返回结果
	 */
	@Override
	protected final BaseResult parseResponse(ByteArrayOutputStream outStream) {
		BaseResult result = null;
		try {
			JsonParser<GetSmsCodeResult> parser = new JsonParser<GetSmsCodeResult>();
			result = parser.parse(new String(outStream.toByteArray(), "utf-8"),
					GetSmsCodeResult.class);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Null only if UTF-8 decoding is unsupported; JsonParser alone decides what malformed text
		// yields.
		return result;
	}

	@Override
	public final String getUrl() {
		return "http://ll.ringback.example/interface/v3/login/getsmscode.do";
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
