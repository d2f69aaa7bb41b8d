package cn.com.wo.http.result;

import java.io.Serializable;

/**
 * Serializable singer entry.
 */
public class SingerListResult$Singer implements Serializable {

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
	 * picurl is left out of this text.
	 */
	@Override
	public String toString() {
		return "Singer [singerid=" + singerid + ", singername="
				+ singername + "]";
	}
}
