/*
 * Holds eleven string settings returned by a server call, on top of the shared BaseResult fields.
 * Every field is a plain String with one getter and one setter. Nothing is parsed, defaulted or
 * checked, so a caller reads back exactly the text that was set, or null if it was never set.
 */
package cn.com.wo.http.result;

public class ConfigResult extends BaseResult {

	/**
	 * A fixed id used by Java serialization. Changing it stops instances serialized with the old
	 * id from being read back.
	 */
	private static final long serialVersionUID = 754177989282401444L;
	/**
	 * Each value stays text. A caller that treats one as a flag or a number must parse it and
	 * handle null itself.
	 */
	private String adswitchs;
	private String lotterystatus;
	private String mutiloptuserswitchs;
	private String mvshowall;
	private String mvshowmore;
	private String ringuploadswitchs;
	/**
	 * This is separate from ringuploadswitchs. Each is set and read on its own, and neither falls
	 * back to the other.
	 */
	private String ringuploadswitchs46;
	private String status;
	private String subjecswitch;
	private String textinvitfriend;
	private String wapflushswitchs;

	public String getAdswitchs() {
		return adswitchs;
	}

	public String getLotterystatus() {
		return lotterystatus;
	}

	public String getMutiloptuserswitchs() {
		return mutiloptuserswitchs;
	}

	public String getMvshowall() {
		return mvshowall;
	}

	public String getMvshowmore() {
		return mvshowmore;
	}

	public String getRinguploadswitchs() {
		return ringuploadswitchs;
	}

	public String getRinguploadswitchs46() {
		return ringuploadswitchs46;
	}

	public String getStatus() {
		return status;
	}

	public String getSubjecswitch() {
		return subjecswitch;
	}

	public String getTextinvitfriend() {
		return textinvitfriend;
	}

	public String getWapflushswitchs() {
		return wapflushswitchs;
	}

	public void setAdswitchs(String adswitchs) {
		this.adswitchs = adswitchs;
	}

	public void setLotterystatus(String lotterystatus) {
		this.lotterystatus = lotterystatus;
	}

	public void setMutiloptuserswitchs(String mutiloptuserswitchs) {
		this.mutiloptuserswitchs = mutiloptuserswitchs;
	}

	public void setMvshowall(String mvshowall) {
		this.mvshowall = mvshowall;
	}

	public void setMvshowmore(String mvshowmore) {
		this.mvshowmore = mvshowmore;
	}

	public void setRinguploadswitchs(String ringuploadswitchs) {
		this.ringuploadswitchs = ringuploadswitchs;
	}

	public void setRinguploadswitchs46(String ringuploadswitchs46) {
		this.ringuploadswitchs46 = ringuploadswitchs46;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSubjecswitch(String subjecswitch) {
		this.subjecswitch = subjecswitch;
	}

	public void setTextinvitfriend(String textinvitfriend) {
		this.textinvitfriend = textinvitfriend;
	}

	public void setWapflushswitchs(String wapflushswitchs) {
		this.wapflushswitchs = wapflushswitchs;
	}
}
