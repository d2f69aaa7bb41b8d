/*
 * Builds a non-cacheable request to the uc uploadheadpic endpoint and parses the UTF-8 JSON reply
 * into an UploadHeadPicResult.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.UploadHeadPicResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public  final class UploadHeadPicRequest extends BaseRequest2  implements RequestParams {
	
	public  final String buildParams() {
	    UrlParamBuilder urlParamBuilder = new UrlParamBuilder();
	    // The app id is the only parameter in this string; no picture data is added here.
	    urlParamBuilder.appendStringParam("appid", ApiCredentials.appId);
	    return urlParamBuilder.buildValidatedUrl();
	}
	
	protected final BaseResult parseResponse(ByteArrayOutputStream os2) {
		try {
			JsonParser<UploadHeadPicResult> parser = new JsonParser<UploadHeadPicResult>();
			// UTF-8 is a charset every Java platform must support, so the catch branch and its
			// null return are not expected to run.
			String json = new String(os2.toByteArray(), "utf-8");

			return  (BaseResult) parser.parse(json,
					UploadHeadPicResult.class);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	public  final String getUrl() {
		return "http://uc.musicapp.example/interface/v3/uc/uploadheadpic.do";
		
	}

	public  final boolean isCacheable() {
		return false;
	}

	public  final BaseRequest2 asRequest() {
		return this;
	}

}
