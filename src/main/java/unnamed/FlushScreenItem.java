/*
 * Serializable holder for one splash-screen entry. It carries a display window (btime to etime,
 * epoch milliseconds), a batch time ctime, a datatype code, and the picture, song or web-link
 * fields that belong to that code. FlushScreenManager2 fills it from server results or stored JSON
 * and writes it back. toSongItem turns its song fields into a LocalSong.
 */
package unnamed;

import java.io.Serializable;

public final class FlushScreenItem implements Serializable {
	private static final long serialVersionUID = -3252477385124881907L;
	/**
	 * btime and etime bound the period in which the entry counts as valid; ctime becomes the name
	 * of its cached image file.
	 */
	private long btime;
	private long ctime;
	/**
	 * Defaults to "0", the type addScreen handles by setting only picurl, and also the type
	 * loadScreenBitmap falls back to.
	 */
	private String datatype = "0";
	private long etime;
	private String fileurl;
	private String name;
	/**
	 * opentype, title and weboutsideurl are set by addScreen only for datatype "4" entries.
	 */
	private int opentype;
	private String picurl;
	private String singer;
	private int songid;
	private String title;
	private String weboutsideurl;

	/**
	 * Builds a LocalSong from fileurl with songid as its string id (songid 123 gives "123"), and
	 * copies name, singer and fileurl into a new SongDetail. For types other than "1" and "2",
	 * addScreen leaves these fields unset.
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

	public final void setBtime(long btime) {
		this.btime = btime;
	}

	public final void setCtime(long ctime) {
		this.ctime = ctime;
	}

	public final void setDatatype(String datatype) {
		this.datatype = datatype;
	}

	public final void setEtime(long etime) {
		this.etime = etime;
	}

	public final void setFileurl(String fileurl) {
		this.fileurl = fileurl;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setOpentype(int opentype) {
		this.opentype = opentype;
	}

	public final void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public final void setSinger(String singer) {
		this.singer = singer;
	}

	public final void setSongid(int songid) {
		this.songid = songid;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setWeboutsideurl(String weboutsideurl) {
		this.weboutsideurl = weboutsideurl;
	}
}
