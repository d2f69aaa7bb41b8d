/*
 * Serializable bean describing one music box type: its picture URL, display name and type code,
 * all held as strings.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

public class MusicboxLabel implements Serializable {

	/**
	 * musicboxtypepicurl	String	彩盒图片URL
	 * musicboxtypename	String	彩盒类型的名称	周目乐铃
	 * musicboxtype		String	彩盒类型	185
	 */
	private static final long serialVersionUID = 421646880252375301L;
	private String musicboxtypepicurl;
	private String musicboxtypename;
	/**
	 * The type code is kept as a string, e.g. "185" in the table, so compare it with equals rather
	 * than as a number.
	 */
	private String musicboxtype;

	public String getMusicboxtype() {
		return musicboxtype;
	}

	public String getMusicboxtypename() {
		return musicboxtypename;
	}

	public String getMusicboxtypepicurl() {
		return musicboxtypepicurl;
	}

	public void setMusicboxtype(String musicboxtype) {
		this.musicboxtype = musicboxtype;
	}

	public void setMusicboxtypename(String musicboxtypename) {
		this.musicboxtypename = musicboxtypename;
	}

	public void setMusicboxtypepicurl(String musicboxtypepicurl) {
		this.musicboxtypepicurl = musicboxtypepicurl;
	}

}
