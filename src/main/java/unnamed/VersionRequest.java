/*
 * Checks for a client update by sending a download-source value, the local version number and the
 * app id. The JSON reply is parsed as a VersionResult. No session data is read, so the check can
 * run before sign-in.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.VersionResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 版本更新请求
 * 
 */
public final class VersionRequest extends BaseRequest2 implements RequestParams
{
    /**
     * downFrom starts at 0 and nothing in the class changes it, so every request sends downfrom 0.
     */
    private int downFrom = 0;
    private int currentVersion;

    /**
     * 产生版本更新请求
     * 
     * @param currentVersion 本地客户端版本号
     */
    public VersionRequest(int currentVersion)
    {
        super();
        this.currentVersion = currentVersion;
    }

    @Override
    public String buildParams()
    {
        UrlParamBuilder builder = new UrlParamBuilder();
        
        builder.appendParam("downfrom", downFrom);
        // currentVersion is an int, so a client passing 32 sends currentversion 32 as a plain
        // number.
        builder.appendParam("currentversion", currentVersion);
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
            // VersionResult is the target type; a decoding failure leaves result null.
            result = new JsonParser<BaseResult>().parse(ret, VersionResult.class);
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
        return "http://client.music.example/interface/v3/client/version32.do";
    }

    @Override
    public boolean isCacheable()
    {
        // Returns false, so each check asks the server for its current answer.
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
