/*
 * Fetches details of one music box. buildParams sends the box id, province code and app id, and
 * parseResponse maps the UTF-8 JSON reply into a MusicboxInfoResult. musicboxId is public, so a
 * change made after construction shows up in the next buildParams call.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.MusicboxInfoResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class MusicboxInfoRequest extends BaseRequest2 implements 
		RequestParams {

	public String musicboxId;
	private String provCode;

	public MusicboxInfoRequest(String musicboxId, String provCode) {
		this.musicboxId = musicboxId;
		this.provCode = provCode;
	}

	@Override
	public final String buildParams() {
		UrlParamBuilder builder = new UrlParamBuilder();
		builder.appendStringParam("musicboxid", musicboxId);
		// Values go in exactly as the caller gave them; a null provCode is left to UrlParamBuilder
		// and is not handled here.
		builder.appendStringParam("provcode", provCode);
		builder.appendStringParam("appid", ApiCredentials.appId);
		return builder.buildValidatedUrl();
	}

	/**
	 * 解析返回消息
	 */
	@Override
	protected final BaseResult parseResponse(ByteArrayOutputStream outStream) {
		BaseResult result = null;
		try {
			JsonParser<MusicboxInfoResult> parser = new JsonParser<MusicboxInfoResult>();
			result = parser.parse(new String(outStream.toByteArray(), "utf-8"),
					MusicboxInfoResult.class);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public final String getUrl() {
		return "http://ri.ringback.example/interface/v3/musicbox/info.do";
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
