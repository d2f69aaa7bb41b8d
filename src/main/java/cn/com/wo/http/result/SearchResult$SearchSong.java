/*
 * Song entry from a search, built on MusicEntry and adding singer id, album id and a popularity
 * value stored as a string. SearchResult wraps each one in a MusicListItem through
 * getHttpMusicItemV3.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

public class SearchResult$SearchSong extends MusicEntry implements Serializable {

	private static final long serialVersionUID = -2774757292946949495L;

	private String singerid;

	private String albumid;

	private String songhot;

	public String getAlbumid() {
		return albumid;
	}

	public String getSingerid() {
		return singerid;
	}

	public String getSonghot() {
		return songhot;
	}

	public void setAlbumid(String albumid) {
		this.albumid = albumid;
	}

	public void setSingerid(String singerid) {
		this.singerid = singerid;
	}

	public void setSonghot(String songhot) {
		this.songhot = songhot;
	}

}
