/*
 * Fetches the members of one caller-ring group, one page at a time. The constructor fixes the
 * group and sets the paging fields inherited from BaseRequest2 to page 0 with 100 per page.
 * buildParams reads those fields together with the current user's msisdn from UserSession, and the
 * JSON reply is parsed as a CallerGroupMemQryResult.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.CallerGroupMemQryResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 彩铃组成员请求
 * 
 */
public final class CallerGroupMemQryRequest extends BaseRequest2 implements RequestParams
{
    /**
     * 彩铃组Id
     */
    private String groupId;

    /**
     * 产生请求
     * 
     * @param groupId
     *            彩铃组ID
     */
    public CallerGroupMemQryRequest(String groupId)
    {
        this.groupId = groupId;
        // pageCount and pageNum are not declared in this class, so they are inherited fields;
        // these values make a fresh request ask for the first 100 members.
        pageCount = 100;
        pageNum = 0;
    }

    @Override
    public String buildParams()
    {
        UrlParamBuilder builder = new UrlParamBuilder();
        
        builder.appendStringParam("msisdn", UserSession.getCurrentUser().getMsisdn());
        builder.appendStringParam("groupid", groupId);
        // Both paging values are read from the fields at build time, so a caller that raises
        // pageNum to 1 before building asks for members 101 to 200.
        builder.appendParam("pagecount", pageCount);
        builder.appendParam("pagenum", pageNum);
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
            result = new JsonParser<BaseResult>().parse(ret, CallerGroupMemQryResult.class);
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
        return "http://client.music.example/interface/v3/uc/callergroupmemqry.do";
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
