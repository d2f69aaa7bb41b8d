/*
 * Calls the open-count endpoint for a phone number and parses the UTF-8 JSON reply into an
 * OpenCountResult. Whether an auth code is sent depends on UserSession.isCucc at build time, so
 * the same object can produce different parameters if that answer changes.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.OpenCountResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class OpenCountRequest extends BaseRequest2 implements
        RequestParams
{
    private String msisdn;
    private String authCode;
    
    public OpenCountRequest(String msisdn,String authCode)
    {
        this.msisdn=msisdn;
        this.authCode=authCode; 
    }

    /**
     * Leaves authCode null, but buildParams still appends it whenever isCucc is false.
     */
    public OpenCountRequest(String msisdn)
    {
        this.msisdn=msisdn;
    }
    
    @Override
    public String buildParams()
    {
        UrlParamBuilder paramBuilder = new UrlParamBuilder();
        paramBuilder.appendStringParam("msisdn", msisdn);
        // When isCucc is true the authcode parameter is skipped; otherwise the stored value is
        // appended.
        if(!UserSession.isCucc())
        paramBuilder.appendStringParam("authcode", authCode);
        paramBuilder.appendStringParam("appid", ApiCredentials.appId);
        return paramBuilder.buildValidatedUrl();
    }

    @Override
    protected BaseResult parseResponse(ByteArrayOutputStream temp)
    {
        BaseResult baseResult = null;
        try
        {
            JsonParser<OpenCountResult> parser = new JsonParser<OpenCountResult>();
            baseResult = parser.parse(
                    new String(temp.toByteArray(), "utf-8"),
                    OpenCountResult.class);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return baseResult;
    }

    @Override
    public String getUrl()
    {
        return "http://uc.musicapi.example/interface/v3/ring/opencount.do";
    }

    @Override
    public boolean isCacheable()
    {
        return false;
    }

    @Override
    public BaseRequest2 asRequest()
    {
        return this;
    }

}
