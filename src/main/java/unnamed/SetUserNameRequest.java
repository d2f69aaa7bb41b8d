/*
 * Changes the user's nickname. buildParams sends only the nickname and app id in a validated query
 * string, and getUrl names the fixed profile-edit endpoint. parseResponse decodes the UTF-8 JSON
 * reply into a SettingUserNameResult, or returns null if decoding fails. No msisdn is added here,
 * and results are not cached.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.SettingUserNameResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class SetUserNameRequest extends BaseRequest2 implements RequestParams{
    /**
     * Public, so it can be reassigned before buildParams reads it.
     */
    public String nickname;

    public SetUserNameRequest(String nickname) {

        this.nickname = nickname;
    }

    @Override
    public final String buildParams() {
        UrlParamBuilder builder = new UrlParamBuilder();
        builder.appendStringParam("nickname", this.nickname);
        builder.appendStringParam("appid", ApiCredentials.appId) ;
        return builder.buildValidatedUrl();
    }

    @Override
    protected final BaseResult parseResponse(ByteArrayOutputStream stream) {
        BaseResult result = null;

        try {
            result = (BaseResult)(new JsonParser()).parse(new String(stream.toByteArray(), "utf-8"), SettingUserNameResult.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public final String getUrl() {
        return "http://bb.music-portal.example/interface/v3/uc/editinfo.do";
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
