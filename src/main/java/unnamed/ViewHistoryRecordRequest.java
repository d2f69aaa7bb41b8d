/*
 * Reports one view of an object under a column id to the view-history endpoint. The constructor
 * stores the column and object ids and a type value. buildParams sends colid, objid, type and
 * appid in that order, and parseResponse decodes the UTF-8 JSON into a plain BaseResult. No
 * session data is read.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 记录浏览次数
 * 
 * 
 */
public final class ViewHistoryRecordRequest extends BaseRequest2 implements RequestParams
{
    /**
     * 请求参数colid
     */
    private String colId;
    /**
     * 对象ID
     */
    private String objId;
    
    /**
     * 类型，固定为1
     */
    private int type;

    /**
     * 详细构造函数
     * 
     * @param colId
     *            请求参数colid
     * @param objId
     *            对象ID
     * @param type
     *            未使用，类型固定为1
     */
    public ViewHistoryRecordRequest(String colId, String objId, int type)
    {
        this.colId = colId;
        this.objId = objId;
        this.type = 1;
    }

    @Override
    public String buildParams()
    {
        UrlParamBuilder builder = new UrlParamBuilder();

        builder.appendStringParam("colid", colId);
        builder.appendStringParam("objid", objId);
        // type is appended as a number through appendParam, so with the constructor's assignment
        // the query carries type 1.
        builder.appendParam("type", type);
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
            // The reply is parsed into BaseResult itself, so callers get only the fields that type
            // defines.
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
        return "http://uc.music.example/interface/v3/viewhis/record.do";
    }

    @Override
    public boolean isCacheable()
    {
        // Returns false, so anything that consults isCacheable treats each view report as a
        // separate call.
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
