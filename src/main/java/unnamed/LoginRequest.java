/*
 * Logs a user in with a phone number and password. buildParams sends msisdn, password, login type,
 * password mode and app id, and parseResponse maps the UTF-8 JSON reply into a LoginResult. The
 * fields are public, so callers can change loginType or passwordMode between construction and
 * buildParams.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.LoginResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 用户登陆 login.do
 */
public final class LoginRequest extends BaseRequest2 implements RequestParams {

	public String msisdn;
	public String loginPassword;
	public int loginType = 1;
	public String passwordMode = "";

	public LoginRequest(String msisdn, String loginPassword) {
		this.msisdn = msisdn;
		this.loginPassword = loginPassword;
		// This overrides the field default of 1, so an instance built here sends logintype=3
		// unless a caller resets the field.
		this.loginType = 3;
	}

	@Override
	public final String buildParams() {
		UrlParamBuilder builder = new UrlParamBuilder();
		builder.appendStringParam("msisdn", msisdn);
		// A null password is sent as the string "1" instead of being passed to the builder as
		// null.
		builder.appendStringParam("loginpwd", loginPassword == null ? "1" : loginPassword);
		builder.appendParam("logintype", loginType);
		builder.appendStringParam("passwordmode", passwordMode);
		builder.appendStringParam("appid", ApiCredentials.appId);
		return builder.buildValidatedUrl();
	}

	/**
	 * 解析登陆请求 login.do 的返回结果
	 */
	@Override
	protected final BaseResult parseResponse(ByteArrayOutputStream outStream) {
		BaseResult result = null;
		try {
			JsonParser<LoginResult> parser = new JsonParser<LoginResult>();
			result = parser.parse(new String(outStream.toByteArray(), "utf-8"),
					LoginResult.class);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public final String getUrl() {
		return "http://ll.ringback.example/interface/v3/login/login.do";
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
