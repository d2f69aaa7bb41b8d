/*
 * Lists one singer's songs a page at a time. buildParams sends singerid, pagecount, pagenum and
 * the app id, and getUrl gives the fixed song-list endpoint. parseResponse decodes the UTF-8 JSON
 * reply into a SingerSonglistResult, or returns null on a decoding failure. Results are not
 * cached.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.SingerSonglistResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class SingerSonglistRequest extends BaseRequest2  implements RequestParams{
    private String singerId;
    public SingerSonglistRequest(String singerId, int pageIndex, int pageSize) {
        this.singerId = singerId;
        // Paging lives in the inherited BaseRequest2 fields; construction sets pageCount to 20 and
        // pageNum to 0, and buildParams later sends both.
        this.pageCount = 20;
        this.pageNum=0;
    }

    @Override
    public final String buildParams() {
        UrlParamBuilder builder = new UrlParamBuilder();
        // singerId is private and set only in the constructor, so each instance queries a single
        // singer.
        builder.appendStringParam("singerid", this.singerId);
        builder.appendParam("pagecount", this.pageCount);
        builder.appendParam("pagenum", this.pageNum);

        builder.appendStringParam("appid", ApiCredentials.appId) ;
        return builder.buildValidatedUrl();
    }

    @Override
    protected final BaseResult parseResponse(ByteArrayOutputStream stream) {
        BaseResult result = null;

        try {
            result = (BaseResult)(new JsonParser()).parse(new String(stream.toByteArray(), "utf-8"), SingerSonglistResult.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public final String getUrl() {
        return "http://ri.music-portal.example/interface/v3/singer/songlist.do";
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
