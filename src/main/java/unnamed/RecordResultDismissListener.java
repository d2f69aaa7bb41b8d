/*
 * When the dialog is dismissed, returns the cut audio to the caller. It wraps the cut output path
 * in a LocalSong titled after the edited music item, puts that under EXTRA_MUSIC_INFO, sets
 * RESULT_MUSIC_CHOSEN and finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.com.wo.v45.edit.MusicEditActivity;
import cn.com.wo.v45.recoder.MusicRecordActivity;

public final class RecordResultDismissListener implements android.content.DialogInterface.OnDismissListener
{

	private MusicEditActivity activity;

	public RecordResultDismissListener(MusicEditActivity musiceditactivity)
	{
		activity = musiceditactivity;
	}

	@Override
	public final void onDismiss(DialogInterface dialoginterface)
	{
		Intent intent = new Intent();
		LocalSong localsong = new LocalSong(MusicEditActivity.getCutOutputPath(activity));
		localsong.setTitle(MusicEditActivity.getMusicItem(activity).getTitle());
		intent.putExtra(MusicRecordActivity.EXTRA_MUSIC_INFO, localsong);
		// The result is set before finish so that it reaches the calling activity.
		activity.setResult(MusicRecordActivity.RESULT_MUSIC_CHOSEN, intent);
		activity.finish();
	}
}
