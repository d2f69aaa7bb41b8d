/*
 * Runnable that shows a string resource by id as a toast using the owner's context; RingtoneSetter
 * posts it to the UI thread.
 */
package unnamed;

import com.iflytek.application.WoApplication;

/**
 * ToastStringRunnable.java
 * 在界面线程中显示字符串资源提示
 */
final class ToastStringRunnable implements Runnable
{
	private RingtoneSetter owner = null;
	private int id = 0;

	ToastStringRunnable(RingtoneSetter owner, int id)
	{
		this.owner = owner;
		this.id = id;
	}
	public final void run()
	{
		ToastHelper.show(owner.context, WoApplication.getInstance().getAppResources().getString(id));
	}
}
