/*
 * Holds a list of Subject entries and a separately stored resultcount. Subject is the base record
 * for a subject: its fields are mostly Strings, with showlevel, ordernumber, modelid and opentype
 * as ints. SubjectInfo extends it to add songs and child subjects. Accessors only read or write
 * their fields, and toString prints just the id and name.
 */
package cn.com.wo.http.result;

import java.io.Serializable;
import java.util.List;

public class SubjectListResult extends BaseResult {
	private static final long serialVersionUID = -1044928713231564496L;
	/**
	 * Returned as stored by the overriding getList; null until setList is called.
	 */
	private List<Subject> list;
	/**
	 * Not derived from list.size(); it holds only what setResultcount stored, and reads 0 if never
	 * set.
	 */
	private int resultcount;

	@Override
	public List<Subject> getList() {
		return list;
	}

	public int getResultcount() {
		return resultcount;
	}

	public void setList(List<Subject> list) {
		this.list = list;
	}

	public void setResultcount(int resultcount) {
		this.resultcount = resultcount;
	}

	/**
	 * Static nested, so instances need no enclosing SubjectListResult; SubjectInfo extends it and
	 * inherits every field below.
	 */
	public static class Subject  implements Serializable {
		private static final long serialVersionUID = 5266095116175864648L;
		/**
		 * subjectid is a String here, while SubjectBanner stores its subjectid as an int.
		 */
		private String subjectid ;   //专题ID
		private String subjectname ;   //专题名称
		private String summary ;  //专题描述
		private String thumbnail ;    //缩略图
		private String bgurl ;        //背景图
		private String listtype;//列表类型
		private int showlevel;//显示级别
		private String weboutsideurl ;   //外部网页地址
		private String wapoutsideurl ;  //外部网页地址
		/**
		 * Kept as a String, so a count must be parsed before any arithmetic.
		 */
		private String contentinfocount;   //内容数量
		private String wapimgurl ;                           //wap 大图
		private String wapsmallimgurl ;         //wap小图
		
		/**
		 * An int with no range check; an unset value reads as 0.
		 */
		private int ordernumber ;      //排序号 优先级
		private String content ;   //专题描述
		private int modelid ;   //模型ID
		private int opentype;//打开方式
		/**
		 * Prints only subjectid and subjectname, for example Subject [subjectid=12,
		 * subjectname=Top], so the other fields do not appear in its text form.
		 */
		@Override
		public String toString() {
			return "Subject [subjectid=" + subjectid + ", subjectname="
					+ subjectname + "]";
		}
		
		public String getBgurl() {
			return bgurl;
		}
		public String getContent() {
			return content;
		}
		public String getContentinfocount() {
			return contentinfocount;
		}
		public String getListtype() {
			return listtype;
		}
		
		public int getModelid() {
			return modelid;
		}
		public int getOpentype() {
			return opentype;
		}
		public int getOrdernumber() {
			return ordernumber;
		}
		public int getShowlevel() {
			return showlevel;
		}
		public String getSubjectid() {
			return subjectid;
		}
		public String getSubjectname() {
			return subjectname;
		}
		public String getSummary() {
			return summary;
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
		public String getWapsmallimgurl() {
			return wapsmallimgurl;
		}
		public String getWeboutsideurl() {
			return weboutsideurl;
		}
		public void setBgurl(String bgurl) {
			this.bgurl = bgurl;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public void setContentinfocount(String contentinfocount) {
			this.contentinfocount = contentinfocount;
		}
		public void setListtype(String listtype) {
			this.listtype = listtype;
		}
		
		public void setModelid(int modelid) {
			this.modelid = modelid;
		}
		public void setOpentype(int opentype) {
			this.opentype = opentype;
		}
		public void setOrdernumber(int ordernumber) {
			this.ordernumber = ordernumber;
		}
		public void setShowlevel(int showlevel) {
			this.showlevel = showlevel;
		}
		public void setSubjectid(String subjectid) {
			this.subjectid = subjectid;
		}
		public void setSubjectname(String subjectname) {
			this.subjectname = subjectname;
		}
		public void setSummary(String summary) {
			this.summary = summary;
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
		public void setWapsmallimgurl(String wapsmallimgurl) {
			this.wapsmallimgurl = wapsmallimgurl;
		}
		public void setWeboutsideurl(String weboutsideurl) {
			this.weboutsideurl = weboutsideurl;
		}
	}

}
