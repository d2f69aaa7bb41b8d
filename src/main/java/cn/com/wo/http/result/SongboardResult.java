/*
 * Holds one page of Songboard entries plus a resultcount that is stored separately and not derived
 * from the list size.
 */
package cn.com.wo.http.result;

import java.util.List;

public class SongboardResult extends BaseResult{
	private static final long serialVersionUID = 7362074266827392167L;
	private List<Songboard> list;
	private int resultcount;
	@Override
	public List<Songboard> getList() {
		return list;
	}
	public int getResultcount() {
		return resultcount;
	}
	public void setList(List<Songboard> list) {
		this.list = list;
	}
	public void setResultcount(int resultcount) {
		this.resultcount = resultcount;
	}
	
}
