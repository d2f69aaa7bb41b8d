/*
 * Builds an order call for one ring or song. The query carries the msisdn given at construction,
 * at most one non-empty id between ringid and songid, the session user's type, an optional auth
 * code and the app id. parseResponse turns the UTF-8 JSON reply into an OrderRingResult, or null
 * if decoding fails, and results are not cached.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.OrderRingResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class OrderRingRequest extends BaseRequest2 implements RequestParams{
    private String msisdn;
    private String ringId;
    private String songId;
    /**
     * Null when the three-argument constructor is used; buildParams then sends an empty authcode.
     */
    private String authCode;
    public OrderRingRequest(String msisdn, String ringId, String songId) {
        this.msisdn = msisdn;
        this.ringId = ringId;
        this.songId = songId;
    }

    public OrderRingRequest(String msisdn, String ringId, String songId, String authCode) {
        this.msisdn = msisdn;
        this.ringId = ringId;
        this.songId = songId;
        this.authCode = authCode;
    }

    @Override
    public final String buildParams() {
        UrlParamBuilder builder = new UrlParamBuilder();
        builder.appendStringParam("msisdn", this.msisdn);
        // songId wins when both ids are set. With songId "s1" and ringId "r1", the query carries
        // an empty ringid and songid s1; ringId is sent only when songId is blank.
        if(!CommonUtils.isBlank(this.songId)) {
            builder.appendStringParam("ringid", "");
            builder.appendStringParam("songid", this.songId);
        } else {
            builder.appendStringParam("ringid", this.ringId);
            builder.appendStringParam("songid", "");
        }

        // The user type comes from the session when params are built, not from the constructor.
        builder.appendStringParam("resourceoptcode", UserSession.getCurrentUser().getUserType());
        builder.appendStringParam("authcode", CommonUtils.isBlank(this.authCode)?"":this.authCode);
        builder.appendStringParam("appid", ApiCredentials.appId) ;
        return builder.buildValidatedUrl();
    }

    @Override
    protected final BaseResult parseResponse(ByteArrayOutputStream stream) {
        BaseResult result = null;

        try {
            result = (BaseResult)(new JsonParser()).parse(new String(stream.toByteArray(), "utf-8"), OrderRingResult.class);

        }catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public final String getUrl() {
        return "http://uc.music-portal.example/interface/v3/order/ringorder46.do";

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
