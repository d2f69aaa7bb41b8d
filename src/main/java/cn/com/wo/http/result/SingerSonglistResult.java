/*
 * Song list response for a singer, holding its entries along with album and song counts and vote
 * values. getList delegates to getHttpMusicItemV3, so callers of the base accessor get
 * MusicListItem objects built from the SingerSonglistResult$SingerSong entries. The counts are
 * independent of the list size.
 */
package cn.com.wo.http.result;

import java.util.ArrayList;
import java.util.List;

import unnamed.MusicListItem;

public class SingerSonglistResult extends BaseResult {

	private static final long serialVersionUID = 638166160780458451L;

	private int albumcount = 0;

	private int songcount = 0;
	/**
	 * Vote values on the response itself, separate from the per-song voteflag and votenum on each
	 * entry.
	 */
	private int voteflag;
	private int votenum;

	private List<SingerSonglistResult$SingerSong> list;

	public int getAlbumcount() {
		return albumcount;
	}

	/**
	 * Never returns null: an unset list gives an empty list; otherwise each entry becomes a
	 * MusicListItem in order, in a list with capacity size plus 5, so 3 entries give capacity 8.
	 */
	public List<MusicListItem> getHttpMusicItemV3() {
		List<MusicListItem> lists = null;
		if( list == null ){
			lists = new ArrayList<MusicListItem>(0);
		} else {
			int sis = list.size();
			lists = new ArrayList<MusicListItem>(sis + 5);
			for( SingerSonglistResult$SingerSong item:list ){
				MusicListItem mli = new MusicListItem(item);
				lists.add(mli);
			}
		}
		return lists;
	}

	@Override
	public List<MusicListItem> getList() {
		// Each call rebuilds the converted list, so repeated calls return distinct list objects.
		return getHttpMusicItemV3();
	}

	public int getSongcount() {
		return songcount;
	}

	public int getVoteflag() {
		return voteflag;
	}

	public int getVotenum() {
		return votenum;
	}

	public void setAlbumcount(int albumcount) {
		this.albumcount = albumcount;
	}

	public void setList(List<SingerSonglistResult$SingerSong> list) {
		this.list = list;
	}

	public void setSongcount(int songcount) {
		this.songcount = songcount;
	}

	public void setVoteflag(int voteflag) {
		this.voteflag = voteflag;
	}

	public void setVotenum(int votenum) {
		this.votenum = votenum;
	}
}
