/*
 * Holds the summary fields of one song board as a Serializable bean. Counts, votes and score are
 * ints, while the id, song count, dates and text fields are Strings, and every accessor just reads
 * or writes its field with no checks.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

public class Songboard implements Serializable {
	/**
	 * Fixed serialization id; changing it makes objects serialized before the change fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 3624587244543452237L;
	private String coverimg;
	private String createname;
	private String createtime;
	private int listennum;// 收听数量
	private String songboarddesc;// 描述
	private String songboardid;
	/**
	 * Kept as a String here, unlike the int songnum in SongboardInfoResult.SongboardInfo, so a
	 * caller needing arithmetic must parse it first.
	 */
	private String songnum;
	private String tagname;
	private String title;// 标题
	private int voteflag;
	private int votenum;
	/**
	 * Like listennum and votenum, an unset score reads as 0, because int fields default to zero.
	 */
	private int score;//热值
	
	public String getCoverimg() {
		return coverimg;
	}
	public String getCreatename() {
		return createname;
	}
	public String getCreatetime() {
		return createtime;
	}
	public int getListennum() {
		return listennum;
	}
	public int getScore() {
		return score;
	}
	public String getSongboarddesc() {
		return songboarddesc;
	}
	public String getSongboardid() {
		return songboardid;
	}
	public String getSongnum() {
		return songnum;
	}
	public String getTagname() {
		return tagname;
	}
	public String getTitle() {
		return title;
	}
	public int getVoteflag() {
		return voteflag;
	}
	public int getVotenum() {
		return votenum;
	}
	public void setCoverimg(String coverimg) {
		this.coverimg = coverimg;
	}
	public void setCreatename(String createname) {
		this.createname = createname;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public void setListennum(int listennum) {
		this.listennum = listennum;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public void setSongboarddesc(String songboarddesc) {
		this.songboarddesc = songboarddesc;
	}
	public void setSongboardid(String songboardid) {
		this.songboardid = songboardid;
	}
	public void setSongnum(String songnum) {
		this.songnum = songnum;
	}
	public void setTagname(String tagname) {
		this.tagname = tagname;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setVoteflag(int voteflag) {
		this.voteflag = voteflag;
	}
	public void setVotenum(int votenum) {
		this.votenum = votenum;
	}
	
	
}
