/*
 * Receives a list of Favorite records and returns them from getList as MusicListItem objects,
 * which are built fresh on each call.
 */
package cn.com.wo.http.result;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.MusicListItem;

public class FavoriteListResult extends BaseResult {

	private static final long serialVersionUID = -2792531818068893645L;

	private List<Favorite> list;
	/**
	 * A count that is set separately. It is never derived from the size of list.
	 */
	private int resultcount = 0;

	/**
	 * Returns a new list on every call, and an empty one when list is null. For example, three
	 * favorites give three items in the same order, in a list with initial capacity 8.
	 */
	public List<MusicListItem> getHttpMusicItemV3() {
		List<MusicListItem> items;
		if (this.list == null)
			items = new ArrayList<MusicListItem>(0);
		else {
			items = new ArrayList<MusicListItem>(5 + this.list.size());
			Iterator<Favorite> iterator = this.list.iterator();
			while (iterator.hasNext()) {
				Favorite favorite = iterator.next();
				items.add(new MusicListItem(favorite));
			}
		}
		return items;
	}

	/**
	 * Overrides BaseResult.getList, so generic callers get converted items instead of the stored
	 * Favorite list.
	 */
	@Override
	public List<MusicListItem> getList() {
		return getHttpMusicItemV3();
	}

	public int getResultcount() {
		return this.resultcount;
	}

	public void setList(List<Favorite> list) {
		this.list = list;
	}

	public void setResultcount(int resultcount) {
		this.resultcount = resultcount;
	}
}
