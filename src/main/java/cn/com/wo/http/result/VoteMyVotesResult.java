package cn.com.wo.http.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.MusicListItem;
import unnamed.RadioMusicItem;

/**
 * Result for the user's own votes. songcount is stored as received and is not kept in step with
 * the size of songlist.
 */
public class VoteMyVotesResult extends BaseResult implements Serializable {
	private static final long serialVersionUID = -3723251574817332507L;
	/**
	 * 歌曲数.
	 */
	private int songcount;
	/**
	 * 歌曲列表.
	 */
	private List<VoteSong> songlist;
	
	/**
	 * Never returns null. A null songlist gives an empty list. Otherwise each VoteSong is wrapped
	 * in a new MusicListItem, in the same order.
	 */
	public List<MusicListItem> getHttpMusicItemV3() {
        if (songlist == null) {
            return new ArrayList<MusicListItem>(0);
        } else {
            // The extra 5 is only spare initial capacity. For example, 10 songs give a capacity of
            // 15, but the list still holds exactly 10 items.
            List<MusicListItem> item = new ArrayList<MusicListItem>(songlist.size() + 5);
            for (VoteSong song : songlist) {
            	MusicListItem it = new MusicListItem(song);
                item.add(it);

            }
            return item;
        }
    }
	
	/**
	 * Lets code that works through BaseResult get the converted list without knowing this type.
	 */
	@Override
	public List<MusicListItem> getList() {
		return getHttpMusicItemV3();
	}
	
	
	/**
	 * Same rules as getHttpMusicItemV3, but builds RadioMusicItem objects. A null songlist gives
	 * an empty list. Each call builds fresh wrappers.
	 */
	public List<RadioMusicItem> getRadioMusicItem() {
        if (songlist == null) {
            return new ArrayList<RadioMusicItem>(0);
        } else {
            List<RadioMusicItem> item = new ArrayList<RadioMusicItem>(songlist.size() + 5);
            for (VoteSong song : songlist) {
            	RadioMusicItem it = new RadioMusicItem(song);
                item.add(it);

            }
            return item;
        }
    }
	/**
	 * 歌曲数.
	 * @return
	 */
	public int getSongcount() {
		return this.songcount;
	}
	/**
	 * 歌曲列表.
	 * @return
	 */
	public List<VoteSong> getSonglist() {
		// Returns the stored list itself, so changes to it show up in later conversions.
		return this.songlist;
	}
	/**
	 * 歌曲数.
	 * @param songcount 歌曲数.
	 */
	public void setSongcount(int songcount) {
		this.songcount = songcount;
	}
	/**
	 * 歌曲列表.
	 * @param songlist 歌曲列表.
	 */
	public void setSonglist(List<VoteSong> songlist) {
		this.songlist = songlist;
	}

	/**
	 * One voted song. It is Serializable so it can travel with the enclosing result. voteflag (an
	 * int) and voteid (a String) are separate fields despite sharing a description.
	 */
	public static class VoteSong implements Serializable {
		private static final long serialVersionUID = 978285979939621896L;
		/**
		 * 推荐语.
		 */
		private String contdesc;
		/**
		 * 时长.
		 */
		private int duration;
		/**
		 * 投票时间.
		 */
		private String inserttime;
		/**
		 * 歌曲标识.
		 */
		private String objid;
		/**
		 * 歌曲名.
		 */
		private String objname;
		/**
		 * 歌曲类型.
		 */
		private String objtype;
		/**
		 * 图片地址.
		 */
		private String picurl;
		/**
		 * 歌手.
		 */
		private String singername;
		/**
		 * 投票人.
		 */
		private String userid;
		/**
		 * 投票标识.
		 */
		private int voteflag;
		/**
		 * 投票标识.
		 */
		private String voteid;
		/**
		 * 总票数.
		 */
		private int votenum;
		/**
		 * 推荐语.
		 * @return
		 */
		public String getContdesc() {
			return this.contdesc;
		}
		/**
		 * 时长.
		 * @return
		 */
		public int getDuration() {
			return this.duration;
		}
		/**
		 * 投票时间.
		 * @return
		 */
		public String getInserttime() {
			return this.inserttime;
		}
		/**
		 * 歌曲标识.
		 * @return
		 */
		public String getObjid() {
			return this.objid;
		}
		/**
		 * 歌曲名.
		 * @return
		 */
		public String getObjname() {
			return this.objname;
		}
		/**
		 * 歌曲类型.
		 * @return
		 */
		public String getObjtype() {
			return this.objtype;
		}
		/**
		 * 图片地址.
		 * @return
		 */
		public String getPicurl() {
			return this.picurl;
		}
		/**
		 * 歌手.
		 * @return
		 */
		public String getSingername() {
			return this.singername;
		}
		/**
		 * 投票人.
		 * @return
		 */
		public String getUserid() {
			return this.userid;
		}
		/**
		 * 投票标识.
		 * @return
		 */
		public int getVoteflag() {
			return this.voteflag;
		}
		/**
		 * 投票标识.
		 * @return
		 */
		public String getVoteid() {
			return this.voteid;
		}
		/**
		 * 总票数.
		 * @return
		 */
		public int getVotenum() {
			return this.votenum;
		}
		/**
		 * 推荐语.
		 * @param contdesc 推荐语.
		 */
		public void setContdesc(String contdesc) {
			this.contdesc = contdesc;
		}
		/**
		 * 时长.
		 * @param duration 时长.
		 */
		public void setDuration(int duration) {
			this.duration = duration;
		}
		/**
		 * 投票时间.
		 * @param inserttime 投票时间.
		 */
		public void setInserttime(String inserttime) {
			this.inserttime = inserttime;
		}
		/**
		 * 歌曲标识.
		 * @param objid 歌曲标识.
		 */
		public void setObjid(String objid) {
			this.objid = objid;
		}
		/**
		 * 歌曲名.
		 * @param objname 歌曲名.
		 */
		public void setObjname(String objname) {
			this.objname = objname;
		}
		/**
		 * 歌曲类型.
		 * @param objtype 歌曲类型.
		 */
		public void setObjtype(String objtype) {
			this.objtype = objtype;
		}
		/**
		 * 图片地址.
		 * @param picurl 图片地址.
		 */
		public void setPicurl(String picurl) {
			this.picurl = picurl;
		}
		/**
		 * 歌手.
		 * @param singername 歌手.
		 */
		public void setSingername(String singername) {
			this.singername = singername;
		}
		/**
		 * 投票人.
		 * @param userid 投票人.
		 */
		public void setUserid(String userid) {
			this.userid = userid;
		}
		/**
		 * 投票标识.
		 * @param voteflag 投票标识.
		 */
		public void setVoteflag(int voteflag) {
			this.voteflag = voteflag;
		}
		/**
		 * 投票标识.
		 * @param voteid 投票标识.
		 */
		public void setVoteid(String voteid) {
			this.voteid = voteid;
		}
		/**
		 * 总票数.
		 * @param votenum 总票数.
		 */
		public void setVotenum(int votenum) {
			this.votenum = votenum;
		}
	}
}
