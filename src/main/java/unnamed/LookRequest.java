/*
 * Calls a search look endpoint whose only parameter is the app id, and parses its UTF-8 JSON reply
 * into a LookResult. The class keeps no state, so the default constructor is all it needs.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.LookResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class LookRequest extends BaseRequest2 implements
		RequestParams {

	@Override
	public final String buildParams() {
		UrlParamBuilder builder = new UrlParamBuilder();
		builder.appendStringParam("appid", ApiCredentials.appId);
		return builder.buildValidatedUrl();
	}

	@Override
	protected final BaseResult parseResponse(ByteArrayOutputStream outStream) {
		BaseResult result = null;
		try {
			JsonParser<LookResult> parser = new JsonParser<LookResult>();
			// The catch only covers the UTF-8 charset lookup, which Java platforms always support.
			// Whatever JsonParser returns for text it cannot map is passed straight back.
			result = parser.parse(new String(outStream.toByteArray(), "utf-8"),
					LookResult.class);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public final String getUrl() {
		return "http://ss.ringback.example/interface/v3/search/look.do";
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
