package unnamed;

import android.content.Context;

/**
 * The signed-in user and the switches the service config sends. UserSession keeps the one
 * instance and saves it to the "appconfig" preferences.
 */
public final class UserInfo {

	private String msisdn = "";
	private String netMsisdn = "";
	private String simMsisdn = "";
	private String nickname = "";
	private String userid = "";
	private String icon = "";
	private int usernettype;
	private int ringstatus;
	private int productstatus;
	private int vipstatus;
	private String userType = "CUCC";
	private String currentCbrt = "";
	private boolean crbtPassword;
	private boolean firstRun = true;
	private boolean diyOpen = true;
	private boolean allUserSupport;
	private boolean splashAdsSupport;
	private boolean wapflushswitchs;
	private boolean autoLogin;
	private boolean needFinishMyOrderActivity;
	private boolean needRefreshMyMusicBox;
	private boolean lotteryStatus;
	private int loginWay;
	private String subjecswitch;
	private boolean mvShowAll;
	private boolean mvShowMore;
	private String textInvitFriend;
	private boolean configLoaded;

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	/**
	 * The login number, else the number the network detected, else the SIM's.
	 */
	public String getMsisdnFromAll() {
		if (!CommonUtils.isBlank(msisdn)) {
			return msisdn;
		}
		if (!CommonUtils.isBlank(netMsisdn)) {
			return netMsisdn;
		}
		return simMsisdn;
	}

	public String getNetMsisdn() {
		return netMsisdn;
	}

	public void setNetMsisdn(String netMsisdn) {
		this.netMsisdn = netMsisdn;
	}

	public String getSimMsisdn() {
		return simMsisdn;
	}

	public void setSimMsisdn(String simMsisdn) {
		this.simMsisdn = simMsisdn;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getUsernettype() {
		return usernettype;
	}

	public void setUsernettype(int usernettype) {
		this.usernettype = usernettype;
	}

	public int getRingstatus() {
		return ringstatus;
	}

	public void setRingstatus(int ringstatus) {
		this.ringstatus = ringstatus;
	}

	public int getProductstatus() {
		return productstatus;
	}

	public void setProductstatus(int productstatus) {
		this.productstatus = productstatus;
	}

	public int getVipstatus() {
		return vipstatus;
	}

	public void setVipstatus(int vipstatus) {
		this.vipstatus = vipstatus;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getCurrentCbrt() {
		return currentCbrt;
	}

	public void setCurrentCbrt(String currentCbrt) {
		this.currentCbrt = currentCbrt;
	}

	/**
	 * Sets the default ring's name and saves it at once.
	 */
	public void setDefaultRingName(String name, Context context) {
		this.currentCbrt = name;
		UserSession.saveRingName(context);
	}

	public boolean isCrbtPassword() {
		return crbtPassword;
	}

	public void setCrbtPassword(boolean crbtPassword) {
		this.crbtPassword = crbtPassword;
	}

	public boolean isFirstRun() {
		return firstRun;
	}

	public void setFirstRun(boolean firstRun) {
		this.firstRun = firstRun;
	}

	public boolean isDiyOpen() {
		return diyOpen;
	}

	public void setDiyOpen(boolean diyOpen) {
		this.diyOpen = diyOpen;
	}

	public boolean isAllUserSupport() {
		return allUserSupport;
	}

	public void setAllUserSupport(boolean allUserSupport) {
		this.allUserSupport = allUserSupport;
	}

	public boolean isSplashAdsSupport() {
		return splashAdsSupport;
	}

	public void setSplashAdsSupport(boolean splashAdsSupport) {
		this.splashAdsSupport = splashAdsSupport;
	}

	public boolean isWapFlushSwitch() {
		return wapflushswitchs;
	}

	public void setWapFlushSwitch(boolean wapflushswitchs) {
		this.wapflushswitchs = wapflushswitchs;
	}

	/**
	 * Whether the start logs in with the number the network detects instead of asking.
	 */
	public boolean isAutoLogin() {
		return autoLogin;
	}

	public void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}

	public boolean isNeedFinishMyOrderActivity() {
		return needFinishMyOrderActivity;
	}

	public void setNeedFinishMyOrderActivity(boolean needFinishMyOrderActivity) {
		this.needFinishMyOrderActivity = needFinishMyOrderActivity;
	}

	public boolean isNeedRefreshMyMusicBox() {
		return needRefreshMyMusicBox;
	}

	public void setNeedRefreshMyMusicBox(boolean needRefreshMyMusicBox) {
		this.needRefreshMyMusicBox = needRefreshMyMusicBox;
	}

	/**
	 * Whether the lottery (award) is open; kept in the "appconfig" preferences as "lotterystatus".
	 */
	public boolean hasAward() {
		return lotteryStatus;
	}

	public void setLotteryStatus(Context context, boolean lotteryStatus) {
		this.lotteryStatus = lotteryStatus;
		context.getSharedPreferences("appconfig", Context.MODE_PRIVATE).edit()
				.putBoolean("lotterystatus", lotteryStatus).commit();
	}

	public int getLoginWay() {
		return loginWay;
	}

	public void setLoginWay(int loginWay) {
		this.loginWay = loginWay;
	}

	/**
	 * The subject switch from the config: "1" shows subjects.
	 */
	public boolean isSubjectEnabled() {
		return "1".equals(subjecswitch);
	}

	public void setSubjecswitch(String subjecswitch) {
		this.subjecswitch = subjecswitch;
	}

	public boolean isMVShowAll() {
		return mvShowAll;
	}

	public boolean isMVShowMore() {
		return mvShowMore;
	}

	public void setMVShowAll(boolean mvShowAll) {
		this.mvShowAll = mvShowAll;
	}

	public void setMVShowMore(boolean mvShowMore) {
		this.mvShowMore = mvShowMore;
	}

	public String getTextInvitFriend() {
		return textInvitFriend;
	}

	public void setTextInvitFriend(String textInvitFriend) {
		this.textInvitFriend = textInvitFriend;
	}

	/**
	 * Whether this process's config request has ended; ConfigCallback2 sets it, then broadcasts
	 * "act_config_complete".
	 */
	public boolean isConfigLoaded() {
		return configLoaded;
	}

	public void setConfigLoaded(boolean configLoaded) {
		this.configLoaded = configLoaded;
	}
}
