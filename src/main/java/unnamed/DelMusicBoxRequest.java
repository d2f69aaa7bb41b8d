/*
 * Deletes one ring box for a phone number. Both the number and the box id come from the
 * constructor. buildParams sends them with the app id, and the JSON reply is parsed as a
 * DelmusicboxResult.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.DelMusicboxResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 删除铃音盒请求类
 * 
 */
public final class DelMusicBoxRequest extends BaseRequest2 implements RequestParams
{
    /**
     * 产生删除铃音盒请求
     * 
     * @param msisdn
     *            用户号码
     * @param boxId
     *            铃音盒id
     */
    public DelMusicBoxRequest(String msisdn, String boxId)
    {
        // The fields are declared below this constructor, but declaration order does not matter
        // here; they have no initialisers, so these assignments are their only values.
        super();

        this.msisdn = msisdn;
        this.boxId = boxId;
    }

    /**
     * 手机号码
     */
    private String msisdn;

    /**
     * 铃音盒id
     */
    private String boxId;

    @Override
    public String buildParams()
    {
        UrlParamBuilder builder = new UrlParamBuilder();
        
        builder.appendStringParam("msisdn", msisdn);
        builder.appendStringParam("boxid", boxId);
        builder.appendStringParam("appid", ApiCredentials.appId);

        // Parameters go out in the order msisdn, boxid, appid, each through appendStringParam.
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
            // DelmusicboxResult is the target type; a decoding failure returns null after the
            // stack trace is printed.
            result = new JsonParser<BaseResult>().parse(ret, DelMusicboxResult.class);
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
        return "http://uc.music.example/interface/v3/ringbox/delmusicbox.do";
    }

    @Override
    public boolean isCacheable()
    {
        // Returns false because a deletion must reach the server each time.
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
