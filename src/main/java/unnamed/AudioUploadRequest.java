/*
 * Prepares the user-audio upload call and parses the UTF-8 JSON reply into an AudioUploadResult.
 * Only the audio name and song id go into the query string, and unlike the other requests here no
 * appid is sent. It is not cacheable.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.AudioUploadResult;
import cn.com.wo.http.result.BaseResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class AudioUploadRequest extends BaseRequest2 implements RequestParams {
	private String audioName;
	/**
	 * Defaults to empty, but the constructor overwrites it with whatever is passed, including
	 * null.
	 */
	private String songId="";

	public AudioUploadRequest(String audioName, String author, int bustype,String songId) {
		this.audioName = audioName;
		this.songId = songId;
	}

	@Override
	public String buildParams() {
		UrlParamBuilder builder = new UrlParamBuilder();
		builder.appendStringParam("audioname", audioName);// 音频文件名
		builder.appendStringParam("songid", songId);// songid 或 ringid 参数
		return builder.buildValidatedUrl();
	}

	@Override
	protected BaseResult parseResponse(ByteArrayOutputStream temp) {
		BaseResult baseResult = null;
		try {
			JsonParser<AudioUploadResult> parser = new JsonParser<AudioUploadResult>();
			baseResult = parser.parse(new String(temp.toByteArray(), "utf-8"), AudioUploadResult.class);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return baseResult;
	}

	@Override
	public String getUrl() {
		return "http://client.musicapi.example/interface/v3/useraudio/uploadaudio.do";
	}

	@Override
	public boolean isCacheable() {
		return false;
	}

	@Override
	public BaseRequest2 asRequest() {
		return this;
	}

}
