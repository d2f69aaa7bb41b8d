/*
 * Extends Board with a type string and a BoardMusic content list, which is exposed only as
 * MusicListItem wrappers built with a play flag the caller chooses.
 */
package cn.com.wo.http.result;

import java.util.ArrayList;
import java.util.List;

import unnamed.MusicListItem;

public class BoardInfo extends Board {

	private static final long serialVersionUID = -1407798528331277744L;
	private String type;		//string 类型
	private List<BoardMusic> contentlist;
	
	/**
	 * A null contentlist yields an empty list, not null; for 4 entries capacity is 9 and 4
	 * wrappers are added.
	 */
	public List<MusicListItem> getHttpMusicItemV3(boolean isPlayEnabled) {
		List<MusicListItem> result;
		if (contentlist == null) {
			result = new ArrayList<MusicListItem>(0);
		} else {
			result = new ArrayList<MusicListItem>(contentlist.size() + 5);
			for (BoardMusic minfo : contentlist) {
				result.add(new MusicListItem(minfo, isPlayEnabled));
			}
		}
		return result;
	}
	
	public List<MusicListItem> getList(boolean isPlayEnabled) {
		return getHttpMusicItemV3(isPlayEnabled);
	}
	public String getType() {
		return type;
	}
	public void setContentlist(List<BoardMusic> contentlist) {
		this.contentlist = contentlist;
	}

	public void setType(String type) {
		this.type = type;
	}

}
