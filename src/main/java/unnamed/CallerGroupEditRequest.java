/*
 * Sends one edit to a caller-ring group. The caller supplies an operation code, group id and group
 * name. buildParams adds the current user's msisdn, taken from UserSession at build time, plus the
 * app id. The JSON reply is parsed with CallerGroupEditResult as the target type. The fields are
 * public and read only when buildParams runs, so changing them after construction and before
 * building changes what is sent.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.CallerGroupEditResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 彩铃组管理请求
 * 
 */
public final class CallerGroupEditRequest extends BaseRequest2 implements RequestParams
{
    /**
     * 操作类型
     */
    public int optType;

    /**
     * 彩铃组Id
     */
    public String groupId;

    /**
     * 彩铃组名称
     */
    public String groupName;

    /**
     * 详细构造函数
     * 
     * @param optType
     *            操作类型
     * @param groupId
     *            彩铃组Id
     * @param groupName
     *            彩铃组名称
     */
    public CallerGroupEditRequest(int optType, String groupId, String groupName)
    {
        // No super() call is written, but Java still runs BaseRequest2's no-argument constructor
        // before these assignments.
        this.optType = optType;
        this.groupId = groupId;
        this.groupName = groupName;
    }

    @Override
    public String buildParams()
    {
        UrlParamBuilder builder = new UrlParamBuilder();
        
        builder.appendStringParam("msisdn",  UserSession.getCurrentUser().getMsisdn());
        // optType is appended as a number through appendParam, unlike the string fields around it;
        // an unset value would go out as 0.
        builder.appendParam("opttype", optType);
        builder.appendStringParam("groupid", groupId);
        builder.appendStringParam("groupname", groupName);
        builder.appendStringParam("appid", ApiCredentials.appId);
        return builder.buildValidatedUrl();
    }

    @Override
    protected BaseResult parseResponse(ByteArrayOutputStream response)
    {
        String ret;
        BaseResult result = null;
        try
        {
            ret = new String(response.toByteArray(), "utf-8");
            // The parser is typed on BaseResult but is given CallerGroupEditResult.class as the
            // type to build from the JSON text.
            result = new JsonParser<BaseResult>().parse(ret, CallerGroupEditResult.class);
            
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String getUrl()
    {
        return "http://client.music.example/interface/v3/uc/callergroupedit.do";
    }

    @Override
    public boolean isCacheable()
    {
        // Returns false, so an edit is never treated as a cacheable read.
        return false;
    }

    /**
     * 请求直接实现了RequestParams接口。
     * 
     * @return 直接返回request对象。
     */
    @Override
    public BaseRequest2 asRequest()
    {

        return this;
    }

}
