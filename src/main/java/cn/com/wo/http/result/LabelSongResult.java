/*
 * Stores LabelSong records and a separately set resultcount. getList returns the records as
 * MusicListItem objects, which are built anew on each call.
 */
package cn.com.wo.http.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.MusicListItem;

public class LabelSongResult extends BaseResult implements Serializable
{
	private static final long serialVersionUID = -6722181801632285881L;
	private List<LabelSongResult$LabelSong> list;
	/**
	 * A stored value that reads 0 until set. It is never computed from list.
	 */
	private int resultcount;

	/**
	 * A null list gives an empty list. Otherwise there is one item per song, in order; for
	 * example, 4 songs give a list with initial capacity 9.
	 */
	public List<MusicListItem> getHttpMusicItemV3()
	{
		List<MusicListItem> items;
		if (this.list == null)
			items = new ArrayList<MusicListItem>(0);
		else
		{
			items = new ArrayList<MusicListItem>(5 + this.list.size());
			Iterator<LabelSongResult$LabelSong> iterator = this.list.iterator();
			while (iterator.hasNext())
				items.add(new MusicListItem(iterator.next()));
		}
		return items;
	}

	/**
	 * Overridden so generic callers receive converted items. Edits to the returned list do not
	 * affect the stored list.
	 */
	@Override
	public List<MusicListItem> getList()
	{
		return getHttpMusicItemV3();
	}

	public int getResultcount()
	{
		return this.resultcount;
	}

	public void setList(List<LabelSongResult$LabelSong> list)
	{
		this.list = list;
	}

	public void setResultcount(int resultcount)
	{
		this.resultcount = resultcount;
	}
}
