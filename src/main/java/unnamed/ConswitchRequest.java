/*
 * Queries a switch setting from the server with no per-user data. The only parameter is the app
 * id, so every instance builds the same query string. The JSON reply is parsed as a
 * ConswitchResult.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.ConswitchResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 开关切换请求
 * 
 */
public final class ConswitchRequest extends BaseRequest2 implements RequestParams
{

    /**
     * No constructor is declared, so the default one only calls BaseRequest2's no-argument
     * constructor; this class sets no fields.
     */
    @Override
    public String buildParams()
    {
        UrlParamBuilder builder = new UrlParamBuilder();
        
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
            // ConswitchResult is the target type for the decoded UTF-8 text.
            result = new JsonParser<BaseResult>().parse(ret, ConswitchResult.class);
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
        return "http://client.music.example/interface/v3/statrd/conswitch.do";
    }

    @Override
    public boolean isCacheable()
    {
        // Returns false even though the parameters never vary, so the switch state is read fresh
        // each time.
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
