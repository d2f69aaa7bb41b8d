/*
 * Deletes one ring for a phone number. The two constructors differ only in whether an auth code is
 * set. buildParams always appends msisdn, ringid, ringtype, authcode and appid in that order, so
 * with the two-argument constructor authCode is still null when appended. ringId and ringType are
 * public and can be changed before building. Unlike the other requests shown, a decoding failure
 * returns null without printing a stack trace.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.DelRingResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 删除彩铃请求类
 * 
 */
public final class DelRingRequest extends BaseRequest2 implements RequestParams
{

    private String msisdn;
    public String ringId;
    /**
     * ringType starts as an empty string rather than null, so unless a caller assigns it, an empty
     * string is passed to appendStringParam for ringtype.
     */
    public String ringType = "";
    private String authCode;

    /**
     * Use this form when no auth code is needed; authCode keeps its default null.
     */
    public DelRingRequest(String msisdn, String ringId)
    {
        super();

        this.msisdn = msisdn;
        this.ringId = ringId;
    }

    /**
     * Use this form when the delete needs an auth code, which is sent under authcode.
     */
    public DelRingRequest(String msisdn, String ringId, String authCode)
    {
        super();

        this.msisdn = msisdn;
        this.ringId = ringId;
        this.authCode = authCode;
    }


    @Override
    public String buildParams()
    {
        UrlParamBuilder builder = new UrlParamBuilder();
        
        builder.appendStringParam("msisdn", msisdn);
        builder.appendStringParam("ringid", ringId);
        builder.appendStringParam("ringtype", ringType);

        builder.appendStringParam("authcode", authCode);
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
            result = new JsonParser<BaseResult>().parse(ret, DelRingResult.class);
        }
        catch (UnsupportedEncodingException e)
        {
            // Returns null directly here, which is the same outcome as the other requests'
            // fall-through path.
            return null;
        }

        return result;
    }

    @Override
    public String getUrl()
    {
        return "http://uc.music.example/interface/v3/ring/delring.do";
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
