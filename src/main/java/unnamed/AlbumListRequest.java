/*
 * Builds the paged latest-album query, filtered by a language label, and decodes the UTF-8 JSON
 * reply into an AlbumListResult. Its parameters and cacheable flag are read through RequestParams.
 * asRequest exposes parseResponse so that DataCache can parse stored bytes.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.AlbumListResult;
import cn.com.wo.http.result.BaseResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class AlbumListRequest extends BaseRequest2 implements
        RequestParams {
    private String languageLabel;

    /**
     * Page number comes before page size here, unlike AlbumContentListRequest.
     */
    public AlbumListRequest(String languageLabel, int pageNum, int pageCount) {
        this.languageLabel = languageLabel;
        this.pageNum = pageNum;
        this.pageCount = pageCount;
    }

    @Override
    public String buildParams() {
        UrlParamBuilder builder = new UrlParamBuilder();

        builder.appendStringParam("languagelabel", languageLabel);// 语种标签
        builder.appendParam("pagecount", pageCount);// 分页信息：每页条数
        builder.appendParam("pagenum", pageNum);// 分页信息：第几页
        builder.appendStringParam("appid", ApiCredentials.appId);
        return builder.buildValidatedUrl();
    }

    @Override
    protected BaseResult parseResponse(ByteArrayOutputStream temp) {
        BaseResult baseResult = null;
        try {
            JsonParser<AlbumListResult> parser = new JsonParser<AlbumListResult>();
            baseResult = parser.parse(
                    new String(temp.toByteArray(), "utf-8"),
                    AlbumListResult.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return baseResult;
    }

    @Override
    public String getUrl() {
        return "http://bb.musicapi.example/interface/v3/album/latestlist.do";
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public BaseRequest2 asRequest() {
        return this;
    }
}
