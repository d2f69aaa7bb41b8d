/*
 * Builds a request to the statrd record34 endpoint carrying firststart, datas and the app id, and
 * parses the UTF-8 JSON reply into a StatrdRecord34Result. Both fields are public, so callers can
 * change them before buildParams runs.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.StatrdRecord34Result;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class StatrdRecord34Request extends BaseRequest2 implements RequestParams {
    public int firstStart;
    public String datas;

    public StatrdRecord34Request() {
        // Defaults are firststart 0 and an empty datas string.
        firstStart = 0;
        datas = "";
    }

    @Override
    public final String buildParams() {
        UrlParamBuilder builder = new UrlParamBuilder();
        // 只拼入参数串
        builder.keyBuffer.append("firststart").append("=").append(firstStart).append("&");
        builder.appendRawParam("datas", datas, false);
        builder.appendStringParam("appid", ApiCredentials.appId);
        return builder.buildValidatedUrl();
    }

    @Override
    protected final BaseResult parseResponse(ByteArrayOutputStream os) {
        try {
            JsonParser<StatrdRecord34Result> parser = new JsonParser<StatrdRecord34Result>();
            // UTF-8 is a charset every Java platform must support, so the catch branch and its
            // null return are not expected to run.
            String json = new String(os.toByteArray(), "utf-8");
            return (BaseResult) parser.parse(json, StatrdRecord34Result.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final String getUrl() {
        return "http://client.musicapp.example/interface/v3/statrd/record34.do";
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }

    @Override
    public final BaseRequest2 asRequest() {
        return this;
    }
}
