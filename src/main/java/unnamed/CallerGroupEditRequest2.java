/*
 * Describes one group-edit call. buildParams encodes the session user's msisdn, the operation
 * type, the group id and name, and the app id into a validated query string, and getUrl supplies
 * the fixed endpoint. parseResponse decodes the UTF-8 JSON body into a RingerGroupEditResult. The
 * request is not cacheable, and asRequest returns the same object to callers that expect a
 * BaseRequest2.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.RingerGroupEditResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class CallerGroupEditRequest2 extends BaseRequest2  implements RequestParams{

    public int opType;
    public String groupId;
    public String groupName;

    public CallerGroupEditRequest2(int opType, String groupId, String groupName) {
        this.opType = opType;
        this.groupId = groupId;
        this.groupName = groupName;
    }


    @Override
    public final String buildParams() {
        UrlParamBuilder builder = new UrlParamBuilder();
        // The msisdn is read from UserSession each time params are built, not stored when the
        // request is constructed.
        builder.appendStringParam("msisdn", UserSession.getCurrentUser().getMsisdn());
        builder.appendParam("opttype", this.opType);
        builder.appendStringParam("groupid", this.groupId);
        builder.appendStringParam("groupname", this.groupName);

        builder.appendStringParam("appid", ApiCredentials.appId) ;
        return builder.buildValidatedUrl();
    }

    @Override
    protected final BaseResult parseResponse(ByteArrayOutputStream stream) {
        // Stays null if UTF-8 decoding throws, so callers can receive null.
        BaseResult result = null;

        try {
            result = (BaseResult)(new JsonParser()).parse(new String(stream.toByteArray(), "utf-8"), RingerGroupEditResult.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public final String getUrl() {
        return "http://uc.music-portal.example/interface/v3/uc/ringergroupedit.do";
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
