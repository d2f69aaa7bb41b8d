/*
 * Stores a list of FScreen entries. Each entry carries time strings, a picture URL, a title, an
 * int open type and its own list of splashDownMusic resources. FlushScreenResult only stores and
 * returns the list; lookups happen on each FScreen. There, getSongDownloadInfo scans musicres for
 * the first resource whose type matches, and getCBRTRingInfo calls it with DATA_TYPE_FULL. The
 * DATA_TYPE_ and RES_TYPE_ constants are string codes. musicres must be set before any lookup
 * runs.
 */
package cn.com.wo.http.result;

import java.util.List;
import java.io.Serializable;
import java.util.Iterator;

public class FlushScreenResult extends BaseResult
{
	private static final long serialVersionUID = 7616139546695580771L;
	private List<FScreen> list;

	/**
	 * Returns the stored list itself, which is null until setList runs.
	 */
	@Override
	public List<FScreen> getList()
	{
		return this.list;
	}

	public void setList(List<FScreen> list)
	{
		this.list = list;
	}

/**
 * Declared static, so an instance can be created and serialized without an enclosing
 * FlushScreenResult.
 */
public static class FScreen implements Serializable {
	/**
	 * These codes are strings and are matched as text. For example, "2" matches, but " 2" does
	 * not.
	 */
	public static final String DATA_TYPE_CBRT = "1";
	public static final String DATA_TYPE_EMAIL = "3";
	public static final String DATA_TYPE_FULL = "2";
	public static final String DATA_TYPE_PICTURE = "0";
	public static final String DATA_TYPE_WEBOUTSIDEURL = "4";
	public static final String RES_TYPE_ALL = "0";
	public static final String RES_TYPE_COLORRING = "2";
	public static final String RES_TYPE_FULL_SONG = "4";
	public static final String RES_TYPE_LISTNE = "1";
	public static final String RES_TYPE_MV = "5";
	public static final String RES_TYPE_TONERING = "3";

	private static final long serialVersionUID = -4479656491293622486L;
	private String btime;
	private String ctime;
	private String datatype;
	private String etime;
	private String fstype;
	private String fsvalue;
	private List<splashDownMusic> musicres;
	private String objectid;
	private int opentype;
	private String picurl;
	private String title;
	private String weboutsideurl;

	public String getBtime() {
		return this.btime;
	}

	/**
	 * Passes DATA_TYPE_FULL, the string "2". The result is the first musicres entry whose type
	 * equals "2" ignoring case, or null if there is none.
	 */
	public splashDownMusic getCBRTRingInfo()
	{
		return getSongDownloadInfo(DATA_TYPE_FULL);
	}

	public String getCtime() {
		return this.ctime;
	}

	public String getDatatype() {
		return this.datatype;
	}

	public String getEtime() {
		return this.etime;
	}

	public String getFstype() {
		return this.fstype;
	}

	public String getFsvalue() {
		return this.fsvalue;
	}

	public List<splashDownMusic> getMusicres() {
		return this.musicres;
	}

	public String getObjectid() {
		return this.objectid;
	}

	public int getOpentype() {
		return this.opentype;
	}

	public String getPicurl() {
		return this.picurl;
	}

	// Returns the first resource whose type matches, ignoring case, or null.
	public splashDownMusic getSongDownloadInfo(String type) {
		// musicres must be non-null here. An empty list returns null on the first pass of the
		// loop.
		Iterator<splashDownMusic> iterator = this.musicres.iterator();
		splashDownMusic music;
		do {
			if (!iterator.hasNext())
				return null;
			music = iterator.next();
		} while (!type.equalsIgnoreCase(music.getType()));
		return music;
	}

	public String getTitle() {
		return this.title;
	}

	public String getWeboutsideurl() {
		return this.weboutsideurl;
	}

	public void setBtime(String btime) {
		this.btime = btime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public void setFstype(String fstype) {
		this.fstype = fstype;
	}

	public void setFsvalue(String fsvalue) {
		this.fsvalue = fsvalue;
	}

	public void setMusicres(List<splashDownMusic> musicres) {
		this.musicres = musicres;
	}

	public void setObjectid(String objectid) {
		this.objectid = objectid;
	}

	public void setOpentype(int opentype) {
		this.opentype = opentype;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setWeboutsideurl(String weboutsideurl) {
		this.weboutsideurl = weboutsideurl;
	}

	@Override
	public String toString() {
		// Prints only the type, value, picture URL and the three time fields. title, datatype,
		// opentype and musicres are left out.
		return "type : " + this.fstype + " valuse " + this.fsvalue + " url "
				+ this.picurl + " btime " + this.btime + " ctime "
				+ this.ctime + " etime " + this.etime;
	}
}
}
