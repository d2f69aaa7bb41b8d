/*
 * Lists the current user's recorded audio of a given list type, 20 items per page. The user id is
 * read from UserSession when buildParams runs, so a signed-in user must exist then. Paging comes
 * from the inherited pageCount and pageNum fields, and the JSON reply is parsed as a
 * UserRecordResult.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.UserRecordResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 获取用户录制的语音列表
 * 
 */
public final class UserRecordListRequest extends BaseRequest2 implements RequestParams
{
    private String listType;

    public UserRecordListRequest(String listType)
    {
        // Only the page size is set; pageNum keeps the value from BaseRequest2, so the first build
        // asks for that page with 20 items.
        pageCount = 20;
        this.listType = listType;
    }

    @Override
    public String buildParams()
    {
        UrlParamBuilder builder = new UrlParamBuilder();
        
        // userid uses appendRawParam with false, the same call AudioCheckRequest makes for this
        // key.
        builder.appendRawParam("userid", UserSession.getCurrentUser().getUserid(), false);
        builder.appendParam("pagecount", pageCount);
        builder.appendParam("pagenum", pageNum);
        builder.appendStringParam("listtype", listType);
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
            // UserRecordResult is the target type; if decoding fails, null is returned after the
            // stack trace is printed.
            result = new JsonParser<BaseResult>().parse(ret, UserRecordResult.class);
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
        return "http://uc.music.example/interface/v3/useraudio/list.do";
    }

    @Override
    public boolean isCacheable()
    {
        // Returns false, so a newly recorded item can appear on the next fetch.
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
