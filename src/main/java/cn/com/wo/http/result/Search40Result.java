/*
 * Search response that keeps two typed item lists, songlist and cnrtlist, plus plain string lists
 * and counts. getSongMusicItem and getCbrtMusicItem convert the typed lists into MusicListItem
 * lists. The counts are kept as strings exactly as set and are never compared with the list sizes.
 */
package cn.com.wo.http.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.MusicListItem;

public class Search40Result extends BaseResult implements Serializable{

	private static final long serialVersionUID = 213284254931427651L;

	private List<Search40Result$SongItem> songlist;
	private List<String> cbrt;
	private List<String> song;
	/**
	 * Backs getCnrtlist and getCbrtMusicItem; it is a different field from cbrt, which holds plain
	 * strings.
	 */
	private List<Search40Result$CbrtItem> cnrtlist;
	private String songcount;
	private String cbrtcount;
	private String searchmode;

	public List<String> getCbrt() {
		return cbrt;
	}

	/**
	 * Builds a new list on every call, one MusicListItem per entry in source order; it returns
	 * null rather than an empty list when cnrtlist was never set, so callers must check for null.
	 */
	public List<MusicListItem> getCbrtMusicItem() {
		if(this.cnrtlist != null){
			List<MusicListItem> musicLists = new ArrayList<MusicListItem>();
			for(Search40Result$CbrtItem cn : this.cnrtlist){
				musicLists.add(new MusicListItem(cn));
			}
			return musicLists;
		}
		return null;
	}

	public String getCbrtcount() {
		return cbrtcount;
	}

	public List<Search40Result$CbrtItem> getCnrtlist() {
		return cnrtlist;
	}
	public String getSearchmode() {
		return searchmode;
	}

	public List<String> getSong() {
		return song;
	}

	/**
	 * Same conversion as getCbrtMusicItem but over songlist: a fresh list each call, or null when
	 * songlist is unset; an empty songlist gives an empty list, not null.
	 */
	public List<MusicListItem> getSongMusicItem() {
		if(this.songlist != null){
			List<MusicListItem> musicLists = new ArrayList<MusicListItem>();
			for(Search40Result$SongItem so : this.songlist){
				musicLists.add(new MusicListItem(so));
			}
			return musicLists;
		}
		return null;
	}

	public String getSongcount() {
		return songcount;
	}

	public List<Search40Result$SongItem> getSonglist() {
		return songlist;
	}

	public void setCbrt(List<String> cbrt) {
		this.cbrt = cbrt;
	}

	public void setCbrtcount(String cbrtcount) {
		this.cbrtcount = cbrtcount;
	}

	public void setCnrtlist(List<Search40Result$CbrtItem> cnrtlist) {
		this.cnrtlist = cnrtlist;
	}

	public void setSearchmode(String searchmode) {
		this.searchmode = searchmode;
	}

	public void setSong(List<String> song) {
		this.song = song;
	}
	public void setSongcount(String songcount) {
		this.songcount = songcount;
	}

	public void setSonglist(List<Search40Result$SongItem> songlist) {
		this.songlist = songlist;
	}

}
