/*
 * Holds the user fields that LoginResult.getAppConfig copies into a UserInfo: the head picture
 * URL, msisdn, nickname, user id, and the status and net-type ints. Values are stored as given,
 * with no checks.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

public class LoginResult$UserBaseInfo implements Serializable
{
	private static final long serialVersionUID = -6958606555591043739L;
	private String headpicurl;
	/**
	 * Kept as a String, so characters such as leading zeros or a plus sign are preserved.
	 */
	private String msisdn;
	private String nickname;
	/**
	 * Stored here but not copied by getAppConfig, so it can only be reached through
	 * getUserbaseinfo.
	 */
	private String optcode;
	private int productstatus2;
	/**
	 * ringstatus, usernettype and vipstatus are ints that read 0 until set. getAppConfig copies
	 * them unchanged.
	 */
	private int ringstatus;
	private String userid;
	private int usernettype;
	private int vipstatus;

	public String getHeadpicurl()
	{
		return this.headpicurl;
	}

	public String getMsisdn()
	{
		return this.msisdn;
	}

	public String getNickname()
	{
		return this.nickname;
	}

	public String getOptcode()
	{
		return this.optcode;
	}

	public int getProductstatus2()
	{
		return this.productstatus2;
	}

	public int getRingstatus()
	{
		return this.ringstatus;
	}

	public String getUserid()
	{
		return this.userid;
	}

	public int getUsernettype()
	{
		return this.usernettype;
	}

	public int getVipstatus()
	{
		return this.vipstatus;
	}

	public void setHeadpicurl(String headpicurl)
	{
		this.headpicurl = headpicurl;
	}

	public void setMsisdn(String msisdn)
	{
		this.msisdn = msisdn;
	}

	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}

	public void setOptcode(String optcode)
	{
		this.optcode = optcode;
	}

	public void setProductstatus2(int productstatus2)
	{
		this.productstatus2 = productstatus2;
	}

	public void setRingstatus(int ringstatus)
	{
		this.ringstatus = ringstatus;
	}

	public void setUserid(String userid)
	{
		this.userid = userid;
	}

	public void setUsernettype(int usernettype)
	{
		this.usernettype = usernettype;
	}

	public void setVipstatus(int vipstatus)
	{
		this.vipstatus = vipstatus;
	}
}
