/*
 * Builds a non-cacheable request to the client uploadtrafficinfo endpoint carrying a traffic count
 * and the app id. It parses the UTF-8 JSON reply into an UploadTrafficInfoResult. The traffic
 * value is written into the builder's buffers by hand instead of through an append helper.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.UploadTrafficInfoResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public  final class UploadTrafficInfoRequest extends BaseRequest2  implements RequestParams {
	private long traffic;

	  public UploadTrafficInfoRequest(long traffic){
		  this.traffic=traffic;
		  
	  }
	
	public  final String buildParams() {
	    UrlParamBuilder urlParamBuilder = new UrlParamBuilder();
	    // For a traffic of 1024, keyBuffer receives traffic=1024& and valueBuffer receives 1024,
	    // before appid is appended through the helper.
	    urlParamBuilder.keyBuffer.append("traffic").append("=").append(traffic).append("&");
	    urlParamBuilder.valueBuffer.append(traffic);
	    urlParamBuilder.appendStringParam("appid", ApiCredentials.appId);
	    
	    return urlParamBuilder.buildValidatedUrl();
	}
	
	protected final BaseResult parseResponse(ByteArrayOutputStream os2) {
		try {
			JsonParser<UploadTrafficInfoResult> parser = new JsonParser<UploadTrafficInfoResult>();
			// UTF-8 is a charset every Java platform must support, so the catch branch and its
			// null return are not expected to run.
			String json = new String(os2.toByteArray(), "utf-8");

			return  (BaseResult) parser.parse(json,
					UploadTrafficInfoResult.class);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	public  final String getUrl() {
		return "http://client.musicapp.example/interface/v3/client/uploadtrafficinfo.do";
		
	}

	public  final boolean isCacheable() {
		return false;
	}

	public  final BaseRequest2 asRequest() {
		return this;
	}

}
