/*
 * Holds one subject banner as a Serializable bean of ints and Strings. bannerid, subjectid,
 * listtype, opentype and contentinfocount are ints, the image and link fields are Strings, and
 * each accessor only reads or writes its field.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

/**
 * 专题Banner
 */
public class SubjectBanner implements Serializable {
	/**
	 * Serialization id; keep it unchanged so that banners serialized earlier still deserialize.
	 */
	private static final long serialVersionUID = -3846059469466682763L;
	private int bannerid;
	private String bannername;
	private String bannertype;
	/**
	 * An int here, whereas SubjectListResult.Subject stores contentinfocount as a String.
	 */
	private int contentinfocount;// 内容详细数
	private String img;// 图片地址
	/**
	 * Stored as a String like linkurl, with no parsing or validation here.
	 */
	private String isouturl;
	private String linkurl;
	private int listtype;// 列表类型
	/**
	 * opentype and listtype keep whatever int the setter receives; unset values read as 0.
	 */
	private int opentype;
	private String remark;// 描述
	/**
	 * An int here, while SubjectListResult.Subject keeps subjectid as a String, so matching a
	 * banner to a subject needs a conversion.
	 */
	private int subjectid;// 专题id
	private String subjectname;// 专题名称
	private String thumbnail;// 缩略图
	/**
	 * The wap image and outside-url fields are separate from img and linkurl; nothing here fills
	 * one from the other.
	 */
	private String wapimgurl;
	private String wapoutsideurl;

	public int getBannerid() {
		return bannerid;
	}

	public String getBannername() {
		return bannername;
	}

	public String getBannertype() {
		return bannertype;
	}

	public int getContentinfocount() {
		return contentinfocount;
	}

	public String getImg() {
		return img;
	}

	public String getIsouturl() {
		return isouturl;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public int getListtype() {
		return listtype;
	}

	public int getOpentype() {
		return opentype;
	}

	public String getRemark() {
		return remark;
	}

	public int getSubjectid() {
		return subjectid;
	}

	public String getSubjectname() {
		return subjectname;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getWapimgurl() {
		return wapimgurl;
	}

	public String getWapoutsideurl() {
		return wapoutsideurl;
	}

	public void setBannerid(int bannerid) {
		this.bannerid = bannerid;
	}

	public void setBannername(String bannername) {
		this.bannername = bannername;
	}

	public void setBannertype(String bannertype) {
		this.bannertype = bannertype;
	}

	public void setContentinfocount(int contentinfocount) {
		this.contentinfocount = contentinfocount;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setIsouturl(String isouturl) {
		this.isouturl = isouturl;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	public void setListtype(int listtype) {
		this.listtype = listtype;
	}

	public void setOpentype(int opentype) {
		this.opentype = opentype;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSubjectid(int subjectid) {
		this.subjectid = subjectid;
	}

	public void setSubjectname(String subjectname) {
		this.subjectname = subjectname;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setWapimgurl(String wapimgurl) {
		this.wapimgurl = wapimgurl;
	}

	public void setWapoutsideurl(String wapoutsideurl) {
		this.wapoutsideurl = wapoutsideurl;
	}

}
