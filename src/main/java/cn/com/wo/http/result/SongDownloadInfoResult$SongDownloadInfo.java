package cn.com.wo.http.result;

import java.io.Serializable;

/**
 * One downloadable resource. Most fields are public, so they can be set without the setters.
 */
public class SongDownloadInfoResult$SongDownloadInfo implements Serializable {
	
	private static final long serialVersionUID = -1296173767938499540L;
	private String contentid;
	public int downtype;
	public int duration;
	public String expiredate;
	public String fileformat;
	//资源ID
	public String id;
	public long filesize;
	public String fileurl;
	public String name;
	public int needredirect;
	public String picurl;
	/**
	 * 价格描述
	 */
	public String pricedesc;
	/**
	 * Has package access so that SongDownloadInfoResult can compare it directly. It holds a
	 * quality code in string form, such as "2".
	 */
	String quatype;
	public String lyricurl;
	public String singer;
//	资源类型ID
	public String type;
	public String typedesc;
	public int voteflag;
	
	public String getContentid() {
		return contentid;
	}
	public int getDowntype() {
		return downtype;
	}
	public int getDuration() {
		return duration;
	}
	public String getExpiredate() {
		return expiredate;
	}
	public String getFileformat() {
		return fileformat;
	}
	public long getFilesize() {
		return filesize;
	}
	public String getFileurl() {
		return fileurl;
	}
	public String getId() {
		return id;
	}
	public String getLyricurl() {
		return lyricurl;
	}
	public String getName() {
		return name;
	}
	public int getNeedredirect() {
		return needredirect;
	}
	public String getPicurl() {
		return picurl;
	}
	public String getPricedesc() {
		return pricedesc;
	}
	public String getQuatype() {
		return quatype;
	}
	public String getSinger() {
		return singer;
	}
	public String getType() {
		return type;
	}
	public String getTypedesc() {
		return typedesc;
	}
	public int getVoteflag() {
		return voteflag;
	}
	
	/**
	 * True only when needredirect is exactly 1. Any other value, including 0 or 2, counts as
	 * false.
	 */
	public boolean isNeedRedirect() {
		return this.needredirect == 1;
	}
	public void setContentid(String contentid) {
		this.contentid = contentid;
	}
	public void setDowntype(int downtype) {
		this.downtype = downtype;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public void setExpiredate(String expiredate) {
		this.expiredate = expiredate;
	}
	public void setFileformat(String fileformat) {
		this.fileformat = fileformat;
	}
	public void setFilesize(long filesize) {
		this.filesize = filesize;
	}
	public void setFileurl(String fileurl) {
		this.fileurl = fileurl;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLyricurl(String lyricurl) {
		this.lyricurl = lyricurl;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNeedredirect(int needredirect) {
		this.needredirect = needredirect;
	}
	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
	public void setPricedesc(String pricedesc) {
		this.pricedesc = pricedesc;
	}
	public void setQuatype(String quatype) {
		this.quatype = quatype;
	}
	public void setSinger(String singer) {
		this.singer = singer;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setTypedesc(String typedesc) {
		this.typedesc = typedesc;
	}
	public void setVoteflag(int voteflag) {
		this.voteflag = voteflag;
	}
}
