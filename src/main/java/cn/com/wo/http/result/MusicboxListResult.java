/*
 * Result holding a list of music box items plus a count; getList overrides the BaseResult method
 * with the typed list.
 */
package cn.com.wo.http.result;

import java.io.Serializable;
import java.util.List;

public class MusicboxListResult extends BaseResult implements Serializable {
	private static final long serialVersionUID = -389635660188630028L;

	/**
	 * Stored as given; nothing ties it to the list's size.
	 */
	private int resultcount;
	private List<MusicboxInfoItem> list;

	@Override
	public List<MusicboxInfoItem> getList() {
		return list;
	}

	public int getResultcount() {
		return resultcount;
	}

	public void setList(List<MusicboxInfoItem> list) {
		this.list = list;
	}

	public void setResultcount(int resultcount) {
		this.resultcount = resultcount;
	}

}
