/*
 * Describes a non-cacheable request to the song lyric endpoint. buildParams encodes the song name,
 * singer name and app id, and getUrl names the endpoint. parseResponse decodes the reply bytes as
 * UTF-8 and parses the JSON into a SongLyricResult. asRequest returns the object itself as its
 * BaseRequest2.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.SongLyricResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public  final class SongLyricRequest extends BaseRequest2  implements RequestParams {
	private String singerName;
	private String songName;
	  /**
	   * Song name is the first argument and singer name the second, the same order as in
	   * SongLocalMusicPicRequest.
	   */
	  public SongLyricRequest(String songName,String singerName){
		  this.songName=songName;
		  this.singerName=singerName;
	  }
	
	public  final String buildParams() {
	    UrlParamBuilder urlParamBuilder = new UrlParamBuilder();

	    // Parameters are appended in the order songname, singername, appid before
	    // buildValidatedUrl produces the string.
	    urlParamBuilder.appendStringParam("songname", songName);
	    urlParamBuilder.appendStringParam("singername", singerName);
	    urlParamBuilder.appendStringParam("appid", ApiCredentials.appId);
	    return urlParamBuilder.buildValidatedUrl();
	}
	
	protected final BaseResult parseResponse(ByteArrayOutputStream os2) {
		try {
			JsonParser<SongLyricResult> parser = new JsonParser<SongLyricResult>();
			// UTF-8 is a charset every Java platform must support, so the catch branch and its
			// null return are not expected to run.
			String json = new String(os2.toByteArray(), "utf-8");

			return  (BaseResult) parser.parse(json,
							SongLyricResult.class);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	public  final String getUrl() {
		return "http://re.musicapp.example/interface/v3/song/lyric.do";
		
	}

	public  final boolean isCacheable() {
		return false;
	}

	public  final BaseRequest2 asRequest() {
		return this;
	}

}
