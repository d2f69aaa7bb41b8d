/*
 * Orders a music box for a phone number. buildParams sends msisdn, music box id and app id, and
 * parseResponse maps the UTF-8 JSON reply into a MusicboxOrderResult. The fields are declared
 * after the constructor and set there; musicboxId is also public, so it can be reassigned before
 * the request is built.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.MusicboxOrderResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class MusicboxOrderRequest extends BaseRequest2 implements 
		RequestParams {

	public MusicboxOrderRequest(String msisdn, String musicboxId) {
		this.msisdn = msisdn;
		this.musicboxId = musicboxId;
	}

	public String musicboxId;

	private String msisdn;

	@Override
	public final String buildParams() {
		UrlParamBuilder builder = new UrlParamBuilder();
		builder.appendStringParam("msisdn", msisdn);
		builder.appendStringParam("musicboxid", musicboxId);
		builder.appendStringParam("appid", ApiCredentials.appId);
		// The same inputs always produce the same parameter string, since nothing here adds a
		// random or time-based value.
		return builder.buildValidatedUrl();
	}

	@Override
	protected final BaseResult parseResponse(ByteArrayOutputStream outStream) {
		BaseResult result = null;
		try {
			JsonParser<MusicboxOrderResult> parser = new JsonParser<MusicboxOrderResult>();
			result = parser.parse(new String(outStream.toByteArray(), "utf-8"),
					MusicboxOrderResult.class);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public final String getUrl() {
		return "http://ri.ringback.example/interface/v3/musicbox/order.do";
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
