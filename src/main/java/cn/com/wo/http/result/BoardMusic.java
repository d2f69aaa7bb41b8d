/*
 * Describes one entry on a board as flat strings and ints with getters and setters.
 * BoardContentListResult and BoardInfo turn lists of it into MusicListItem objects together with a
 * play flag.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

public class BoardMusic implements Serializable {

	/**
	 * Fixed so the serialized form is tied to this value rather than to the field set; changing it
	 * makes earlier serialized entries unreadable.
	 */
	private static final long serialVersionUID = -8624939311453071368L;
	/**
	 * Stored as a string, like lastseqno; nothing here parses it or relates it to lastseqno.
	 */
	private String seqno;			//string 当前期号
	private String mark;			//string 每一期的信息
	private String contentid;		//string 排行榜信息ID
	private String roteid;			//string 排行榜类型
	private String contentname;		//string 排行榜名称
	private String singerid;		//string 歌手ID
	private String singername;		//string 歌手名称
	/**
	 * Separate from contentid; both are kept and neither is derived from the other.
	 */
	private String songid;			//string 歌曲ID
	/**
	 * Public, as are duration, votenum and resourceoptcode, so these four can be written directly
	 * as well as through their setters; both paths change the same field.
	 */
	public int voteflag;			//int投标标志
	public int duration;			//int 时长
	public int votenum;			//int 票数
	private String contpicpath;		//string 头图URL地址
	private String singerpicpath;	//string 歌手图像URL地址
	private String lastseqno;		//string 上一期期号
	private String copyrightid;		//string 版权ID
	/**
	 * Same name as Board's field but held per entry; nothing here copies one to the other.
	 */
	public String resourceoptcode;  //string 资源运营代码
	

	public String getContentid() {
		return contentid;
	}
	public String getContentname() {
		return contentname;
	}
	public String getContpicpath() {
		return contpicpath;
	}
	public String getCopyrightid() {
		return copyrightid;
	}
	public int getDuration() {
		return duration;
	}
	public String getLastseqno() {
		return lastseqno;
	}
	public String getMark() {
		return mark;
	}
	public String getResourceoptcode(){
		return resourceoptcode;
	}
	public String getRoteid() {
		return roteid;
	}
	public String getSeqno() {
		return seqno;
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
	public String getSongid() {
		return songid;
	}
	public int getVoteflag() {
		return voteflag;
	}
	public int getVotenum() {
		return votenum;
	}
	public void setContentid(String contentid) {
		this.contentid = contentid;
	}
	public void setContentname(String contentname) {
		this.contentname = contentname;
	}
	public void setContpicpath(String contpicpath) {
		this.contpicpath = contpicpath;
	}
	public void setCopyrightid(String copyrightid) {
		this.copyrightid = copyrightid;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public void setLastseqno(String lastseqno) {
		this.lastseqno = lastseqno;
	}
	public void setMark(String mark) {
		this.mark = mark;
	}
	public void setResourceoptcode(String resourceoptcode){
		this.resourceoptcode = resourceoptcode;
	}
	public void setRoteid(String roteid) {
		this.roteid = roteid;
	}
	public void setSeqno(String seqno) {
		this.seqno = seqno;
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
	public void setSongid(String songid) {
		this.songid = songid;
	}
	public void setVoteflag(int voteflag) {
		this.voteflag = voteflag;
	}
	public void setVotenum(int votenum) {
		this.votenum = votenum;
	}
	@Override
	public String toString() {
		return "Content [contentid=" + contentid + ", contentname=" + contentname + ", copyrightid=" + copyrightid + "]";
	}
	

	
}
