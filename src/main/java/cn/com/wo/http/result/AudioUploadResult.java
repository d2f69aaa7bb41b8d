/*
 * Result of an audio upload holding three independent strings with plain accessors; none is
 * checked or derived, so any may be null if never set.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

public class AudioUploadResult extends BaseResult implements Serializable{
	private static final long serialVersionUID = 82737566553301004L;
	private String imgurl;		//string 声音秀图片URL地址
	private String fileurl;		//string MP3文件URL 地址
	private String audioid;		//string 文件ID
	public String getAudioid() {
		return audioid;
	}
	public String getFileurl() {
		return fileurl;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setAudioid(String audioid) {
		this.audioid = audioid;
	}
	public void setFileurl(String fileurl) {
		this.fileurl = fileurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

}
