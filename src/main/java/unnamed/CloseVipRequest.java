/*
 * Asks the order service to close VIP service for a phone number. The msisdn comes from the caller
 * rather than from UserSession, so building this request does not need a signed-in session.
 * buildParams sends the number with the app id, and the JSON reply is parsed as a CloseVipResult.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.CloseVipResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 关闭VIP请求
 * 
 */
public final class CloseVipRequest extends BaseRequest2 implements RequestParams
{
    /**
     * 用户手机号码
     */
    private String msisdn;

    /**
     * 产生关闭VIP请求
     * 
     * @param msisdn
     *            用户手机号码
     */
    public CloseVipRequest(String msisdn)
    {
        super();
        this.msisdn = msisdn;
    }

    @Override
    public String buildParams()
    {
        UrlParamBuilder builder = new UrlParamBuilder();
        
        // msisdn is appended exactly as it was given; a null passed to the constructor reaches
        // appendStringParam unchanged.
        builder.appendStringParam("msisdn", msisdn);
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
            // CloseVipResult is the target type; if decoding fails, null is returned after the
            // stack trace is printed.
            result = new JsonParser<BaseResult>().parse(ret, CloseVipResult.class);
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
        return "http://uc.music.example/interface/v3/order/closevip.do";
    }

    @Override
    public boolean isCacheable()
    {
        // Returns false because each call changes order state rather than reading it.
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
