/*
 * Searches by keywords and search mode one page at a time, decoding the UTF-8 JSON reply into a
 * Search40Result with no caching.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.Search40Result;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class Search40Request extends BaseRequest2 implements RequestParams
{

    /**
     * Public fields that buildParams reads at build time, so they can be changed after
     * construction.
     */
    public String keywords;
    public String searchMode;

    public Search40Request(String keywords, String searchMode, int pageIndex) {
        this.keywords = keywords;
        this.searchMode = searchMode;
        // Sets the inherited page size to 20. pageNum is not set here, so buildParams sends
        // whatever the inherited field holds when it runs.
        this.pageCount = 20;
    }

    @Override
    public final String buildParams() {
        UrlParamBuilder builder = new UrlParamBuilder();
        builder.appendStringParam("keywords", this.keywords);
        builder.appendStringParam("searchmode", this.searchMode);
        // With the constructor's value, this sends a pagecount of 20.
        builder.appendParam("pagecount", this.pageCount);
        builder.appendParam("pagenum", this.pageNum);

        builder.appendStringParam("appid", ApiCredentials.appId) ;
        return builder.buildValidatedUrl();
    }

    @Override
    protected final BaseResult parseResponse(ByteArrayOutputStream stream) {
        BaseResult result = null;

        try {
            result = (BaseResult)(new JsonParser()).parse(new String(stream.toByteArray(), "utf-8"), Search40Result.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public final String getUrl() {
        return "http://ss.music-portal.example/interface/v3/search/search40.do";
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
