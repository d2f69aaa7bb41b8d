/*
 * Lists votes by object type with paging. The constructor takes the type and page size and leaves
 * pageNum as BaseRequest2 sets it. buildParams sends objtype, pagecount, pagenum and appid, and
 * the JSON reply is parsed as a VoteMyVotesResult. No user id or msisdn is added here.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.VoteMyVotesResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 获取我的投票列表
 * 
 *
 */
public final class MyVotesRequest extends BaseRequest2 implements RequestParams
{
    private String objType;
    /**
     * 
     * @param type 对象类型
     * @param pageCount 每页条数
     */
    public MyVotesRequest(String type, int pageCount)
    {
        super();
        this.objType = type;
        // pageCount is the inherited field; pageNum is not set here, so a caller moves through
        // pages by changing it before each build.
        this.pageCount = pageCount;
    }
    @Override
    public String buildParams()
    {
        UrlParamBuilder urlBuilder = new UrlParamBuilder();
        
        urlBuilder.appendStringParam("objtype", objType);
        urlBuilder.appendParam("pagecount", pageCount);
        // pageNum is read at build time, so the value sent is whatever it holds when buildParams
        // runs, not when the request was created.
        urlBuilder.appendParam("pagenum", pageNum);
        //添加固定参数
        urlBuilder.appendStringParam("appid", ApiCredentials.appId);
        return urlBuilder.buildValidatedUrl();

    }

    @Override
    protected BaseResult parseResponse(ByteArrayOutputStream response)
    {
        String ret;
        BaseResult result = null;
        try
        {
            ret = new String(response.toByteArray(), "utf-8");
            // VoteMyVotesResult is the target type; a decoding failure leaves result null.
            result = new JsonParser<BaseResult>().parse(ret, VoteMyVotesResult.class);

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
        return "http://client.music.example/interface/v3/vote/myvotes.do";
    }

    @Override
    public boolean isCacheable()
    {
        return false;
    }

    @Override
    public BaseRequest2 asRequest()
    {
        // Returns the same object, because this request already implements RequestParams.
        return this;
    }

}
