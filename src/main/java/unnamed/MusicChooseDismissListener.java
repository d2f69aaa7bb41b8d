/*
 * Cancels the music-choose activity's local searcher whenever the dialog this listener is attached
 * to is dismissed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.wo.v45.edit.MusicChooseActivity;

public final class MusicChooseDismissListener implements DialogInterface.OnDismissListener
{

	private MusicChooseActivity activity;

	public MusicChooseDismissListener(MusicChooseActivity musicchooseactivity)
	{
		activity = musicchooseactivity;
	}

	@Override
	public final void onDismiss(DialogInterface dialoginterface)
	{
		MusicChooseActivity.getLocalSearcher(activity).cancel();
	}
}
