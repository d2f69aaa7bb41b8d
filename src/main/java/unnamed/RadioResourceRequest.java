/*
 * Fetches the resources of one radio by id and parses the UTF-8 JSON reply into a
 * RadioResourceResult without caching it. A view-history flag can be sent along, but only for a
 * logged-in user.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.RadioResourceResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class RadioResourceRequest extends BaseRequest2 implements RequestParams{
    /**
     * -1 means no flag. The constructor always sets this from its argument, so passing -1 is how a
     * caller leaves the flag out.
     */
    private int recordViewHistory = -1;
    private String radioId;
    public RadioResourceRequest(String radioId, int recordViewHistory) {
        this.radioId = radioId;
        this.recordViewHistory = recordViewHistory;
    }

    @Override
    public final String buildParams() {
        UrlParamBuilder builder = new UrlParamBuilder();
        builder.appendStringParam("radioid", this.radioId);
        // Both conditions must hold: with recordViewHistory set to 1 but no logged-in session, the
        // parameter is dropped. The login check runs when params are built, not at construction.
        if(this.recordViewHistory != -1 && UserSession.isLoggedIn()) {
            builder.appendParam("recordviewhis", this.recordViewHistory);
        }


        builder.appendStringParam("appid", ApiCredentials.appId) ;
        return builder.buildValidatedUrl();
    }

    @Override
    protected final BaseResult parseResponse(ByteArrayOutputStream stream) {
        BaseResult result = null;

        try {
            result = (BaseResult)(new JsonParser()).parse(new String(stream.toByteArray(), "utf-8"), RadioResourceResult.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public final String getUrl() {
        return "http://ri.music-portal.example/interface/v3/radio/resource.do";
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
