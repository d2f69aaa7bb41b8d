/*
 * Requests a page of boards for a province code and parses the UTF-8 JSON reply into a
 * BoardListResult. Parameters are appended in the order provcode, pagecount, pagenum, appid.
 * Because isCacheable is true, DataCache may reuse a stored copy when pagenum is 0.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.BoardListResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class BoardListRequest extends BaseRequest2 implements
        RequestParams {
    private String provCode;

    /**
     * Page number comes before page size in the arguments.
     */
    public BoardListRequest(String provCode, int pageNum, int pageCount) {
        this.provCode = provCode;
        this.pageNum = pageNum;
        this.pageCount = pageCount;
    }

    @Override
    public String buildParams() {
        UrlParamBuilder builder = new UrlParamBuilder();

        builder.appendStringParam("provcode", provCode);
        builder.appendParam("pagecount", pageCount);// 分页信息：每页条数
        builder.appendParam("pagenum", pageNum);// 分页信息：第几页
        builder.appendStringParam("appid", ApiCredentials.appId);
        return builder.buildValidatedUrl();
    }

    @Override
    protected BaseResult parseResponse(ByteArrayOutputStream temp) {
        // Returned as null when UTF-8 decoding throws; RequestController treats a null cache
        // result as a miss.
        BaseResult baseResult = null;
        try {
            JsonParser<BoardListResult> parser = new JsonParser<BoardListResult>();
            baseResult = parser.parse(
                    new String(temp.toByteArray(), "utf-8"),
                    BoardListResult.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return baseResult;
    }

    @Override
    public String getUrl() {
        return "http://bb.musicapi.example/interface/v3/board/list40.do";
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
