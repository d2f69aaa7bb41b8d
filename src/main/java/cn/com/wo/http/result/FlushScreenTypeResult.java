/*
 * Stores a list of FlushScreenTypeResult$FSType entries. getList returns that same list, which is
 * null until setList is called.
 */
package cn.com.wo.http.result;

import java.util.List;

public class FlushScreenTypeResult extends BaseResult {
	private static final long serialVersionUID = -21937621824621807L;
	private List<FlushScreenTypeResult$FSType> list;

	@Override
	public List<FlushScreenTypeResult$FSType> getList()
	{
		return this.list;
	}

	public void setList(List<FlushScreenTypeResult$FSType> list)
	{
		this.list = list;
	}
}
