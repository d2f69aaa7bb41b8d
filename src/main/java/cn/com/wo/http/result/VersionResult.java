package cn.com.wo.http.result;

import java.io.Serializable;

/**
 * Response for the version check. Every field is a String, including needupdate, so callers
 * compare its text rather than test a boolean.
 */
public class VersionResult extends BaseResult implements Serializable {
	/**
	 * Changing this id makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 2780818868133761152L;
	/**
	 * 下载地址.
	 */
	private String downloadurl;
	/**
	 * 是否有新版本.
	 */
	private String needupdate;
	/**
	 * 更新信息.
	 */
	private String updateinfo;
	/**
	 * 最新版本的版本号.
	 */
	private String updateversion;
/**
 * 下载地址.
 * @return
 */
	public String getDownloadurl() {
		return this.downloadurl;
	}
/**
 * 是否有新版本.
 * @return
 */
	public String getNeedupdate() {
		return this.needupdate;
	}
/**
 * 更新信息.
 * @return
 */
	public String getUpdateinfo() {
		return this.updateinfo;
	}
/**
 * 最新版本的版本号.
 * @return
 */
	public String getUpdateversion() {
		return this.updateversion;
	}
/**
 * 下载地址.
 * @param downloadurl 下载地址.
 */
	public void setDownloadurl(String downloadurl) {
		this.downloadurl = downloadurl;
	}
/**
 * 是否有新版本.
 * @param needupdate 是否有新版本.
 */
	public void setNeedupdate(String needupdate) {
		this.needupdate = needupdate;
	}
/**
 * 更新信息.
 * @param updateinfo 更新信息.
 */
	public void setUpdateinfo(String updateinfo) {
		this.updateinfo = updateinfo;
	}
/**
 * 最新版本的版本号.
 * @param updateversion 最新版本的版本号.
 */
	public void setUpdateversion(String updateversion) {
		this.updateversion = updateversion;
	}
}
