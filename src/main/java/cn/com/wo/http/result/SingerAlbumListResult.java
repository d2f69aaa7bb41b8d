/*
 * Album list response for a singer: the albums plus album, song and result counts, each set
 * independently. getList returns the stored list unchanged and may return null if it was never
 * set.
 */
package cn.com.wo.http.result;

import java.util.List;

public class SingerAlbumListResult extends BaseResult{

	private static final long serialVersionUID = -6029593056331405690L;
	/**
	 * The explicit zero initial values match Java's defaults; the counts stay 0 until a setter
	 * runs.
	 */
	private int albumcount=0;
	private int songcount=0;
	private int resultcount;
	private List<AlbumListResult.Album> list;
	
	public int getAlbumcount() {
		return albumcount;
	}
	@Override
	public List<AlbumListResult.Album> getList() {
		return list;
	}
	public int getResultcount() {
		return resultcount;
	}
	public int getSongcount() {
		return songcount;
	}
	public void setAlbumcount(int albumcount) {
		this.albumcount = albumcount;
	}
	public void setList(List<AlbumListResult.Album> list) {
		this.list = list;
	}
	public void setResultcount(int resultcount) {
		this.resultcount = resultcount;
	}
	public void setSongcount(int songcount) {
		this.songcount = songcount;
	}
}
