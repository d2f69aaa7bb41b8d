/*
 * Holds the login response's default ring name and a LoginResult$UserBaseInfo. getAppConfig
 * combines both into a new UserInfo.
 */
package cn.com.wo.http.result;

import unnamed.UserInfo;

public class LoginResult extends BaseResult
{
	private static final long serialVersionUID = 1621278053219093984L;
	private String defringname;
	private LoginResult$UserBaseInfo userbaseinfo;

	/**
	 * Builds a new UserInfo on each call, and userbaseinfo must be set first. productstatus2
	 * feeds productstatus, defringname feeds currentCbrt, and optcode is not copied.
	 */
	public UserInfo getAppConfig()
	{
		// Only strings and ints are passed across, never the userbaseinfo object itself. Later
		// changes to this result therefore do not alter a UserInfo that was already returned.
		UserInfo appConfig = new UserInfo();
		appConfig.setIcon(this.userbaseinfo.getHeadpicurl());
		appConfig.setMsisdn(this.userbaseinfo.getMsisdn());
		appConfig.setUserid(this.userbaseinfo.getUserid());
		appConfig.setNickname(this.userbaseinfo.getNickname());
		appConfig.setProductstatus(this.userbaseinfo.getProductstatus2());
		appConfig.setVipstatus(this.userbaseinfo.getVipstatus());
		appConfig.setRingstatus(this.userbaseinfo.getRingstatus());
		// defringname is passed exactly as stored, including null.
		appConfig.setCurrentCbrt(this.defringname);
		appConfig.setUsernettype(this.userbaseinfo.getUsernettype());
		return appConfig;
	}

	public String getDefringname()
	{
		return this.defringname;
	}

	public LoginResult$UserBaseInfo getUserbaseinfo()
	{
		return this.userbaseinfo;
	}

	public void setDefringname(String defringname)
	{
		this.defringname = defringname;
	}

	/**
	 * Replaces the whole UserBaseInfo, so the next getAppConfig call reads from the new one.
	 */
	public void setUserbaseinfo(LoginResult$UserBaseInfo userbaseinfo)
	{
		this.userbaseinfo = userbaseinfo;
	}
}
