/*
 * Describes the paged album-content query. The constructor stores the album id and paging values,
 * and buildParams turns them into the query string. parseResponse decodes the UTF-8 reply into an
 * AlbumContentListResult. RequestController and DataCache read getUrl, buildParams and isCacheable
 * through RequestParams, and they reach parseResponse through asRequest.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.AlbumContentListResult;
import cn.com.wo.http.result.BaseResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class AlbumContentListRequest extends BaseRequest2 implements
        RequestParams {
    private String albumId;

    /**
     * Takes page size before page number, which is the reverse of AlbumListRequest. Both values go
     * into the inherited paging fields that buildParams reads.
     */
    public AlbumContentListRequest(String albumId, int pageCount, int pageNum) {
        this.albumId = albumId;
        this.pageCount = pageCount;
        this.pageNum = pageNum;
    }

    @Override
    public String buildParams() {
        UrlParamBuilder builder = new UrlParamBuilder();
        builder.appendStringParam("albumid", albumId);
        builder.appendParam("pagecount", pageCount);// 分页信息：每页条数
        builder.appendParam("pagenum", pageNum);// 分页信息：第几页
        builder.appendStringParam("appid", ApiCredentials.appId);
        return builder.buildValidatedUrl();
    }

    @Override
    protected BaseResult parseResponse(ByteArrayOutputStream temp) {
        // Stays null if UTF-8 decoding throws, so callers must handle a null result.
        BaseResult baseResult = null;
        try {
            JsonParser<AlbumContentListResult> parser = new JsonParser<AlbumContentListResult>();
            baseResult = parser.parse(
                    new String(temp.toByteArray(), "utf-8"),
                    AlbumContentListResult.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return baseResult;
    }

    @Override
    public String getUrl() {
        return "http://bb.musicapi.example/interface/v3/album/contentlist.do";
    }

    @Override
    public boolean isCacheable() {
        // Not cacheable, so RequestController never consults DataCache for this request.
        return false;
    }

    @Override
    public BaseRequest2 asRequest() {
        return this;
    }
}
