/*
 * Carries a record count and a raw list of AlbumContent, and gives callers a freshly built list of
 * MusicListItem wrappers instead of the raw list.
 */
package cn.com.wo.http.result;

import java.util.ArrayList;
import java.util.List;

import unnamed.MusicListItem;

public class AlbumContentListResult extends BaseResult {
	
	private static final long serialVersionUID = 7362074266827392167L;
	private int resultcount;
	private List<AlbumContent> list;
	
	/**
	 * A null list yields an empty list, never null; capacity is size plus 5, so 3 entries give
	 * capacity 8 holding 3 items.
	 */
	public List<MusicListItem> getHttpMusicItemV3() {
		List<MusicListItem> result;
		if (list == null) {
			result = new ArrayList<MusicListItem>(0);
		} else {
			result = new ArrayList<MusicListItem>(list.size() + 5);
			for (AlbumContent minfo : list) {
				result.add(new MusicListItem(minfo));
			}
		}
		return result;
	}
	/**
	 * Overrides the base getList, so each call builds new wrappers.
	 */
	@Override
	public List<MusicListItem> getList() {
		return getHttpMusicItemV3();
	}
	public int getResultcount() {
		return resultcount;
	}

	public void setList(List<AlbumContent> list) {
		this.list = list;
	}
	public void setResultcount(int resultcount) {
		this.resultcount = resultcount;
	}

}
