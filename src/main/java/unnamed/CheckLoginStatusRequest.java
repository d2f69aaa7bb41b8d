/*
 * Asks the server whether a phone number is logged in: buildParams sends the number with the app
 * id, and getUrl gives the fixed endpoint with no query string. parseResponse turns the UTF-8 JSON
 * body into a ConfigResult. Caching is off, and asRequest hands back the same object.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.ConfigResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class CheckLoginStatusRequest extends BaseRequest2 implements RequestParams {

	private String msisdn;

	public CheckLoginStatusRequest(String msisdn) {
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
			JsonParser<ConfigResult> parser = new JsonParser<ConfigResult>();
			// Every Java platform must support UTF-8, so in practice the catch path that leaves
			// the result null is not reached. What JSON that does not fit ConfigResult yields is
			// up to JsonParser.
			result = parser.parse(new String(outStream.toByteArray(), "utf-8"),
					ConfigResult.class);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public final String getUrl() {
		// 判断是否已经登录
		return "http://ll.ringback.example/interface/v3/home/checkmsisdnloginstatus.do";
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
