/*
 * Builds a cacheable request to the subject bannerlist45 endpoint and parses the UTF-8 JSON reply
 * into a SubjectBannerListResult. With no fields and no constructor, every instance builds the
 * same parameter string.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.SubjectBannerListResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/** 专题首页获取banner数据接口 */
public final class SubjectBannerListRequest extends BaseRequest2 implements RequestParams {
    @Override
    public final String buildParams() {
        UrlParamBuilder builder = new UrlParamBuilder();
        // The app id is the only parameter sent.
        builder.appendStringParam("appid", ApiCredentials.appId);
        return builder.buildValidatedUrl();
    }

    @Override
    protected final BaseResult parseResponse(ByteArrayOutputStream os) {
        try {
            JsonParser<SubjectBannerListResult> parser =
                    new JsonParser<SubjectBannerListResult>();
            // UTF-8 is a charset every Java platform must support, so the catch branch and its
            // null return are not expected to run.
            String json = new String(os.toByteArray(), "utf-8");
            return (BaseResult) parser.parse(json, SubjectBannerListResult.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final String getUrl() {
        return "http://bb.musicapp.example/interface/v3/subject/bannerlist45.do";
    }

    @Override
    public final boolean isCacheable() {
        // Marked cacheable, like SubjectInfoRequest.
        return true;
    }

    @Override
    public final BaseRequest2 asRequest() {
        return this;
    }
}
