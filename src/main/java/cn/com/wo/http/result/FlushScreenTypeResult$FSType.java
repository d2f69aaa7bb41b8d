/*
 * Holds three strings for one entry in FlushScreenTypeResult's list. It also keeps a final
 * reference to the FlushScreenTypeResult passed to its constructor.
 */
package cn.com.wo.http.result;

public class FlushScreenTypeResult$FSType {
	private String fstype;
	private String fsvalue;
	private String picurl;
	/**
	 * Final, so each instance stays tied to the one result it was given at construction.
	 */
	final FlushScreenTypeResult owner;

	public FlushScreenTypeResult$FSType(FlushScreenTypeResult result) {
		owner = result;
	}

	public String getFstype() {
		return this.fstype;
	}

	public String getFsvalue() {
		return this.fsvalue;
	}

	public String getPicurl() {
		return this.picurl;
	}

	public void setFstype(String fstype) {
		this.fstype = fstype;
	}

	public void setFsvalue(String fsvalue) {
		this.fsvalue = fsvalue;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
}
