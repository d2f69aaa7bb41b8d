/*
 * Singer entry from a search that extends SingerListResult.Singer with album and song counts and a
 * picture path. The counts are kept as strings here, unlike the int counts in the Search40 item
 * classes.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

public class SearchResult$SearchSinger extends SingerListResult.Singer implements Serializable {

	private static final long serialVersionUID = -5610002727340291068L;
	private String albumcount;
	private String songcount;
	private String singerpicpath;

	public String getAlbumcount() {
		return albumcount;
	}

	public String getSingerpicpath() {
		return singerpicpath;
	}

	public String getSongcount() {
		return songcount;
	}

	public void setAlbumcount(String albumcount) {
		this.albumcount = albumcount;
	}

	public void setSingerpicpath(String singerpicpath) {
		this.singerpicpath = singerpicpath;
		// Mirrors the path into the inherited picurl so code that reads getPicurl sees the same
		// picture; calling setPicurl directly does not update singerpicpath, so the two can drift
		// apart.
		super.setPicurl(singerpicpath);
	}

	public void setSongcount(String songcount) {
		this.songcount = songcount;
	}
}
