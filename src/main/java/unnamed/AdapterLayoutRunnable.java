package unnamed;

import cn.com.wo.hlz.view.AdapterView;

/**
 * Re-posts itself while the adapter view's data is marked as changed,
 * then runs the view's pending updates.
 */
public final class AdapterLayoutRunnable implements Runnable
{
	private AdapterView adapterView;

	private AdapterLayoutRunnable(AdapterView adapterView)
	{
		this.adapterView = adapterView;
	}

	/**
	 * The byte argument is ignored. It only marks this public constructor.
	 */
	public AdapterLayoutRunnable(AdapterView adapterView, byte ignored) 
	{
		this(adapterView);
	}

	@Override
	public final void run()
	{
		if (adapterView.dataChanged)
		{
			// With no adapter it stops re-posting and returns without the selection notices.
			if (adapterView.getAdapter() != null)
				adapterView.post(this);
			return;
		}
		AdapterView.fireOnSelected(adapterView);
		AdapterView.performAccessibilityActionsOnSelected(adapterView);
	}
}
