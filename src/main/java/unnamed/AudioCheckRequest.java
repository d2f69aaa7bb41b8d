/*
 * Sends a non-cached check-and-set request for one audio item for the signed-in user. The caller
 * passes the audio id at construction. buildParams reads the current user from UserSession when it
 * runs, so a session must exist by then. parseResponse decodes the UTF-8 body into a plain
 * BaseResult.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 上传分享结果确认接口请求
 * 
 *
 */
public final class AudioCheckRequest extends BaseRequest2 implements RequestParams
{
    /**
     * 
     * 微音乐唯一标识
     */
    private String audioId = "";

    /**
     * 详细构造函数
     *
     * @param audioId 微音乐唯一标识
     */
    public AudioCheckRequest(String audioId)
    {
        super();
        this.audioId = audioId;
    }

    @Override
    public String buildParams()
    {

        UrlParamBuilder builder = new UrlParamBuilder();
        
        // userid and audioid go through appendRawParam with false, while appid uses
        // appendStringParam; keep each key on the method it uses now so its encoding stays the
        // same.
        builder.appendRawParam("userid", UserSession.getCurrentUser().getUserid(), false);
        builder.appendStringParam("appid", ApiCredentials.appId);
        builder.appendRawParam("audioid", audioId, false);
        return builder.buildValidatedUrl();
    }

    @Override
    protected BaseResult parseResponse(ByteArrayOutputStream response)
    {
        String ret;
        BaseResult result = null;
        try
        {
            // UTF-8 is a charset every Java runtime must support, so the catch branch is not
            // reached in practice; if it were, result would stay null and null would be returned.
            ret = new String(response.toByteArray(), "utf-8");
            result = new JsonParser<BaseResult>().parse(ret, BaseResult.class);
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
        return "http://uc.music.example/interface/v3/audioTask/reqCheckAndSet.do";
    }

    @Override
    public boolean isCacheable()
    {
        // Returns false, so anything that consults isCacheable treats each check-and-set as a
        // fresh call.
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
