/*
 * Asks the server for an SMS code for a phone number. The number and appid form the query, and the
 * UTF-8 JSON reply becomes a GetSmsCodeResult. It is not cacheable, so RequestController never
 * looks up a stored copy for it.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.GetSmsCodeResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class GetSmsCodeRequest extends BaseRequest2 implements
        RequestParams
{
    private String msisdn;

    public GetSmsCodeRequest(String msisdn)
    {
        this.msisdn = msisdn;
    }

    @Override
    public String buildParams()
    {
        UrlParamBuilder builder = new UrlParamBuilder();
        builder.appendStringParam("msisdn", msisdn);
        builder.appendStringParam("appid", ApiCredentials.appId);
        return builder.buildValidatedUrl();
    }

    @Override
    protected BaseResult parseResponse(ByteArrayOutputStream temp)
    {
        // Null when decoding throws. This method does not check the reply's success flag; that is
        // judged later through requestSuccess on the returned result.
        BaseResult baseResult = null;
        try
        {
            JsonParser<GetSmsCodeResult> parser = new JsonParser<GetSmsCodeResult>();
            baseResult = parser.parse(
                    new String(temp.toByteArray(), "utf-8"),
                    GetSmsCodeResult.class);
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
        return "http://ll.musicapi.example/interface/v3/order/getsmscode.do";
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
