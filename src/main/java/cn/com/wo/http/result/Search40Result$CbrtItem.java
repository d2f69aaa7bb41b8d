/*
 * Serializable holder for one entry in the cnrtlist of a Search40Result, with plain getters and
 * setters and no logic of its own. Search40Result.getCbrtMusicItem wraps each instance in a
 * MusicListItem, so this is the shape a caller gets for that list before conversion. Unlike
 * Search40Result$SongItem, it carries contentid and resourceoptcode and no album id or album name.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

public class Search40Result$CbrtItem implements Serializable{
	/**
	 * Fixed serialization id, so instances written earlier still deserialize after the class is
	 * rebuilt; changing it makes old serialized forms fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -4032359872645770126L;
	/**
	 * Numeric fields that are never set stay at 0, and string fields stay null, so a caller cannot
	 * tell "absent" from "zero" for the counters.
	 */
	private int albumcount;
	private String contentid;
	private int duration;
	private int ordernumber;
	private String singerid;
	private String singername;
	private String singerpicpath;
	private int songcount;
	private int songhot;
	private String songid;
	private String songname;
	/**
	 * Unlike every other field this one is public, so code can write it directly without going
	 * through setResourceoptcode; the setter adds nothing beyond that assignment.
	 */
	public String resourceoptcode;
	private int voteflag;
	private int votenum;


	public int getAlbumcount() {
		return albumcount;
	}
	public String getContentid() {
		return contentid;
	}
	public int getDuration() {
		return duration;
	}

	public int getOrdernumber() {
		return ordernumber;
	}

	public String getResourceoptcode() {
		return resourceoptcode;
	}

	public String getSingerid() {
		return singerid;
	}

	public String getSingername() {
		return singername;
	}

	public String getSingerpicpath() {
		return singerpicpath;
	}

	public int getSongcount() {
		return songcount;
	}

	public int getSonghot() {
		return songhot;
	}

	public String getSongid() {
		return songid;
	}
	public String getSongname() {
		return songname;
	}
	public int getVoteflag() {
		return voteflag;
	}

	public int getVotenum() {
		return votenum;
	}

	public void setAlbumcount(int albumcount) {
		this.albumcount = albumcount;
	}

	public void setContentid(String contentid) {
		this.contentid = contentid;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setOrdernumber(int ordernumber) {
		this.ordernumber = ordernumber;
	}

	public void setResourceoptcode(String resourceoptcode) {
		this.resourceoptcode = resourceoptcode;
	}

	public void setSingerid(String singerid) {
		this.singerid = singerid;
	}

	public void setSingername(String singername) {
		this.singername = singername;
	}

	public void setSingerpicpath(String singerpicpath) {
		this.singerpicpath = singerpicpath;
	}

	public void setSongcount(int songcount) {
		this.songcount = songcount;
	}

	public void setSonghot(int songhot) {
		this.songhot = songhot;
	}

	public void setSongid(String songid) {
		this.songid = songid;
	}

	public void setSongname(String songname) {
		this.songname = songname;
	}

	public void setVoteflag(int voteflag) {
		this.voteflag = voteflag;
	}

	public void setVotenum(int votenum) {
		this.votenum = votenum;
	}
}
