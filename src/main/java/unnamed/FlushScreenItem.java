package unnamed;

import java.io.Serializable;

/**
 * One splash entry. Times are epoch milliseconds, and the entry is valid while btime < now <
 * etime. ctime names its image file. Which fields are set depends on datatype, which defaults to
 * "0".
 */
public final class FlushScreenItem implements Serializable {
	/**
	 * Must stay fixed so that serialized entries can still be read.
	 */
	private static final long serialVersionUID = -3252477385124881907L;
	private long btime;
	private long ctime;
	private String datatype = "0";
	private long etime;
	private String fileurl;
	private String name;
	private int opentype;
	private String picurl;
	private String singer;
	private int songid;
	private String title;
	private String weboutsideurl;

	/**
	 * Builds a playable item from fileurl. The id is songid as a decimal string, so an unset
	 * songid gives "0".
	 */
	public final LocalSong toSongItem() {
		LocalSong item = new LocalSong(fileurl);
		item.setId(String.valueOf(songid));
		SongDetail detail = new SongDetail();
		detail.mTitle = name;
		detail.mAuthor = singer;
		detail.mSongUrl = fileurl;
		item.setMusicInfo(detail);
		return item;
	}

	public final long getBtime() {
		return this.btime;
	}

	public final long getCtime() {
		return this.ctime;
	}

	public final String getDatatype() {
		return this.datatype;
	}

	public final long getEtime() {
		return this.etime;
	}

	public final String getFileurl() {
		return this.fileurl;
	}

	public final String getName() {
		return this.name;
	}

	public final int getOpentype() {
		return this.opentype;
	}

	public final String getPicurl() {
		return this.picurl;
	}

	public final String getSinger() {
		return this.singer;
	}

	public final int getSongid() {
		return this.songid;
	}

	public final String getTitle() {
		return this.title;
	}

	public final String getWeboutsideurl() {
		return this.weboutsideurl;
	}

	public final void setBtime(long paramLong) {
		this.btime = paramLong;
	}

	public final void setCtime(long paramLong) {
		this.ctime = paramLong;
	}

	public final void setDatatype(String paramString) {
		this.datatype = paramString;
	}

	public final void setEtime(long paramLong) {
		this.etime = paramLong;
	}

	public final void setFileurl(String paramString) {
		this.fileurl = paramString;
	}

	public final void setName(String paramString) {
		this.name = paramString;
	}

	public final void setOpentype(int paramInt) {
		this.opentype = paramInt;
	}

	public final void setPicurl(String paramString) {
		this.picurl = paramString;
	}

	public final void setSinger(String paramString) {
		this.singer = paramString;
	}

	public final void setSongid(int paramInt) {
		this.songid = paramInt;
	}

	public final void setTitle(String paramString) {
		this.title = paramString;
	}

	public final void setWeboutsideurl(String paramString) {
		this.weboutsideurl = paramString;
	}
}
