/*
 * Serializable bean for one song with the same fields and accessors as MusicEntry but without the
 * vote count and vote flag; values pass through the setters unchanged.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

public class MusicItem implements Serializable {

	/**
	 * songname	String		音乐名称			氧气
	 albumname	String		所属专辑			F(x)2nd Album
	 singername	String		歌手姓名			周杰伦
	 filesize	Integer		歌曲大小（K）		2100
	 duration	Integer		播放时长（秒）		138
	 songid		String		音乐ID			6412259
	 lyricurl	String		SRT格式的歌词下载路径
	 */
	private static final long serialVersionUID = -7428843743802480088L;
	private String songname;
	private String singername;
	private String songid;
	private String albumname;
	/**
	 * Kilobytes; stays 0 if no size is set.
	 */
	private int filesize;
	/**
	 * Seconds; stays 0 if unset.
	 */
	private int duration;
	/**
	 * Download path of the SRT-format lyrics, returned exactly as stored.
	 */
	private String lyricurl;
	public String getSongname() {
		return songname;
	}
	public String getAlbumname() {
		return albumname;
	}
	public int getDuration() {
		return duration;
	}
	public int getFilesize() {
		return filesize;
	}
	public String getLyricurl() {
		return lyricurl;
	}
	public String getSingername() {
		return singername;
	}
	public String getSongid() {
		return songid;
	}
	public void setAlbumname(String albumname) {
		this.albumname = albumname;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public void setFilesize(int filesize) {
		this.filesize = filesize;
	}
	public void setLyricurl(String lyricurl) {
		this.lyricurl = lyricurl;
	}
	public void setSingername(String singername) {
		this.singername = singername;
	}
	public void setSongid(String songid) {
		this.songid = songid;
	}
	public void setSongname(String songname) {
		this.songname = songname;
	}
}
