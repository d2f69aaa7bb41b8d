/*
 * Lists the current user's caller-ring groups with paging. The constructor sets the inherited
 * paging fields. buildParams sends them with the user's msisdn from UserSession and the app id,
 * and the JSON reply is parsed as a CallerGroupQryResult.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.CallerGroupQryResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 彩铃群组请求
 * 
 * 
 */
public final class CallerGroupQryRequest extends BaseRequest2 implements RequestParams
{

    /**
     * 产生请求，分页参数固定为第0页、每页100条
     */
    public CallerGroupQryRequest(int pageNum,int pageCount)
    {
        this.pageNum = 0;
        this.pageCount = 100;
    }

    @Override
    public String buildParams()
    {
        UrlParamBuilder builder = new UrlParamBuilder();
        
        builder.appendStringParam("msisdn", UserSession.getCurrentUser().getMsisdn());
        // The values are read from the fields at build time, so with the constructor's settings
        // the query carries pagecount 100 and pagenum 0.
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
            result = new JsonParser<BaseResult>().parse(ret, CallerGroupQryResult.class);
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
        // This query goes to the uc host, while the group edit and member requests in this package
        // use the client host.
        return "http://uc.music.example/interface/v3/uc/callergroupqry.do";
    }

    @Override
    public boolean isCacheable()
    {
        // Returns false, so group lists are fetched afresh each time.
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
