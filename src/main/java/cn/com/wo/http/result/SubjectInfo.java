/*
 * Extends a Subject with its song list, music boxes and child subjects, so SubjectInfo objects can
 * form a tree through children. The songs are kept as SubjectSong rows and leave the class only
 * through getList or getHttpMusicItemV3, which wrap each row in a new MusicListItem on every call.
 */
package cn.com.wo.http.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.MusicListItem;

/**
 * 
 * @Description：专题(榜单)歌曲列表
 */
public class SubjectInfo  extends SubjectListResult.Subject{
	private static final long serialVersionUID = -1794247408291427138L;
	/**
	 * Child subjects of the same type; ishaschildren is a separate flag and is not checked against
	 * this list.
	 */
	private List<SubjectInfo> children;
	private int ishaschildren;  //是否有下级专题
	private List<MusicBox> musicboxlist;
	private List<SubjectSong> songlist;
	
	public List<SubjectInfo> getChildren() {
		return children;
	}
	/**
	 * A null songlist gives an empty list; otherwise there is one MusicListItem per song, in
	 * order. For example, 2 songs yield 2 items in a list created with capacity 7. The result is a
	 * new list, so edits to it leave songlist untouched.
	 */
	public List<MusicListItem> getHttpMusicItemV3(){
		List<MusicListItem> list = null;
		if(songlist == null) {
			list = new ArrayList<MusicListItem>(0);
		} else {
			int size=songlist.size();
			list= new ArrayList<MusicListItem>(size + 5);
			for(SubjectSong song:songlist){
				list.add(new MusicListItem(song));
			}
		}
		return list;
	}
	public int getIshaschildren() {
		return ishaschildren;
	}
	public List<MusicListItem> getList(){
		return getHttpMusicItemV3();
	}
	public List<MusicBox> getMusicboxlist() {
		return musicboxlist;
	}
	
	public void setChildren(List<SubjectInfo> children) {
		this.children = children;
	}
	public void setIshaschildren(int ishaschildren) {
		this.ishaschildren = ishaschildren;
	}
	public void setMusicboxlist(List<MusicBox> musicboxlist) {
		this.musicboxlist = musicboxlist;
	}
	public void setSonglist(List<SubjectSong> songlist) {
		this.songlist = songlist;
	}

	/**
	 * 节目单
	 */
	public class MusicBox  implements Serializable {
		/**
		 * MusicBox is a non-static inner class, so each instance keeps a reference to an enclosing
		 * SubjectInfo and must be created through one.
		 */
		private static final long serialVersionUID = 1966464807612652960L;
		private String musicboxcode; // 节目单编码
		/**
		 * A boxed Long, so an unset id reads as null rather than 0.
		 */
		private Long musicboxid;//节目单id
		private String musicboxname; // 节目单名称
		private int ordernumber; // 排序号
		
		public String getMusicboxcode() {
			return musicboxcode;
		}
		public Long getMusicboxid() {
			return musicboxid;
		}
		public String getMusicboxname() {
			return musicboxname;
		}
		public int getOrdernumber() {
			return ordernumber;
		}
		public void setMusicboxcode(String musicboxcode) {
			this.musicboxcode = musicboxcode;
		}
		public void setMusicboxid(Long musicboxid) {
			this.musicboxid = musicboxid;
		}
		public void setMusicboxname(String musicboxname) {
			this.musicboxname = musicboxname;
		}
		public void setOrdernumber(int ordernumber) {
			this.ordernumber = ordernumber;
		}
		@Override
		public String toString() {
			return "MusicBox [musicboxid=" + musicboxid + ", musicboxcode="
					+ musicboxcode + ", musicboxname=" + musicboxname + "]";
		}

	}

	/**
	 * A song row whose overrides of MusicEntry's vote accessors read and write the public voteflag
	 * and votenum fields declared here; singerid is a String in this class.
	 */
	public static class SubjectSong extends MusicEntry implements Serializable {
		private static final long serialVersionUID = -4720431223843370230L;
		private String contentid;
		private int ordernumber;
		private String singerid;
		public int voteflag;
		public int votenum;
		
		public String getContentid() {
			return contentid;
		}
		public int getOrdernumber() {
			return ordernumber;
		}
		public String getSingerid() {
			return singerid;
		}
		@Override
		public int getVoteflag() {
			return voteflag;
		}
		
		@Override
		public int getVotenum() {
			return votenum;
		}
		public void setContentid(String contentid) {
			this.contentid = contentid;
		}
		public void setOrdernumber(int ordernumber) {
			this.ordernumber = ordernumber;
		}
		
		public void setSingerid(String singerid) {
			this.singerid = singerid;
		}
		
		@Override
		public void setVoteflag(int voteflag) {
			this.voteflag = voteflag;
		}
		@Override
		public void setVotenum(int votenum) {
			this.votenum = votenum;
		}
		
		
	}

}
