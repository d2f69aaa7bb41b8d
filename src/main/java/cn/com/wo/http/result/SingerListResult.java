/*
 * Singer list response holding a list of nested Singer beans and a result count. getList returns
 * the stored list as is, which is null until setList is called. Singer is the base that
 * SearchResult$SearchSinger extends.
 */
package cn.com.wo.http.result;

import java.util.List;
import java.io.Serializable;

public class SingerListResult extends BaseResult{
	
	private static final long serialVersionUID = -2910579717746979697L;
	
	private List<Singer> list;
	
	private int resultcount;

	@Override
	public List<Singer> getList() {
		return list;
	}
	
	public int getResultcount() {
		return resultcount;
	}

	public void setList(List<Singer> list) {
		this.list = list;
	}

	public void setResultcount(int resultcount) {
		this.resultcount = resultcount;
	}

/**
 * Serializable singer bean with a picture URL, id and name; subclasses such as
 * SearchResult$SearchSinger write picurl through setPicurl.
 */
public static class Singer implements Serializable {

	private static final long serialVersionUID = 4893647735864296631L;

	private String picurl;

	private String singerid;

	private String singername;

	public String getPicurl() {
		return picurl;
	}

	public String getSingerid() {
		return singerid;
	}

	public String getSingername() {
		return singername;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public void setSingerid(String singerid) {
		this.singerid = singerid;
	}

	public void setSingername(String singername) {
		this.singername = singername;
	}

	/**
	 * Prints only the id and name; picurl is left out of the text.
	 */
	@Override
	public String toString() {
		return "Singer [singerid=" + singerid + ", singername="
				+ singername + "]";
	}
}
}
