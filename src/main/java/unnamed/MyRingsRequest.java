/*
 * Lists the rings of a phone number. The msisdn and app id are sent as parameters, and the UTF-8
 * JSON reply is parsed into a MyRingsResult. Caching is off, and asRequest returns this instance.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.MyRingsResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class MyRingsRequest extends BaseRequest2 implements RequestParams {
	public MyRingsRequest(String msisdn) {
		this.msisdn = msisdn;
	}

	private String msisdn;

	@Override
	public final String buildParams() {
		UrlParamBuilder builder = new UrlParamBuilder();
		builder.appendStringParam("msisdn", msisdn);
		builder.appendStringParam("appid", ApiCredentials.appId);
		// Parameter order is fixed as msisdn, then appid, the same layout the other per-number
		// requests use.
		return builder.buildValidatedUrl();
	}

	@Override
	protected final BaseResult parseResponse(ByteArrayOutputStream outStream) {
		BaseResult result = null;
		try {
			JsonParser<MyRingsResult> parser = new JsonParser<MyRingsResult>();
			result = parser.parse(new String(outStream.toByteArray(), "utf-8"),
					MyRingsResult.class);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public final String getUrl() {
		return "http://uc.ringback.example/interface/v3/ring/myrings.do";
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
