/*
 * Lists the singers in one category, filtered by flValue, paging through the inherited pageNum and
 * pageCount fields. The UTF-8 JSON reply is parsed into a SingerListResult, or null if decoding
 * fails, and it is not cached.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.SingerListResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class SingerListRequest extends BaseRequest2 implements RequestParams {
    private String categoryId;
    /**
     * Public, unlike categoryId, so the filter value can be changed after construction and before
     * buildParams runs.
     */
    public String flValue;
    public SingerListRequest(String categoryId, String flValue, int pageIndex, int pageSize) {
        this.categoryId = categoryId;
        this.flValue = flValue;
        // Construction sets paging to pageNum 0 and pageCount 20 in the inherited fields.
        this.pageCount = 20;
        this.pageNum=0;
    }

    @Override
    public final String buildParams() {
        UrlParamBuilder builder = new UrlParamBuilder();
        builder.appendStringParam("categoryid", this.categoryId);
        builder.appendStringParam("flvalue", this.flValue);
        builder.appendParam("pagecount", this.pageCount);
        // With the constructor's values, this sends a pagecount of 20 and a pagenum of 0 unless
        // the inherited fields are changed first.
        builder.appendParam("pagenum", this.pageNum);

        builder.appendStringParam("appid", ApiCredentials.appId) ;
        return builder.buildValidatedUrl();
    }

    @Override
    protected final BaseResult parseResponse(ByteArrayOutputStream stream) {
        BaseResult result = null;

        try {
            result = (BaseResult)(new JsonParser()).parse(new String(stream.toByteArray(), "utf-8"), SingerListResult.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public final String getUrl() {
        return "http://ri.music-portal.example/interface/v3/singer/singerlist32.do";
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
