/*
 * Fetches a help entry for a given OS type and help number. buildParams writes os, helpno and
 * appid into a validated query string, and getUrl names the fixed help endpoint. parseResponse
 * maps the UTF-8 JSON reply onto a QueryHelpResult, or returns null if decoding fails. Nothing is
 * cached, and asRequest returns the instance itself.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.QueryHelpResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class QueryHelpRequest extends BaseRequest2 implements RequestParams{
    private String osType;
    private String helpNo;
    public QueryHelpRequest(String osType, String helpNo){
        this.osType = osType;
        this.helpNo = helpNo;
    }

    @Override
    public final String buildParams() {
        UrlParamBuilder builder = new UrlParamBuilder();
        // Both values are passed through as given; this class does no checking for empty or null
        // input.
        builder.appendStringParam("os", this.osType);
        builder.appendStringParam("helpno", this.helpNo);
        builder.appendStringParam("appid", ApiCredentials.appId) ;
        return builder.buildValidatedUrl();
    }

    @Override
    protected final BaseResult parseResponse(ByteArrayOutputStream stream) {
        BaseResult result = null;

        try {
            result = (BaseResult)(new JsonParser()).parse(new String(stream.toByteArray(), "utf-8"), QueryHelpResult.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public final String getUrl() {
        return "http://client.music-portal.example/interface/v3/client/queryhelp.do";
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
