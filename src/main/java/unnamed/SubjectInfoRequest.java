/*
 * Builds a cacheable request to the subject info endpoint for one subject id and parses the UTF-8
 * JSON reply into a SubjectInfoResult. The id is fixed at construction, so each subject needs its
 * own instance.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.SubjectInfoResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/** 获取专题信息 */
public final class SubjectInfoRequest extends BaseRequest2 implements RequestParams {
    private String subjectId;

    /** @param subjectId 专题ID */
    public SubjectInfoRequest(String subjectId) {
        this.subjectId = subjectId;
    }

    @Override
    public final String buildParams() {
        UrlParamBuilder builder = new UrlParamBuilder();
        // subjectid is appended first and appid last.
        builder.appendStringParam("subjectid", subjectId);
        builder.appendStringParam("appid", ApiCredentials.appId);
        return builder.buildValidatedUrl();
    }

    @Override
    protected final BaseResult parseResponse(ByteArrayOutputStream os) {
        try {
            JsonParser<SubjectInfoResult> parser = new JsonParser<SubjectInfoResult>();
            // UTF-8 is a charset every Java platform must support, so the catch branch and its
            // null return are not expected to run.
            String json = new String(os.toByteArray(), "utf-8");
            return (BaseResult) parser.parse(json, SubjectInfoResult.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final String getUrl() {
        return "http://bb.musicapp.example/interface/v3/subject/info.do";
    }

    @Override
    public final boolean isCacheable() {
        // Marked cacheable, like SubjectBannerListRequest.
        return true;
    }

    @Override
    public final BaseRequest2 asRequest() {
        return this;
    }
}
