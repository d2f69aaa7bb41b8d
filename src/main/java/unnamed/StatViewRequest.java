/*
 * Builds a request that sends funcid and contentid to the stat view endpoint. The caller fills the
 * public funcId and contentId before buildParams runs. buildParams also adds the current user's
 * msisdn and the app id. parseResponse always returns null, so no result object comes out of the
 * reply.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;

import java.io.ByteArrayOutputStream;

public final class StatViewRequest extends BaseRequest2 implements RequestParams {
    public String funcId;
    public String contentId;

    @Override
    public final String buildParams() {
        UrlParamBuilder builder = new UrlParamBuilder();
        builder.appendStringParam("funcid", this.funcId);
        builder.appendStringParam("contentid", this.contentId);
        // The user is read when the parameters are built, so the msisdn reflects whatever
        // UserSession holds at that moment.
        builder.appendStringParam("msisdn",
                UserSession.getCurrentUser().getMsisdnFromAll());
        builder.appendStringParam("appid", ApiCredentials.appId);
        return builder.buildValidatedUrl();
    }

    @Override
    protected final BaseResult parseResponse(ByteArrayOutputStream os) {
        return null;
    }

    @Override
    public final String getUrl() {
        return "http://client.musicapp.example/interface/v3/stat/view.do";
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
