/*
 * Prepares the edit screen when run: it focuses the start marker and tells the activity about that
 * focus, applies the activity's density to the waveform, then redraws the display.
 */
package unnamed;

import cn.com.wo.v45.edit.MusicEditActivity;

public final class EditInitRunnable implements Runnable
{

	private MusicEditActivity activity;

	public EditInitRunnable(MusicEditActivity musiceditactivity)
	{
		activity = musiceditactivity;
	}

	@Override
	public final void run()
	{
		MusicEditActivity.getStartMarker(activity).requestFocus();
		activity.onMarkerFocus(MusicEditActivity.getStartMarker(activity));
		MusicEditActivity.getWaveform(activity).setDensity(MusicEditActivity.getDensity(activity));
		MusicEditActivity.refreshDisplay(activity);
	}
}
