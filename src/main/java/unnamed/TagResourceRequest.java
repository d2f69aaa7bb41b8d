/*
 * Fetches resources for a tag. buildParams sends the tag object, tag type and app id, and
 * parseResponse maps the UTF-8 JSON reply into a GresResult. This endpoint ends in .json rather
 * than .do, but it is built and parsed the same way as the others.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.GresResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class TagResourceRequest extends BaseRequest2 implements RequestParams {

	private String tagObject;

	private String tagType;

	public TagResourceRequest(String tagObject, String tagType) {
		this.tagObject = tagObject;
		// Both values are stored unchanged and sent as tagobj and tagtype; nothing here checks
		// them for null or empty.
		this.tagType = tagType;
	}

	@Override
	public final String buildParams() {
		UrlParamBuilder urlParamBuilder = new UrlParamBuilder();
		urlParamBuilder.appendStringParam("tagobj", this.tagObject);
		urlParamBuilder.appendStringParam("tagtype", this.tagType);
		urlParamBuilder.appendStringParam("appid", ApiCredentials.appId);
		return urlParamBuilder.buildValidatedUrl();
	}

	@Override
	protected final BaseResult parseResponse(ByteArrayOutputStream outStream) {
		BaseResult result = null;
		try {
			JsonParser<GresResult> jsonParser = new JsonParser<GresResult>();
			result = jsonParser.parse(new String(outStream.toByteArray(), "utf-8"),
					GresResult.class);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public final String getUrl() {
		return "http://client.ringback.example/interface/v3/sh/gres.json";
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
