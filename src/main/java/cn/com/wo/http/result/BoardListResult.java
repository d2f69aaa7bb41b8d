/*
 * Holds a total count and the list of Board entries, and getList returns the stored list without
 * wrapping or copying it.
 */
package cn.com.wo.http.result;

import java.io.Serializable;
import java.util.List;

public class BoardListResult extends BaseResult implements Serializable {
	private static final long serialVersionUID = -5151056218134424960L;
	private int resultcount;		//int 记录总条数
	private List<Board> list;
	@Override
	public List<Board> getList() {
		return list;
	}

	public int getResultcount() {
		return resultcount;
	}

	/**
	 * Keeps the caller's reference, so outside edits show through getList.
	 */
	public void setList(List<Board> list) {
		this.list = list;
	}

	public void setResultcount(int resultcount) {
		this.resultcount = resultcount;
	}

	

}
