/*
 * Result carrying a head-picture URL and an install flag; install is an int, so it defaults to 0
 * when never set.
 */
package cn.com.wo.http.result;

public class CheckInstallResult extends BaseResult {
	private static final long serialVersionUID = -7765237276632729140L;
	private String headpicurl;			//string 头像URL地址
	private int install;			//int 是否安装过客户端,1-安装，0-没安装
	public String getHeadpicurl() {
		return headpicurl;
	}
	public int getInstall() {
		return install;
	}
	public void setHeadpicurl(String headpicurl) {
		this.headpicurl = headpicurl;
	}
	public void setInstall(int install) {
		this.install = install;
	}

}
