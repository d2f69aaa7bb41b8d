/*
 * Pages through the members of one ring group for the session user. The response becomes a
 * RingerGroupMemQryResult, null is returned on a decoding failure, and nothing is cached.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.RingerGroupMemQryResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class RingerGroupMemQryRequest extends BaseRequest2 implements RequestParams {
    private  String groupId;

    public RingerGroupMemQryRequest(String groupId, int pageNum, int pageCount) {
        this.groupId = groupId;
        // pageNum and pageCount are not declared here, so they are fields inherited from
        // BaseRequest2; buildParams sends them as pagenum and pagecount.
        this.pageNum =pageNum;
        this.pageCount=pageCount;
    }


    @Override
    public final String buildParams() {
        UrlParamBuilder builder = new UrlParamBuilder();
        // The msisdn is read from UserSession each time params are built, not stored at
        // construction.
        builder.appendStringParam("msisdn", UserSession.getCurrentUser().getMsisdn());
        builder.appendStringParam("groupid", this.groupId);
        builder.appendParam("pagecount", this.pageCount);
        builder.appendParam("pagenum", this.pageNum);
        builder.appendStringParam("appid", ApiCredentials.appId) ;
        return builder.buildValidatedUrl();
    }

    @Override
    protected final BaseResult parseResponse(ByteArrayOutputStream stream) {
        BaseResult result = null;

        try {
            result = (BaseResult)(new JsonParser()).parse(new String(stream.toByteArray(), "utf-8"), RingerGroupMemQryResult.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public final String getUrl() {
        return "http://uc.music-portal.example/interface/v3/uc/ringergroupmemqry.do";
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
