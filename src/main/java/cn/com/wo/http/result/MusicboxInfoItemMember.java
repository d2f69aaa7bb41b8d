package cn.com.wo.http.result;

import java.io.Serializable;

public class MusicboxInfoItemMember implements Serializable{
	private static final long serialVersionUID = -2238311944615012375L;
	/**
     *  contentid(song id)	String		给彩盒编码这首歌分配的contentid	42-003-03-02201	
		duration	Integer		歌曲时长（秒）	246	
		id(contentid)	String		歌曲ID	74564	
		singerid	String		歌手ID	740411	
		singername	String		歌手名称	刘德华	
		singerpicpath	String		歌手图片url
		songname	String		歌曲名称	谢谢总裁	
		listenurl	String		歌曲试听url
		copyrightid	String		版权方ID	16	
	 */
	
	private String contentid;
	private String singername;
	private String songname;
	/**
	 * Seconds; left at 0 when MusicboxInfoItem finds a null source duration string.
	 */
	private int duration;
	private String singerid;
	private String singerpicpath;
	/**
	 * MusicboxInfoItem fills this from a box member's song id; contentid and id are separate
	 * fields that its constructor does not set.
	 */
	private String songid;
	private String listenurl;
	private int copyrightid;
	private String id;
	public String getContentid() {
		return contentid;
	}
	public int getCopyrightid() {
		return copyrightid;
	}
	public int getDuration() {
		return duration;
	}
	public String getId() {
		return id;
	}
	public String getListenurl() {
		return listenurl;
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
	public String getSongname() {
		return songname;
	}
	public void setContentid(String contentid) {
		this.contentid = contentid;
	}
	public void setCopyrightid(int copyrightid) {
		this.copyrightid = copyrightid;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setListenurl(String listenurl) {
		this.listenurl = listenurl;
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
	public void setSongname(String songname) {
		this.songname = songname;
	}
	
	/**
	 * Prints only contentid and singername, so members that differ in other fields print alike;
	 * contentid shows as null when unset, as it is after MusicboxInfoItem builds the member.
	 */
	@Override
	public String toString() {
		return "Member [ contentid = " + contentid + ", singername = " + singername 
				 + " ]";
	}
}
