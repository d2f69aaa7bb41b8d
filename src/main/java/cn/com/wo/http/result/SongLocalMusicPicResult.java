package cn.com.wo.http.result;

import java.io.Serializable;

/**
 * The picture address found for a local song.
 */
public class SongLocalMusicPicResult extends BaseResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String picurl;

	public String getPicurl() {
		return picurl;
	}
}
