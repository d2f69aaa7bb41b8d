/*
 * Requests one push message by numeric id. buildParams sends msgid and the app id as a validated
 * query string, getUrl gives the fixed push endpoint, and parseResponse decodes the UTF-8 JSON
 * body into a PushResult. Responses are not cached, and asRequest returns this same object.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.PushResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class PushRequest extends BaseRequest2 implements RequestParams{
    /**
     * The 0 initializer is always replaced by the constructor argument.
     */
    private int msgId = 0;
    public PushRequest(int msgId) {
            this.msgId = msgId;
    }

    @Override
    public final String buildParams() {
        UrlParamBuilder builder = new UrlParamBuilder();
        builder.appendParam("msgid", this.msgId);
        builder.appendStringParam("appid", ApiCredentials.appId) ;
        return builder.buildValidatedUrl();
    }

    @Override
    protected final BaseResult parseResponse(ByteArrayOutputStream stream) {
        // Returned as null when the bytes cannot be decoded as UTF-8.
        BaseResult result = null;

        try {
            result = (BaseResult)(new JsonParser()).parse(new String(stream.toByteArray(), "utf-8"), PushResult.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public final String getUrl() {
        return "http://client.music-portal.example/interface/v3/client/push.do";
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
