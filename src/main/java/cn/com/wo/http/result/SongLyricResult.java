package cn.com.wo.http.result;

import java.io.Serializable;

/**
 * The lyric text of one song.
 */
public class SongLyricResult extends BaseResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String content;

	public String getContent() {
		return content;
	}
}
