/*
 * Runnable that redraws the edit activity's display by calling refreshDisplay each time it runs.
 */
package unnamed;

import cn.com.wo.v45.edit.MusicEditActivity;

public final class ViewRefreshRunnable
	implements Runnable
{

	private MusicEditActivity activity;

	public ViewRefreshRunnable(MusicEditActivity musiceditactivity)
	{
		activity = musiceditactivity;
	}

	@Override
	public final void run()
	{
		MusicEditActivity.refreshDisplay(activity);
	}
}
