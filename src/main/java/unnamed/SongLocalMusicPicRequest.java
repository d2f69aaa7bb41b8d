/*
 * Describes a non-cacheable request to the song local-music-picture endpoint. buildParams encodes
 * the song name, singer name and app id, and getUrl names the endpoint. parseResponse decodes the
 * reply bytes as UTF-8 and parses the JSON into a SongLocalMusicPicResult. asRequest returns the
 * object itself as its BaseRequest2.
 */
package unnamed;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.SongLocalMusicPicResult;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public  final class SongLocalMusicPicRequest extends BaseRequest2  implements RequestParams {
	private String singerName;
	private String songName;
	  /**
	   * Note the argument order: song name comes first and singer name second, the reverse of how
	   * the fields are declared.
	   */
	  public SongLocalMusicPicRequest(String songName,String singerName){
		  this.songName=songName;
		  this.singerName=singerName;
	  }
	
	public  final String buildParams() {
	    UrlParamBuilder urlParamBuilder = new UrlParamBuilder();

	    // Parameters are appended in the order songname, singername, appid, and buildValidatedUrl
	    // produces the final string from them.
	    urlParamBuilder.appendStringParam("songname", songName);
	    urlParamBuilder.appendStringParam("singername", singerName);
	    urlParamBuilder.appendStringParam("appid", ApiCredentials.appId);
	    return urlParamBuilder.buildValidatedUrl();
	}
	
	protected final BaseResult parseResponse(ByteArrayOutputStream os2) {
		try {
			JsonParser<SongLocalMusicPicResult> parser = new JsonParser<SongLocalMusicPicResult>();
			// UTF-8 is a charset every Java platform must support, so the catch branch and its
			// null return are not expected to run.
			String json = new String(os2.toByteArray(), "utf-8");

			return  (BaseResult) parser.parse(json,
							SongLocalMusicPicResult.class);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	public  final String getUrl() {
		return "http://re.musicapp.example/interface/v3/song/localmusicpic.do";
		
	}

	public  final boolean isCacheable() {
		return false;
	}

	public  final BaseRequest2 asRequest() {
		return this;
	}

}
