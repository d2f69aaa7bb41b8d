/*
 * Copies the current start and end pixels into their last-seen fields when they differ. It then
 * schedules the activity's playback task to run again after 100 ms.
 */
package unnamed;

import cn.com.wo.v45.edit.MusicEditActivity;

public final class ProgressSyncRunnable implements Runnable
{

	private MusicEditActivity activity;

	public ProgressSyncRunnable(MusicEditActivity musiceditactivity)
	{
		activity = musiceditactivity;
	}

	@Override
	public final void run()
	{
		if(MusicEditActivity.getStartPixel(activity) != MusicEditActivity.getLastStartPixel(activity))
			MusicEditActivity.setLastStartPixel(activity, MusicEditActivity.getStartPixel(activity));
		if(MusicEditActivity.getEndPixel(activity) != MusicEditActivity.getLastEndPixel(activity))
			MusicEditActivity.setLastEndPixel(activity, MusicEditActivity.getEndPixel(activity));
		// The delay is in milliseconds, so the task comes back about ten times a second.
		MusicEditActivity.getHandler(activity).postDelayed(MusicEditActivity.getPlaybackTask(activity), 100L);
	}
}
