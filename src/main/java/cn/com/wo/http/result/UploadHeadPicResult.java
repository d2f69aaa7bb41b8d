/*
 * Adds one headpicurl String to BaseResult, stored and returned as given, and null until set.
 */
package cn.com.wo.http.result;

/* 功能：	上传用户头像
 */ 
public class UploadHeadPicResult extends  BaseResult{
	private static final long serialVersionUID = 1621278053219093984L;
	private String headpicurl; 

	public String getHeadpicurl() {
		return headpicurl;
	}

	public void setHeadpicurl(String headpicurl) {
		this.headpicurl = headpicurl;
	}
	
}
