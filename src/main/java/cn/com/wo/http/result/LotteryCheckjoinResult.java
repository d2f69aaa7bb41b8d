/*
 * Carries four status strings on top of BaseResult, with plain getters and setters.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

public class LotteryCheckjoinResult extends BaseResult implements Serializable
{
	private static final long serialVersionUID = 6847335236917333818L;
	/**
	 * All four fields are null until set, and this class never checks or converts them.
	 */
	private String checkcode;
	private String flowpackstatus;
	private String joinstatus;
	/**
	 * Kept as text; this class does no time parsing.
	 */
	private String servertime;

	public String getCheckcode()
	{
		return this.checkcode;
	}

	public String getFlowpackstatus()
	{
		return this.flowpackstatus;
	}

	public String getJoinstatus()
	{
		return this.joinstatus;
	}

	public String getServertime()
	{
		return this.servertime;
	}

	public void setCheckcode(String checkcode)
	{
		this.checkcode = checkcode;
	}

	public void setFlowpackstatus(String flowpackstatus)
	{
		this.flowpackstatus = flowpackstatus;
	}

	public void setJoinstatus(String joinstatus)
	{
		this.joinstatus = joinstatus;
	}

	public void setServertime(String servertime)
	{
		this.servertime = servertime;
	}
}
