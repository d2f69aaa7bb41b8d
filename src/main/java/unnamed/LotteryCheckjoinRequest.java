/*
 * Sends a stateless request to the lottery checkjoin endpoint with the app id as its only
 * parameter, and parses the UTF-8 JSON reply into a LotteryCheckjoinResult. Caching is off, and
 * asRequest returns this same instance.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.LotteryCheckjoinResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class LotteryCheckjoinRequest extends BaseRequest2 implements RequestParams {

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
			JsonParser<LotteryCheckjoinResult> parser = new JsonParser<LotteryCheckjoinResult>();
			result = parser.parse(new String(outStream.toByteArray(), "utf-8"),
					LotteryCheckjoinResult.class);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Null here would mean the bytes could not be decoded as UTF-8, which does not happen on a
		// standard Java platform.
		return result;
	}

	@Override
	public final String getUrl() {
		return "http://client.ringback.example/interface/v3/lottery/checkjoin.do";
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
