/*
 * Behaves the same as MusicChooseDismissListener: however the attached dialog is dismissed, the
 * music-choose activity's local searcher is cancelled.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.wo.v45.edit.MusicChooseActivity;

public final class MusicChooseDismissListenerAlt implements android.content.DialogInterface.OnDismissListener
{

	private MusicChooseActivity activity;

	public MusicChooseDismissListenerAlt(MusicChooseActivity musicchooseactivity)
	{
		activity = musicchooseactivity;
	}

	@Override
	public final void onDismiss(DialogInterface dialoginterface)
	{
		MusicChooseActivity.getLocalSearcher(activity).cancel();
	}
}
