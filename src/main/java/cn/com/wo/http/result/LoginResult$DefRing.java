/*
 * Holds two strings and an int count, with plain getters and setters and no checks.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

public class LoginResult$DefRing implements Serializable
{
	private static final long serialVersionUID = -7320360207884789831L;
	private String optname;
	private String opttype;
	/**
	 * A plain stored value that reads 0 until set. It is not computed from any list.
	 */
	private int resultcount;

	public String getOptname()
	{
		return this.optname;
	}

	public String getOpttype()
	{
		return this.opttype;
	}

	public int getResultcount()
	{
		return this.resultcount;
	}

	public void setOptname(String optname)
	{
		this.optname = optname;
	}

	public void setOpttype(String opttype)
	{
		this.opttype = opttype;
	}

	public void setResultcount(int resultcount)
	{
		this.resultcount = resultcount;
	}
}
