/*
 * Carries three URL strings, fileurl, picurl and surl, on top of BaseResult. They have plain
 * getters and setters and no checks.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

public class GresResult extends BaseResult implements Serializable
{
	private static final long serialVersionUID = 6646297750485145194L;
	/**
	 * Each URL stays null until it is set, and it is returned exactly as stored.
	 */
	private String fileurl;
	private String picurl;
	private String surl;

	public String getFileurl()
	{
		return this.fileurl;
	}

	public String getPicurl()
	{
		return this.picurl;
	}

	public String getSurl()
	{
		return this.surl;
	}

	public void setFileurl(String fileurl)
	{
		this.fileurl = fileurl;
	}

	public void setPicurl(String picurl)
	{
		this.picurl = picurl;
	}

	public void setSurl(String surl)
	{
		this.surl = surl;
	}
}
