package cn.com.wo.http.result;

import java.util.List;

/**
 * Singer list response. getList returns the stored list itself, which is null until setList is
 * called.
 */
public class SingerListResult extends BaseResult{
	
	private static final long serialVersionUID = -2910579717746979697L;
	
	private List<SingerListResult$Singer> list;
	
	private int resultcount;

	@Override
	public List<SingerListResult$Singer> getList() {
		return list;
	}
	
	public int getResultcount() {
		return resultcount;
	}

	public void setList(List<SingerListResult$Singer> list) {
		this.list = list;
	}

	public void setResultcount(int resultcount) {
		this.resultcount = resultcount;
	}
}
