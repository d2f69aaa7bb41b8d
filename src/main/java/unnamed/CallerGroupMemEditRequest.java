/*
 * Edits the members of one caller-ring group. Only the group id is set by the constructor. optType
 * and memberList are public fields the caller assigns before buildParams runs; otherwise optType
 * is sent as 0 and memberList is still null when appended. buildParams adds the current user's
 * msisdn from UserSession and the app id, and the reply is parsed as a CallerGroupMemEditResult.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.CallerGroupMemEditResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 彩铃组成员管理请求
 * 
 */
public final class CallerGroupMemEditRequest extends BaseRequest2 implements RequestParams
{

    /**
     * 操作类型
     */
    public int optType;

    /**
     * 成员信息列表
     */
    public String memberList;

    /**
     * 彩铃组ID
     */
    private String groupId;

    /**
     * 详细构造函数
     * 
     * @param groupId
     *            彩铃组Id
     */
    public CallerGroupMemEditRequest(String groupId)
    {
        // groupId is private and assigned only here, so one instance always targets the same
        // group.
        this.groupId = groupId;
    }

    @Override
    public String buildParams()
    {
        UrlParamBuilder builder = new UrlParamBuilder();
        
        builder.appendStringParam("msisdn", UserSession.getCurrentUser().getMsisdn());
        builder.appendParam("opttype", optType);
        builder.appendStringParam("groupid", groupId);
        // The whole member list goes out as one string under the key list; its format is whatever
        // the caller put into memberList.
        builder.appendStringParam("list", memberList);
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
            // CallerGroupMemEditResult is the target type; a decoding failure instead leaves
            // result null.
            result = new JsonParser<BaseResult>().parse(ret, CallerGroupMemEditResult.class);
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
        return "http://client.music.example/interface/v3/uc/callergroupmemedit.do";
    }

    @Override
    public boolean isCacheable()
    {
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
