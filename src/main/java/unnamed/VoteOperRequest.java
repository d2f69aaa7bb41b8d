/*
 * Describes a vote operation request. The operation, object type, id, name and singer become URL
 * parameters, the endpoint is fixed, and the JSON reply is parsed into a VoteOperVoteResult.
 * Responses are never cached.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.VoteOperVoteResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class VoteOperRequest extends BaseRequest2 implements RequestParams {
    public String operType;
    public String objType;
    public String objName;
    public String objId;
    public String singerName;

    public VoteOperRequest(String operType, String objType, String objId, String objName,
                           String singerName) {
        super();
        this.operType = operType;
        this.objType = objType;
        this.objName = objName;
        this.objId = objId;
        this.singerName = singerName;
    }

    @Override
    public final String buildParams() {
        // The constructor takes (operType, objType, objId, objName, singerName), which differs
        // from the field declaration order; the query follows the constructor order.
        UrlParamBuilder params = new UrlParamBuilder();
        params.appendStringParam("opertype", this.operType);
        params.appendStringParam("objtype", this.objType);
        params.appendStringParam("objid", this.objId);
        params.appendStringParam("objname", this.objName);
        params.appendStringParam("singername", this.singerName);
        // appid comes from ApiCredentials on every build; callers supply only the object and
        // operation fields.
        params.appendStringParam("appid", ApiCredentials.appId);
        return params.buildValidatedUrl();
    }

    @Override
    protected final BaseResult parseResponse(ByteArrayOutputStream buffer) {
        // UTF-8 support is required on every Java platform, so the catch branch, which leaves the
        // result null, does not run in practice.
        BaseResult baseResult = null;
        try {
            String result = new String(buffer.toByteArray(), "utf-8");
            baseResult = (BaseResult) new JsonParser().parse(result, VoteOperVoteResult.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return baseResult;
    }

    @Override
    public final String getUrl() {
        return "http://client.music-service.example/interface/v3/vote/opervote.do";
    }

    /**
     * Returns itself, because the request and its parameters are the same object.
     */
    @Override
    public final BaseRequest2 asRequest() {
        return this;
    }

    /**
     * false keeps vote operations out of any request cache.
     */
    @Override
    public final boolean isCacheable() {
        return false;
    }
}
