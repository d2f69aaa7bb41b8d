/*
 * Fetches screen-flush content sized for the device. The caller's width and height strings are
 * sent with fstype and the app id, and the UTF-8 JSON reply is parsed into a FlushScreenResult.
 * isCacheable reports false.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.FlushScreenResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class FlushScreenRequest extends BaseRequest2 implements RequestParams {

	/**
	 * No constructor or setter changes fsType, and the class is final, so fstype is always sent as
	 * the empty string.
	 */
	private String fsType = "";
	private String screenWidth = "";
	private String screenHeight = "";

	public FlushScreenRequest(String screenWidth, String screenHeight) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

	@Override
	public final String buildParams() {
		UrlParamBuilder builder = new UrlParamBuilder();
		builder.appendStringParam("fstype", fsType);
		builder.appendStringParam("fswidth", screenWidth);
		// Width and height are passed through exactly as given, e.g. "720" and "1280", with no
		// numeric check here.
		builder.appendStringParam("fsheight", screenHeight);

		builder.appendStringParam("appid", ApiCredentials.appId);
		return builder.buildValidatedUrl();
	}

	@Override
	protected final BaseResult parseResponse(ByteArrayOutputStream outStream) {
		BaseResult result = null;
		try {
			JsonParser<FlushScreenResult> parser = new JsonParser<FlushScreenResult>();
			result = parser.parse(new String(outStream.toByteArray(), "utf-8"),
					FlushScreenResult.class);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public final String getUrl() {
		return "http://client.ringback.example/interface/v3/client/flushscreen45.do";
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
