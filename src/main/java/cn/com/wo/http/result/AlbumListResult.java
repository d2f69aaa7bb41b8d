/*
 * Holds a total record count and a list of Album entries, each a flat set of strings plus a song
 * count. getList returns the stored list as it is, neither wrapped nor copied.
 */
package cn.com.wo.http.result;

import java.io.Serializable;
import java.util.List;

public class AlbumListResult extends BaseResult {

	private static final long serialVersionUID = -1949795294451478892L;
	private int resultcount;	//int 记录总条数
	/**
	 * Null until set, and getList then returns null.
	 */
	private List<Album> list;
	/**
	 * Overrides the base class method with the concrete Album element type.
	 */
	@Override
	public List<Album> getList() {
		return list;
	}

	public int getResultcount() {
		return resultcount;
	}

	/**
	 * Stores the caller's list reference, so later changes to that list show through getList.
	 */
	public void setList(List<Album> list) {
		this.list = list;
	}

	public void setResultcount(int resultcount) {
		this.resultcount = resultcount;
	}

	/**
	 * Static nested, so an Album can be created and serialized without an enclosing result.
	 */
	public static class Album implements Serializable {

		private static final long serialVersionUID = -9130538612632786721L;
		private String albumid;			//string 内容的标识
		private String albumname;		//string 内容名称
		private String singerid;		//string 歌手ID
		private String singername;		//string 歌手名称
		private int songcount;			//int 专辑内容数量
		private String publishtime;		//string 发行时间
		private String albumdesc;		//string 专辑介绍
		/**
		 * Spelled stylelable here and in its accessors, which fixes the bean property name.
		 */
		private String stylelable;		//string 风格标签
		private String picurl;			//string 专辑内容的图片地址
		
		public String getAlbumdesc() {
			return albumdesc;
		}
		public String getAlbumid() {
			return albumid;
		}
		public String getAlbumname() {
			return albumname;
		}
		public String getPicurl() {
			return picurl;
		}
		public String getPublishtime() {
			return publishtime;
		}
		public String getSingerid() {
			return singerid;
		}
		public String getSingername() {
			return singername;
		}
		public int getSongcount() {
			return songcount;
		}
		public String getStylelable() {
			return stylelable;
		}
		public void setAlbumdesc(String albumdesc) {
			this.albumdesc = albumdesc;
		}
		public void setAlbumid(String albumid) {
			this.albumid = albumid;
		}
		public void setAlbumname(String albumname) {
			this.albumname = albumname;
		}
		public void setPicurl(String picurl) {
			this.picurl = picurl;
		}
		public void setPublishtime(String publishtime) {
			this.publishtime = publishtime;
		}
		public void setSingerid(String singerid) {
			this.singerid = singerid;
		}
		public void setSingername(String singername) {
			this.singername = singername;
		}
		public void setSongcount(int songcount) {
			this.songcount = songcount;
		}
		public void setStylelable(String stylelable) {
			this.stylelable = stylelable;
		}
		/**
		 * Prints only id and name; the other seven fields are left out.
		 */
		@Override
		public String toString() {
			return "Album [albumid=" + albumid + ", albumname=" + albumname + "]";
		}

	}

}
