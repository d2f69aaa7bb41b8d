/*
 * Submits user feedback. The contact details and advice text from the constructor, a source value
 * and the app id are put into the query string. No user session is read, so feedback can be sent
 * without signing in. The JSON reply is parsed as a FeedbackResult.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.FeedbackResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 反馈请求类
 * 
 *
 */
public final class FeedbackRequest extends BaseRequest2 implements RequestParams
{
    /**
     * 产生反馈请求，反馈来源固定为0
     * 
     * @param adviceInfo adviceInfo
     * @param contact    联系方式*
     */
    public FeedbackRequest(String contact, String adviceInfo, int from)
    {
        super();

        // The constructor takes contact first and adviceInfo second; callers must pass them in
        // that order.
        this.contact = contact;
        this.adviceInfo = adviceInfo;
        this.from = 0;
    }

    /**
     * 联系方式*
     */
    private String contact;

    /**
     *反馈意见
     */
    private String adviceInfo;
    
    /**
     *反馈来源
     */
    private int from;

    @Override
    public String buildParams()
    {
        UrlParamBuilder builder = new UrlParamBuilder();
        
        builder.appendStringParam("contact", contact);
        builder.appendStringParam("adviceinfo", adviceInfo);
        // from is appended as a number through appendParam, so with the constructor's assignment
        // the query carries from 0.
        builder.appendParam("from", from);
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
            // FeedbackResult is the target type; if decoding fails, null is returned after the
            // stack trace is printed.
            result = new JsonParser<BaseResult>().parse(ret, FeedbackResult.class);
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
        return "http://client.music.example/interface/v3/client/feedback.do";
    }

    @Override
    public boolean isCacheable()
    {
        // Returns false because each submission must be sent rather than answered from a cache.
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
