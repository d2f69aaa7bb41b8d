package cn.com.wo.http.result;

import java.io.Serializable;

public class AlbumContent extends MusicEntry implements Serializable {
	/**
	 * Fixed so the serialized form is tied to this value rather than to the field set; changing it
	 * makes earlier serialized objects unreadable.
	 */
	private static final long serialVersionUID = -2241977693147393054L;
	private String contentid;    //string 内容的标识
	private String singerpicpath;//string 歌曲封面
	private String copyrightid;//	string 版权ID
	private String singerid;//	string 歌手ID

	public String getContentid() {
		return contentid;
	}
	public String getCopyrightid() {
		return copyrightid;
	}
	public String getSingerid() {
		return singerid;
	}
	public String getSingerpicpath() {
		return singerpicpath;
	}
	public void setContentid(String contentid) {
		this.contentid = contentid;
	}
	public void setCopyrightid(String copyrightid) {
		this.copyrightid = copyrightid;
	}

	public void setSingerid(String singerid) {
		this.singerid = singerid;
	}

	public void setSingerpicpath(String singerpicpath) {
		this.singerpicpath = singerpicpath;
	}

}
