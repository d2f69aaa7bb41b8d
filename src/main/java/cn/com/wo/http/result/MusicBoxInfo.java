/*
 * Holds one music box record: a code, an id, a name, a picture URL, an int price and a validity
 * date string. It has plain getters and setters and no validation. It does not extend BaseResult
 * and only implements Serializable.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

public class MusicBoxInfo implements Serializable
{
	private static final long serialVersionUID = 4858679592283192246L;
	private String musicboxcode;
	private String musicboxid;
	private String musicboxname;
	private String musicboxpicurl;
	/**
	 * No unit is stated in this class. It reads 0 when never set, the same as a real zero price.
	 */
	private int price;
	/**
	 * Kept as text and never parsed here, so any date format is accepted.
	 */
	private String validdate;

	public String getMusicboxcode()
	{
		return this.musicboxcode;
	}

	public String getMusicboxid()
	{
		return this.musicboxid;
	}

	public String getMusicboxname()
	{
		return this.musicboxname;
	}

	public String getMusicboxpicurl()
	{
		return this.musicboxpicurl;
	}

	public int getPrice()
	{
		return this.price;
	}

	public String getValiddate()
	{
		return this.validdate;
	}

	public void setMusicboxcode(String musicboxcode)
	{
		this.musicboxcode = musicboxcode;
	}

	public void setMusicboxid(String musicboxid)
	{
		this.musicboxid = musicboxid;
	}

	public void setMusicboxname(String musicboxname)
	{
		this.musicboxname = musicboxname;
	}

	public void setMusicboxpicurl(String musicboxpicurl)
	{
		this.musicboxpicurl = musicboxpicurl;
	}

	public void setPrice(int price)
	{
		this.price = price;
	}

	public void setValiddate(String validdate)
	{
		this.validdate = validdate;
	}
}
