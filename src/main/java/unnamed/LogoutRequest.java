/*
 * Logs a phone number out: buildParams sends the msisdn and the app id to the logout endpoint.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;

import java.io.ByteArrayOutputStream;

public final class LogoutRequest extends BaseRequest2 implements  RequestParams {

	public LogoutRequest(String msisdn) {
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
		// The reply body is ignored and null is returned, so callers get no parsed result from
		// logout.
		return null;
	}

	@Override
	public final String getUrl() {
		return "http://ll.ringback.example/interface/v3/login/logout.do";
	}

	@Override
	public final boolean isCacheable() {
		return false;
	}

	@Override
	public final BaseRequest2 asRequest() {
		return this;
	}

	/**
	 * Declared after the methods, but set only by the constructor.
	 */
	private String msisdn;

}
