/*
 * Holds the client and usage values that ReportManager fills before each report, and joins them
 * into one pipe-separated line in toString. The getters and setters only read and write fields, so
 * toString holds all the logic. String fields start as empty strings, so an unset string adds
 * nothing between its separators unless it has been set to null.
 */
package unnamed;

import java.io.Serializable;

public final class ClientInfo implements Serializable {
	private String proVersion = "";			// 产品版本号
	
	private String sessionId = "";			// 会话SessionID
	
	/**
	 * ReportManager always sets this to 3 in its constructor.
	 */
	private int runWay;						// 启动方式
	
	private int windowMode;					// 窗口模式
	
	/**
	 * ReportManager writes a value from 1 to 9 here, or 999 when no valid skin level is found.
	 */
	private int skin;						// 皮肤
	
	private int funcKey;					// 功能键
	
	private int isButton;					// 是否按钮
	
	private String loginUser = "";			// 登录用户
	
	private int loginWay = 0;				// 登录方式
	
	private String localTime = "";			// 行为发生时， 本地时间戳  
	
	private String osType = "";				// 操作系统信息
	
	private String screenResolution = "";	// 屏幕分辨率

	private String language = "";			// 系统语言编码(ISO 639-1)
	
	private int clientVersion;				// 客户端版本
	private String channel = "";			// 渠道
	private String hardwareModel = "";		// 硬件型号
	
	/**
	 * ReportManager sets this to 1 in its constructor.
	 */
	private int playIsBuffer;
	/**
	 * ReportManager sets this from the listen-and-save setting on each report.
	 */
	private int playIsDownload;				// 下载并收听标志（0：未开启，1：开启）
	/**
	 * ReportManager maps WIFI to 1, _3GWAP to 2, NET to 3 and anything else to 999.
	 */
	private int network;					// 网络
	/**
	 * ReportManager passes modes 1 and 2 through and writes 999 for any other mode.
	 */
	private int toneQuality;				// 音质
	
	private int lyricsRows = 0;
	private String keyword = "";
	
	/**
	 * 对象拼装成字符串
	 */
	@Override
	public final String toString() {
		// The order of appends here is the output format, and it differs from the declaration
		// order. network comes right after hardwareModel, followed by lyricsRows, keyword,
		// toneQuality, playIsBuffer and playIsDownload. Reordering any line moves every later
		// value to another position.
		StringBuffer buffer = new StringBuffer();
		
		buffer.append(proVersion).append("|");
		buffer.append(sessionId).append("|");
		buffer.append(runWay).append("|");
		buffer.append(windowMode).append("|");
		
		buffer.append(skin).append("|");
		buffer.append(funcKey).append("|");
		buffer.append(isButton).append("|");
		
		buffer.append(loginUser).append("|");
		// loginWay and lyricsRows write an empty field instead of the number when they are zero or
		// negative. For example, loginWay 0 gives "||" at that spot, while 2 gives "|2|".
		buffer.append((loginWay > 0) ? (loginWay + "") : "").append("|");
		buffer.append(localTime).append("|");
		buffer.append(osType).append("|");
		buffer.append(screenResolution).append("|");
		buffer.append(language).append("|");
		buffer.append(clientVersion).append("|");
		
		buffer.append(channel).append("|");
		buffer.append(hardwareModel).append("|");
		
		buffer.append(network).append("|");
		
		buffer.append((lyricsRows > 0) ? (lyricsRows + "") : "").append("|");
		// String values are written as they are, so a "|" inside keyword or any other string adds
		// a field and shifts every later value.
		buffer.append(keyword).append("|");
		buffer.append(toneQuality).append("|");
		buffer.append(playIsBuffer).append("|");
		// The last value has no trailing separator, so the 22 values are joined by 21 separators.
		buffer.append(playIsDownload);
		
        return buffer.toString();
    }

	public final String getProVersion() {
		return proVersion;
	}

	public final void setProVersion(String proVersion) {
		this.proVersion = proVersion;
	}

	public final String getSessionId() {
		return sessionId;
	}

	public final void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public final int getRunWay() {
		return runWay;
	}

	public final void setRunWay(int runWay) {
		this.runWay = runWay;
	}

	public final int getWindowMode() {
		return windowMode;
	}

	public final void setWindowMode(int windowMode) {
		this.windowMode = windowMode;
	}

	public final int getSkin() {
		return skin;
	}

	public final void setSkin(int skin) {
		this.skin = skin;
	}

	public final int getFuncKey() {
		return funcKey;
	}

	public final void setFuncKey(int funcKey) {
		this.funcKey = funcKey;
	}

	public final int getIsButton() {
		return isButton;
	}

	public final void setIsButton(int isButton) {
		this.isButton = isButton;
	}

	public final String getLoginUser() {
		return loginUser;
	}

	public final void setLoginUser(String loginUser) {
		this.loginUser = loginUser;
	}
	
	public final int getLoginWay() {
		return loginWay;
	}

	public final void setLoginWay(int loginWay) {
		this.loginWay = loginWay;
	}

	public final String getLocalTime() {
		return localTime;
	}

	public final void setLocalTime(String localTime) {
		this.localTime = localTime;
	}

	public final String getOsType() {
		return osType;
	}

	public final void setOsType(String osType) {
		this.osType = osType;
	}

	public final String getScreenResolution() {
		return screenResolution;
	}

	public final void setScreenResolution(String screenResolution) {
		this.screenResolution = screenResolution;
	}

	public final String getLanguage() {
		return language;
	}

	public final void setLanguage(String language) {
		this.language = language;
	}
	
	public final int getClientVersion() {
		return clientVersion;
	}

	public final void setClientVersion(int clientVersion) {
		this.clientVersion = clientVersion;
	}

	public final String getChannel() {
		return channel;
	}

	public final void setChannel(String channel) {
		this.channel = channel;
	}

	public final String getHardwareModel() {
		return hardwareModel;
	}

	public final void setHardwareModel(String hardwareModel) {
		this.hardwareModel = hardwareModel;
	}
	
	public final int getPlayIsBuffer() {
		return playIsBuffer;
	}

	public final void setPlayIsBuffer(int playIsBuffer) {
		this.playIsBuffer = playIsBuffer;
	}
	
	public final int getPlayIsDownload() {
		return playIsDownload;
	}

	public final void setPlayIsDownload(int playIsDownload) {
		this.playIsDownload = playIsDownload;
	}
	
	public final int getNetwork() {
		return network;
	}

	public final void setNetwork(int network) {
		this.network = network;
	}
	
	public final int getToneQuality() {
		return toneQuality;
	}

	public final void setToneQuality(int toneQuality) {
		this.toneQuality = toneQuality;
	}
	
	public final int getLyricsRows() {
		return lyricsRows;
	}

	public final void setLyricsRows(int lyricsRows) {
		this.lyricsRows = lyricsRows;
	}
	
	public final String getKeyword() {
		return keyword;
	}

	public final void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
