package cn.com.wo.http.result;

import java.io.Serializable;

/**
 * One song of a box in the user's box list. Duration is kept as text, e.g. "200".
 */
public class MyMusicboxsResultBoxMember implements Serializable {
	

	/**
	 * .songname				String		歌曲名称	刘德华的歌	
		.singername				String		歌手名称	刘德华	
		.singerid				String		歌手id	1234	
		.singerpicpath			String		歌手图片路径	/data/Audio/music_chn/Singer/000/000/01/00/0100000001/0100000001_20090610121707559.jpg	
		.songid(song id		String		内容ID	12341	
		.duration				String		时长	200	
	 */
	
	private static final long serialVersionUID = 7723733915031807570L;
	private String songname;
	private String singername;
	private String singerid;
	private String singerpicpath;
	private String songid;
	/**
	 * MusicboxInfoItem parses this to an int and skips null. A non-numeric value throws
	 * NumberFormatException there.
	 */
	private String duration;
	public String getDuration() {
		return duration;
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
	public void setDuration(String duration) {
		this.duration = duration;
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
	
}
