/*
 * Builds a non-cacheable request to the client uploaderrorlog endpoint carrying the app id and an
 * error time string. It parses the UTF-8 JSON reply into an UploadErrorLogResult.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.UploadErrorLogResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public  final class UploadErrorLogRequest extends BaseRequest2  implements RequestParams {
    private String errorTime;
	  public UploadErrorLogRequest(String errorTime){
		  this.errorTime=errorTime;
	  }
	
	public  final String buildParams() {
	    UrlParamBuilder urlParamBuilder = new UrlParamBuilder();
	    // Here appid is appended before errortime, whereas the other requests with their own
	    // parameters append appid last.
	    urlParamBuilder.appendStringParam("appid", ApiCredentials.appId);
	    urlParamBuilder.appendStringParam("errortime", errorTime);
	    return urlParamBuilder.buildValidatedUrl();
	}
	
	protected final BaseResult parseResponse(ByteArrayOutputStream os2) {
		try {
			JsonParser<UploadErrorLogResult> parser = new JsonParser<UploadErrorLogResult>();
			// UTF-8 is a charset every Java platform must support, so the catch branch and its
			// null return are not expected to run.
			String json = new String(os2.toByteArray(), "utf-8");

			return  (BaseResult) parser.parse(json,
					UploadErrorLogResult.class);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	public  final String getUrl() {
		return "http://client.musicapp.example/interface/v3/client/uploaderrorlog.do";
		
	}

	public  final boolean isCacheable() {
		return false;
	}

	public  final BaseRequest2 asRequest() {
		return this;
	}
}
