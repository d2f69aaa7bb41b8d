/*
 * Holds a list of FriendDynamicResult$FriendDynamic records. The getList override returns that
 * same list, without copying it, and null until setList runs.
 */
package cn.com.wo.http.result;

import java.io.Serializable;
import java.util.List;

public class FriendDynamicResult extends BaseResult implements Serializable
{
	private static final long serialVersionUID = -7300799826999616125L;
	private List<FriendDynamicResult$FriendDynamic> list;

	@Override
	public List<FriendDynamicResult$FriendDynamic> getList()
	{
		return this.list;
	}

	public void setList(List<FriendDynamicResult$FriendDynamic> list)
	{
		this.list = list;
	}
}
