/*
 * Click listener that asks the owning member-management activity to query its members again,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import cn.com.wo.activity.ManageCallGroupMemberActivity;

/**
 * 通讯群成员管理页面的点击监听
 */
public final class CallGroupMemberClickListener2 implements View.OnClickListener
{
	/**
	 * Must be non-null, since onClick calls it without a check.
	 */
	private ManageCallGroupMemberActivity activity = null;

	public CallGroupMemberClickListener2(ManageCallGroupMemberActivity owner)
	{
		this.activity = owner;
	}

	@Override
	public final void onClick(View v)
	{
		activity.queryMembers();
	}
}
