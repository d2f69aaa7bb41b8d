/*
 * Changes a user's password. No constructor is declared, so the caller creates the request and
 * then fills the four public fields. buildParams reads them at build time and sends them with the
 * app id, and the JSON reply is parsed as a LookResult.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.LookResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class EditPasswordRequest extends BaseRequest2 implements RequestParams
{
    public String msisdn;

    public String password;

    public String newPassword;

    public String passwordMode;

    @Override
    public String buildParams()
    {
        // Any field left unassigned is still null when it is passed to appendStringParam.
        UrlParamBuilder builder = new UrlParamBuilder();
        
        builder.appendStringParam("msisdn", msisdn);
        // The current and new passwords are placed in the query string that buildValidatedUrl
        // returns.
        builder.appendStringParam("password", password);
        builder.appendStringParam("newpassword", newPassword);
        builder.appendStringParam("passwordmode", passwordMode);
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
            // LookResult is the target type for this reply; a decoding failure leaves result null.
            result = new JsonParser<BaseResult>().parse(ret, LookResult.class);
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
        return "http://uc.music.example/interface/v3/uc/editpwd.do";
    }

    @Override
    public boolean isCacheable()
    {
        // Returns false because a password change must always reach the server.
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
