/*
 * Confirm, cancel and show all finish the main activity through MainActivity41.finishMain, so
 * callers get the same result from any of these callbacks.
 */
package unnamed;

import cn.com.wo.v4.activity.MainActivity41;

public final class MainUpdateStrategy extends UpdateStrategy
{
	private UpdatePanel panel;
	
	public MainUpdateStrategy(UpdatePanel panel)
	{
		super();
		this.panel = panel;
	}
	
	@Override
	public final void onConfirm()
	{
		MainActivity41.finishMain();
	}
	
	@Override
	public final void onCancel()
	{
		MainActivity41.finishMain();
	}
	
	@Override
	public final void onShow()
	{
		MainActivity41.finishMain();
	}
}
