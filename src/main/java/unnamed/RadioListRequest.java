/*
 * Requests the radio list and parses the UTF-8 JSON reply into a RadioListResult. Unlike most
 * requests here, it is marked cacheable.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.RadioListResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class RadioListRequest extends BaseRequest2 implements RequestParams{
    /**
     * -1 means unset, and buildParams then omits qryviewhis entirely. Any other value, set on this
     * public field before building, is sent as it is; for example, setting 1 adds qryviewhis with
     * the value 1.
     */
    public int viewHistoryType = -1;
    public RadioListRequest() {
    }

    @Override
    public final String buildParams() {
        UrlParamBuilder builder = new UrlParamBuilder();
        if(this.viewHistoryType != -1) {
            builder.appendParam("qryviewhis", this.viewHistoryType);
        }


        builder.appendStringParam("appid", ApiCredentials.appId) ;
        return builder.buildValidatedUrl();
    }

    @Override
    protected final BaseResult parseResponse(ByteArrayOutputStream stream) {
        BaseResult result = null;

        try {
            result = (BaseResult)(new JsonParser()).parse(new String(stream.toByteArray(), "utf-8"), RadioListResult.class);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public final String getUrl() {
        return "http://ri.music-portal.example/interface/v3/radio/list40.do";
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }

    @Override
    public final BaseRequest2 asRequest() {
        return this;
    }
}
