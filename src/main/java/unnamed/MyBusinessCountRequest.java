/*
 * Asks for counts of the current user's business for one operation type. buildParams takes the
 * phone number from UserSession at build time, not from the constructor. parseResponse delegates
 * to a static helper that maps the UTF-8 JSON into a MyBusinessCount34Result.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.MyBusinessCount34Result;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class MyBusinessCountRequest extends BaseRequest2 implements RequestParams {

	private String optType;
	
	public MyBusinessCountRequest(String optType){
	this.optType = optType;
	}

	/**
	 * Returns null only if the UTF-8 charset is unavailable; what malformed JSON yields is left to
	 * JsonParser.
	 */
	private static MyBusinessCount34Result parseMyBusinessCount(ByteArrayOutputStream outStream) {
		MyBusinessCount34Result result = null;
		try {
			JsonParser<MyBusinessCount34Result> jsonParser = new JsonParser<MyBusinessCount34Result>();
			result = jsonParser.parse(new String(outStream.toByteArray(), "utf-8"),
					MyBusinessCount34Result.class);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public final String buildParams() {
		UrlParamBuilder urlParamBuilder = new UrlParamBuilder();
		// This needs a logged-in user: if getCurrentUser() returns null, this line throws
		// NullPointerException. Build the parameters only after login.
		urlParamBuilder.appendStringParam("msisdn", UserSession.getCurrentUser()
				.getMsisdn());
		urlParamBuilder.appendStringParam("opttype", this.optType);
		urlParamBuilder.appendStringParam("appid", ApiCredentials.appId);
		return urlParamBuilder.buildValidatedUrl();
	}

	@Override
	protected final BaseResult parseResponse(ByteArrayOutputStream outStream) {
		return parseMyBusinessCount(outStream);
	}

	@Override
	public final String getUrl() {
		return "http://client.ringback.example/interface/v3/mybusiness/count34.do";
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
