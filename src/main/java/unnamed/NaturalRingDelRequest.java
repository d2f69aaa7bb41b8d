/*
 * Deletes ring settings for the current user. buildParams reads the phone number from UserSession
 * at call time and sends it with the setting id string and appid. The UTF-8 JSON reply becomes a
 * NaturalRingDelResult.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.NaturalRingDelResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class NaturalRingDelRequest extends BaseRequest2 implements RequestParams {
	public String setIds;

	/**
	 * Leaves setIds null, so callers using this form must assign the public field before
	 * buildParams.
	 */
	public NaturalRingDelRequest() {
	}

	public NaturalRingDelRequest(String setIds) {
		this.setIds = setIds;
	}

	@Override
	public String buildParams() {
		UrlParamBuilder builder = new UrlParamBuilder();
		// The number is fetched when parameters are built, not when the request is constructed, so
		// a user change in between is picked up.
		builder.appendStringParam("msisdn", UserSession.getCurrentUser()
				.getMsisdn());// 手机号
		builder.appendStringParam("setids", setIds);// 铃音设置ID串
		builder.appendStringParam("appid", ApiCredentials.appId);
		return builder.buildValidatedUrl();
	}

	@Override
	protected BaseResult parseResponse(ByteArrayOutputStream temp) {
		BaseResult baseResult = null;

		try {
			JsonParser<NaturalRingDelResult> parser = new JsonParser<NaturalRingDelResult>();
			baseResult = parser.parse(
					new String(temp.toByteArray(), "utf-8"),
					NaturalRingDelResult.class);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return baseResult;
	}

	@Override
	public String getUrl() {
		return "http://uc.musicapi.example/interface/v3/uc/naturalringdel.do";
	}

	@Override
	public boolean isCacheable() {
		return false;
	}

	@Override
	public BaseRequest2 asRequest() {
		return this;
	}
}
