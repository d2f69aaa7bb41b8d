/*
 * Stores LabelOldsongs records and makes getList return them as MusicListItem objects, which are
 * built anew on each call.
 */
package cn.com.wo.http.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.MusicListItem;

public class LabelOldSongsResult extends BaseResult implements Serializable
{
	private static final long serialVersionUID = -4449832128415931240L;
	private List<LabelOldSongsResult$LabelOldsongs> list;

  /**
   * A null list gives an empty list. Otherwise the items keep source order; for example, 10 songs
   * give 10 items in a list with initial capacity 15.
   */
  public List<MusicListItem> getHttpMusicItemV3()
	{
		List<MusicListItem> items;
		if (this.list == null)
			items = new ArrayList<MusicListItem>(0);
		else
		{
			items = new ArrayList<MusicListItem>(5 + this.list.size());
			Iterator<LabelOldSongsResult$LabelOldsongs> iterator = list.iterator();
			while (iterator.hasNext()) {
				LabelOldSongsResult$LabelOldsongs oldsongs = iterator.next();
				items.add(new MusicListItem(oldsongs));
			}
		}
		return items;
	}

	/**
	 * Because this override converts, each call returns a new list. Changes to that list do not
	 * reach the stored records.
	 */
	@Override
	public List<MusicListItem> getList()
	{
		return getHttpMusicItemV3();
	}

	public void setList(List<LabelOldSongsResult$LabelOldsongs> list)
	{
		this.list = list;
	}
}
