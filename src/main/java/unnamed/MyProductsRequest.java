/*
 * Fetches the products for a phone number: buildParams sends msisdn and app id, and parseResponse
 * maps the UTF-8 JSON reply into a MyProductsResult.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.MyProductsResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class MyProductsRequest extends BaseRequest2 implements  RequestParams {

	public MyProductsRequest(String msisdn) {
		this.msisdn = msisdn;
	}

	/**
	 * Public, so callers can swap the number after construction; buildParams reads it each time it
	 * runs.
	 */
	public String msisdn;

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
			JsonParser<MyProductsResult> parser = new JsonParser<MyProductsResult>();
			result = parser.parse(new String(outStream.toByteArray(), "utf-8"),
					MyProductsResult.class);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Null only when UTF-8 decoding fails, which standard Java platforms rule out; otherwise
		// JsonParser's output is returned as is.
		return result;
	}

	@Override
	public final String getUrl() {
		return "http://uc.ringback.example/interface/v3/order/myproducts.do";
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
