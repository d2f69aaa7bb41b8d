/*
 * Result wrapper that adds a single music box item to the common BaseResult fields, through one
 * getter and setter pair.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

public class MusicboxInfoResult extends BaseResult implements Serializable {
	private static final long serialVersionUID = 3284300871023691045L;

	private MusicboxInfoItem musicboxinfo;

	public MusicboxInfoItem getMusicboxinfo() {
		return musicboxinfo;
	}

	public void setMusicboxinfo(MusicboxInfoItem musicboxinfo) {
		this.musicboxinfo = musicboxinfo;
	}

}
