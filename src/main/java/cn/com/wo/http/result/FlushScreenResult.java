package cn.com.wo.http.result;

import java.util.List;

public class FlushScreenResult extends BaseResult
{
	private static final long serialVersionUID = 7616139546695580771L;
	/**
	 * Null until setList is called; getList returns this same list, not a copy.
	 */
	private List<FlushScreenResult$FScreen> list;

	@Override
	public List<FlushScreenResult$FScreen> getList()
	{
		return this.list;
	}

	public void setList(List<FlushScreenResult$FScreen> list)
	{
		this.list = list;
	}
}
