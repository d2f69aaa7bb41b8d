/*
 * Serializable holder for one song entry in Search40Result.songlist, with plain getters and
 * setters and no logic. Search40Result.getSongMusicItem wraps each instance in a MusicListItem. It
 * mirrors Search40Result$CbrtItem's counters and singer fields, but has album id and name in place
 * of contentid and resourceoptcode.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

public class Search40Result$SongItem implements Serializable{
	/**
	 * Fixed serialization id, so stored instances stay readable across rebuilds; changing it
	 * breaks deserialization of earlier serialized copies.
	 */
	private static final long serialVersionUID = 9000580794895077465L;
	/**
	 * The int counters default to 0 and the string ids to null when a response omits them; nothing
	 * here checks for missing values.
	 */
	private int albumcount;
	private String albumid;
	private String albumname;
	private int duration;
	private int ordernumber;
	private String singerid;
	private String singername;
	private String singerpicpath;
	private int songcount;
	private int songhot;
	private String songid;
	private String songname;
	private int voteflag;
	private int votenum;

	public int getAlbumcount() {
		return albumcount;
	}

	public String getAlbumid() {
		return albumid;
	}

	public String getAlbumname() {
		return albumname;
	}

	public int getDuration() {
		return duration;
	}

	public int getOrdernumber() {
		return ordernumber;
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

	public void setAlbumid(String albumid) {
		this.albumid = albumid;
	}

	public void setAlbumname(String albumname) {
		this.albumname = albumname;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setOrdernumber(int ordernumber) {
		this.ordernumber = ordernumber;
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
