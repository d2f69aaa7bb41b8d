/*
 * Wraps the detail of one song board in a BaseResult: the outer class holds a single
 * SongboardInfo, whose songdate list carries SongboardMusic rows. SongboardInfo.getList turns
 * those rows into MusicListItem objects on every call, so callers get a fresh list built from
 * whatever songdate holds at that moment. SongboardMusic stores its numeric ids and duration as
 * longs but also accepts ints through overloaded setters.
 */
package cn.com.wo.http.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.MusicListItem;

public class SongboardInfoResult extends BaseResult{
	private static final long serialVersionUID = 7362074266827392167L;
	/**
	 * Null until setInfo is called; getInfo returns it as stored, with no default.
	 */
	private SongboardInfo info;

	public SongboardInfo getInfo() {
		return info;
	}

	public void setInfo(SongboardInfo info) {
		this.info = info;
	}

	/**
	 * Detail of one board; unlike Songboard, songnum is an int here, and the song rows come along
	 * in songdate.
	 */
	public static class SongboardInfo implements Serializable{
		private static final long serialVersionUID = 3674143748730482540L;
		private String coverimg;
		private String createname;
		private String createtime;
		private int listennum;// 收听数量
		/**
		 * Raw rows as set; getSongdate reads them back unchanged, and getHttpMusicItemV3 converts
		 * them for getList.
		 */
		private List<SongboardMusic> songdate;
		private String songboarddesc;// 描述
		private String songboardid;
		private int songnum;
		private String tagname;
		private String title;// 标题
		private int voteflag;// 是否对该榜单投了票，值为0时未投票，值为1时为已投票
		private int votenum;// 投票的次数
		private int score;//热值
		
		/**
		 * Builds a new list on each call. A null songdate gives an empty list; otherwise there is
		 * one MusicListItem per row, in the same order. For 3 rows the list is created with
		 * capacity 8 but holds 3 items; the extra 5 slots only spare a regrow if the caller
		 * appends a few items.
		 */
		private List<MusicListItem> getHttpMusicItemV3(){
			List<MusicListItem> list = null;
			if(songdate == null) {
				list = new ArrayList<MusicListItem>(0);
			} else {
				int size=songdate.size();
				list= new ArrayList<MusicListItem>(size + 5);
				for(SongboardMusic songboardMusic:songdate){
					list.add(new MusicListItem(songboardMusic));
				}
			}
			return list;
		}
		public String getCoverimg() {
			return coverimg;
		}
		public String getCreatename() {
			return createname;
		}
		public String getCreatetime() {
			return createtime;
		}
		/**
		 * Changes to the returned list never reach songdate, since the list is built anew, and
		 * repeated calls also create new MusicListItem objects each time.
		 */
		public List<MusicListItem> getList(){
			return getHttpMusicItemV3();
		}
		public int getListennum() {
			return listennum;
		}
		public int getScore() {
			return score;
		}
		public String getSongboarddesc() {
			return songboarddesc;
		}
		public String getSongboardid() {
			return songboardid;
		}
		public List<SongboardMusic> getSongdate() {
			return songdate;
		}
		public int getSongnum() {
			return songnum;
		}
		public String getTagname() {
			return tagname;
		}
		public String getTitle() {
			return title;
		}
		public int getVoteflag() {
			return voteflag;
		}
		public int getVotenum() {
			return votenum;
		}
		public void setCoverimg(String coverimg) {
			this.coverimg = coverimg;
		}
		public void setCreatename(String createname) {
			this.createname = createname;
		}
		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}
		public void setListennum(int listennum) {
			this.listennum = listennum;
		}
		public void setScore(int score) {
			this.score = score;
		}
		public void setSongboarddesc(String songboarddesc) {
			this.songboarddesc = songboarddesc;
		}
		public void setSongboardid(String songboardid) {
			this.songboardid = songboardid;
		}
		public void setSongdate(List<SongboardMusic> songdate) {
			this.songdate = songdate;
		}
		public void setSongnum(int songnum) {
			this.songnum = songnum;
		}
		public void setTagname(String tagname) {
			this.tagname = tagname;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setVoteflag(int voteflag) {
			this.voteflag = voteflag;
		}
		public void setVotenum(int votenum) {
			this.votenum = votenum;
		}
		
	}

	/**
	 * One song row of a board; id, songid, singerid and duration are longs.
	 */
	public static class SongboardMusic implements Serializable{
		/**
		 * Serialization id for the row class; changing it breaks reading rows that were serialized
		 * before.
		 */
		private static final long serialVersionUID = 3624587244543452237L;
		private String contentid;
		private long duration;
		private long id;
		private String listenurl;
		private long singerid;
		private String singername;
		private String singerpicpath;
		private long songid;
		private String songname;
		private String songno;
		private int voteflag;// 是否对该歌曲投了票，值为0时未投票，值为1时为已投票
		private int votenum;// 投票的次数
		public String getContentid() {
			return contentid;
		}
		public long getDuration() {
			return duration;
		}
		public long getId() {
			return id;
		}
		public String getListenurl() {
			return listenurl;
		}
		public long getSingerid() {
			return singerid;
		}
		public String getSingername() {
			return singername;
		}
		public String getSingerpicpath() {
			return singerpicpath;
		}
		public long getSongid() {
			return songid;
		}
		public String getSongname() {
			return songname;
		}
		public String getSongno() {
			return songno;
		}
		public int getVoteflag() {
			return voteflag;
		}
		public int getVotenum() {
			return votenum;
		}
		public void setContentid(String contentid) {
			this.contentid = contentid;
		}
		/**
		 * The int overloads of setDuration, setId, setSingerid and setSongid widen into the same
		 * long field, so setId(42) and setId(42L) both store 42L.
		 */
		public void setDuration(int duration) {
			this.duration = duration;
		}
		public void setDuration(long duration) {
			this.duration = duration;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setId(long id) {
			this.id = id;
		}
		public void setListenurl(String listenurl) {
			this.listenurl = listenurl;
		}
		public void setSingerid(int singerid) {
			this.singerid = singerid;
		}
		public void setSingerid(long singerid) {
			this.singerid = singerid;
		}
		public void setSingername(String singername) {
			this.singername = singername;
		}
		public void setSingerpicpath(String singerpicpath) {
			this.singerpicpath = singerpicpath;
		}
		public void setSongid(int songid) {
			this.songid = songid;
		}
		public void setSongid(long songid) {
			this.songid = songid;
		}
		public void setSongname(String songname) {
			this.songname = songname;
		}
		public void setSongno(String songno) {
			this.songno = songno;
		}
		public void setVoteflag(int voteflag) {
			this.voteflag = voteflag;
		}
		public void setVotenum(int votenum) {
			this.votenum = votenum;
		}
		
		
	}
}
