/*
 * Holds a record count and raw BoardMusic entries, and converts them on demand into MusicListItem
 * wrappers built with a play flag the caller chooses.
 */
package cn.com.wo.http.result;

import java.util.ArrayList;
import java.util.List;

import unnamed.MusicListItem;

public class BoardContentListResult extends BaseResult {

	private static final long serialVersionUID = -7902583296134147942L;
	private int resultcount;	//int 记录总条数
	private List<BoardMusic> list;
	
	/**
	 * Builds a new list on each call; a null list gives an empty one, and every wrapper receives
	 * the same isPlayEnabled value.
	 */
	public List<MusicListItem> getHttpMusicItemV3(boolean isPlayEnabled) {
		List<MusicListItem> result;
		if (list == null) {
			result = new ArrayList<MusicListItem>(0);
		} else {
			result = new ArrayList<MusicListItem>(list.size() + 5);
			for (BoardMusic minfo : list) {
				result.add(new MusicListItem(minfo, isPlayEnabled));
			}
		}
		return result;
	}
	
	/**
	 * An overload that takes a flag, not an override, so the base getList() is left untouched.
	 */
	public List<MusicListItem> getList(boolean isPlayEnabled) {
		return getHttpMusicItemV3(isPlayEnabled);
	}
	public int getResultcount() {
		return resultcount;
	}
	public void setList(List<BoardMusic> list) {
		this.list = list;
	}
	public void setResultcount(int resultcount) {
		this.resultcount = resultcount;
	}

}
