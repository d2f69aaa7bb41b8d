/*
 * Search response carrying singer info, album info, a song list, a song count and a list of result
 * strings. getList delegates to getHttpMusicItemV3, so a caller that goes through the BaseResult
 * list accessor gets converted MusicListItem objects instead of the raw SearchResult$SearchSong
 * entries. songcount is set on its own and is not derived from the list size.
 */
package cn.com.wo.http.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.MusicListItem;

public class SearchResult extends BaseResult implements Serializable {

	private static final long serialVersionUID = 3141581947098628379L;

	private SearchResult$SearchSinger singerinfo;

	private int songcount;

	private List<SearchResult$SearchSong> songlist;

	private AlbumListResult.Album albuminfo;

	private ArrayList<String> result;

	public AlbumListResult.Album getAlbuminfo() {
		return albuminfo;
	}

	/**
	 * Never returns null: an unset songlist yields an empty list of capacity 0; otherwise each
	 * song becomes one MusicListItem, in order, in a list sized songs plus 5, so 10 songs give
	 * capacity 15 holding 10 items.
	 */
	public List<MusicListItem> getHttpMusicItemV3() {
		List<MusicListItem> lists = null;
		if( songlist == null ){
			lists = new ArrayList<MusicListItem>(0);
		} else {
			int sis = songlist.size();
			lists = new ArrayList<MusicListItem>(sis + 5);
			for(SearchResult$SearchSong item:songlist){
				MusicListItem mli = new MusicListItem(item);
				lists.add(mli);
			}
		}
		return lists;
	}

	@Override
	public List<MusicListItem> getList() {
		// Overrides the base accessor so that every list consumer receives the converted items;
		// each call rebuilds the list.
		return getHttpMusicItemV3();
	}

	public ArrayList<String> getResult() {
		return result;
	}

	public SearchResult$SearchSinger getSingerinfo() {
		return singerinfo;
	}

	public int getSongcount() {
		return songcount;
	}

	public void setAlbuminfo(AlbumListResult.Album albuminfo) {
		this.albuminfo = albuminfo;
	}

	public void setResult(ArrayList<String> result) {
		this.result = result;
	}

	public void setSingerinfo(SearchResult$SearchSinger singerinfo) {
		this.singerinfo = singerinfo;
	}

	public void setSongcount(int songcount) {
		this.songcount = songcount;
	}

	public void setSonglist(List<SearchResult$SearchSong> list) {
		this.songlist = list;
	}
}
