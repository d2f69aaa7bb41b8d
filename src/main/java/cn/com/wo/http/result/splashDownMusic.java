package cn.com.wo.http.result;

import java.io.Serializable;

/**
 * Plain serializable song record. Unlike the result classes it does not extend BaseResult, so it
 * has no inherited response fields.
 */
public class splashDownMusic implements Serializable {
	/**
	 * 服务编号.
	 */
	private String contentid;
	/**
	 * 下载字段控制.
	 */
	private int downtype;
	/**
	 * 歌曲时长.
	 */
	private int duration;
	/**
	 * 失效时间.
	 */
	private String expiredate;
	/**
	 * 文件格式.
	 */
	private String fileformat;
	/**
	 * 歌曲试听地址.
	 */
	private String fileml;
	/**
	 * 文件回放地址(不带签名).
	 */
	private String fileplaypath;
	/**
	 * 文件大小.
	 */
	private int filesize;
	/**
	 * 歌曲下载地址.
	 */
	private String fileurl;
	
	 /**
     * 云广播播放地址.
     */
    private String fileurl2;
	/**
	 * 歌曲id.
	 */
	private int id;
	/**
	 * 歌词地址.
	 */
	private String lyricurl;
	/**
	 * 歌曲名.
	 */
	private String name;
	/**
	 * 是否重定向.
	 */
	private int needredirect;
	/**
	 * 歌曲图片地址.
	 */
	private String picurl;
	/**
	 * 价格描述.
	 */
	private String pricedesc;
	/**
	 * 区域码.
	 */
	private String quatype;
	/**
	 * 歌手名.
	 */
	private String singer;
	/**
	 * 歌曲唯一标识.
	 */
	private int songid;
	/**
	 * 版权商ID.
	 */
	private String spid;
	/**
	 * 服务子类型.
	 */
	private String subservicetype;
	/**
	 * 文件类型.
	 */
	private String type;
	/**
	 * 类型描述.
	 */
	private String typedesc;
	/**
	 * 投票标识.
	 */
	private int voteflag;
	/**
	 * 服务编号.
	 * @return
	 */
	public String getContentid() {
		return this.contentid;
	}
	/**
	 * 下载字段控制.
	 * @return
	 */
	public int getDowntype() {
		return this.downtype;
	}
	/**
	 * 歌曲时长.
	 * @return
	 */
	public int getDuration() {
		return this.duration;
	}
	/**
	 * 失效时间.
	 * @return
	 */
	public String getExpiredate() {
		// Kept as the raw string. This class does no date parsing or expiry check.
		return this.expiredate;
	}
	/**
	 * 文件格式.
	 * @return
	 */
	public String getFileformat() {
		return this.fileformat;
	}
	/**
	 * 歌曲试听地址.
	 * @return
	 */
	public String getFileml() {
		return this.fileml;
	}
	/**
	 * 文件回放地址(不带签名).
	 * @return
	 */
	public String getFileplaypath() {
		// The unsigned path is held separately from fileurl and fileurl2. No setter derives one
		// from another.
		return this.fileplaypath;
	}
	/**
	 * 文件大小.
	 * @return
	 */
	public int getFilesize() {
		// An int, so sizes above Integer.MAX_VALUE cannot be represented here.
		return this.filesize;
	}
	/**
	 * 歌曲下载地址.
	 * @return
	 */
	public String getFileurl() {
		return this.fileurl;
	}
	/**
	 * 云广播播放地址.
	 * @return
	 */
	public String getFileurl2() {
		// Independent of fileurl. Either may be null while the other is set.
		return fileurl2;
	}
	/**
	 * 歌曲id.
	 * @return
	 */
	public int getId() {
		// id and songid are two separate int fields. Setting one never changes the other, and both
		// default to 0 when not set.
		return this.id;
	}
	/**
	 * 歌词地址.
	 * @return
	 */
	public String getLyricurl() {
		return this.lyricurl;
	}
	/**
	 * 歌曲名.
	 * @return
	 */
	public String getName() {
		return this.name;
	}
	/**
	 * 是否重定向.
	 * @return
	 */
	public int getNeedredirect() {
		// Held as an int flag, not a boolean. 0 is also the default when the value is absent.
		return this.needredirect;
	}
	/**
	 * 歌曲图片地址.
	 * @return
	 */
	public String getPicurl() {
		return this.picurl;
	}
	/**
	 * 价格描述.
	 * @return
	 */
	public String getPricedesc() {
		return this.pricedesc;
	}
	/**
	 * 区域码.
	 * @return
	 */
	public String getQuatype() {
		return this.quatype;
	}
	/**
	 * 歌手名.
	 * @return
	 */
	public String getSinger() {
		return this.singer;
	}
	/**
	 * 歌曲唯一标识.
	 * @return
	 */
	public int getSongid() {
		return this.songid;
	}
	/**
	 * 版权商ID.
	 * @return
	 */
	public String getSpid() {
		return this.spid;
	}
	/**
	 * 服务子类型.
	 * @return
	 */
	public String getSubservicetype() {
		return this.subservicetype;
	}
	/**
	 * 文件类型.
	 * @return
	 */
	public String getType() {
		return this.type;
	}
	/**
	 * 类型描述.
	 * @return
	 */
	public String getTypedesc() {
		return this.typedesc;
	}
	/**
	 * 投票标识.
	 * @return
	 */
	public int getVoteflag() {
		return this.voteflag;
	}
	/**
	 * 服务编号.
	 * @param contentid 服务编号.
	 */
	public void setContentid(String contentid) {
		this.contentid = contentid;
	}
	/**
	 * 下载字段控制.
	 * @param downtype 下载字段控制.
	 */
	public void setDowntype(int downtype) {
		this.downtype = downtype;
	}
	/**
	 * 歌曲时长.
	 * @param duration 歌曲时长.
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}
	/**
	 * 失效时间.
	 * @param expiredate 失效时间.
	 */
	public void setExpiredate(String expiredate) {
		this.expiredate = expiredate;
	}
	/**
	 * 文件格式.
	 * @param fileformat 文件格式.
	 */
	public void setFileformat(String fileformat) {
		this.fileformat = fileformat;
	}
	/**
	 * 歌曲试听地址.
	 * @param fileml
	 */
	public void setFileml(String fileml) {
		this.fileml = fileml;
	}
	/**
	 * 文件回放地址(不带签名).
	 * @param fileplaypath 文件回放地址.
	 */
	public void setFileplaypath(String fileplaypath) {
		this.fileplaypath = fileplaypath;
	}
	/**
	 * 文件大小.
	 * @param filesize 文件大小.
	 */
	public void setFilesize(int filesize) {
		this.filesize = filesize;
	}
	/**
	 * 歌曲下载地址.
	 * @param fileurl 歌曲下载地址.
	 */
	public void setFileurl(String fileurl) {
		this.fileurl = fileurl;
	}
	/**
	 * 云广播播放地址.
	 * @param fileurl2
	 */
	public void setFileurl2(String fileurl2) {
		this.fileurl2 = fileurl2;
	}
	/**
	 * 歌曲id.
	 * @param id 歌曲id.
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * 歌词地址.
	 * @param lyricurl 歌词地址.
	 */
	public void setLyricurl(String lyricurl) {
		this.lyricurl = lyricurl;
	}
	/**
	 * 歌曲名.
	 * @param name 歌曲名.
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * 是否重定向.
	 * @param needredirect 是否重定向.
	 */
	public void setNeedredirect(int needredirect) {
		this.needredirect = needredirect;
	}
	/**
	 * 歌曲图片地址.
	 * @param picurl 歌曲图片地址.
	 */
	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
	/**
	 * 价格描述.
	 * @param pricedesc 价格描述.
	 */
	public void setPricedesc(String pricedesc) {
		this.pricedesc = pricedesc;
	}
	/**
	 * 区域码.
	 * @param quatype 区域码.
	 */
	public void setQuatype(String quatype) {
		this.quatype = quatype;
	}
	/**
	 * 歌手名.
	 * @param singer 歌手名.
	 */
	public void setSinger(String singer) {
		this.singer = singer;
	}
	/**
	 * 歌曲唯一标识.
	 * @param songid 歌曲唯一标识.
	 */
	public void setSongid(int songid) {
		this.songid = songid;
	}
	/**
	 * 版权商ID.
	 * @param spid 版权商ID.
	 */
	public void setSpid(String spid) {
		this.spid = spid;
	}
	/**
	 * 服务子类型.
	 * @param subservicetype 服务子类型.
	 */
	public void setSubservicetype(String subservicetype) {
		this.subservicetype = subservicetype;
	}
	/**
	 * 文件类型.
	 * @param type 文件类型.
	 */
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * 类型描述.
	 * @param typedesc 类型描述.
	 */
	public void setTypedesc(String typedesc) {
		this.typedesc = typedesc;
	}
	/**
	 * 投票标识.
	 * @param voteflag
	 */
	public void setVoteflag(int voteflag) {
		this.voteflag = voteflag;
	}
	/**
	 * Declaring this at the end of the class has the same effect as declaring it at the top.
	 * Changing the value breaks deserialization of stored instances.
	 */
	private static final long serialVersionUID = 3653092509028132459L;
}
