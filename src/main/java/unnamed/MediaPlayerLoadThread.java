/*
 * Prepares a MediaPlayer for the activity's source file on a background thread, and hands it to
 * the activity only after prepare succeeds. Before that, it stores a flag read from the activity's
 * private preferences. An IOException releases the partly built player and posts a read-error
 * report to the handler.
 */
package unnamed;

import android.media.MediaPlayer;

import cn.com.wo.v45.edit.MusicEditActivity;

import java.io.IOException;

public final class MediaPlayerLoadThread extends Thread
{

	final MusicEditActivity activity;

	public MediaPlayerLoadThread(MusicEditActivity musiceditactivity)
	{
		super();
		activity = musiceditactivity;
	}

	@Override
	public final void run()
	{
        MusicEditActivity.setUseFileSubset(activity, PlaybackTimer.fromPreferences(activity.getPreferences(0)));
		MediaPlayer mediaplayer = new MediaPlayer();
		try
		{
			mediaplayer.setDataSource(MusicEditActivity.getSourceFile(activity).getAbsolutePath());
			// 3 is AudioManager.STREAM_MUSIC, so playback uses the music volume stream.
			mediaplayer.setAudioStreamType(3);
			mediaplayer.prepare();
			MusicEditActivity.setPlayer(activity, mediaplayer);
		}
		catch (IOException ioexception)
		{
			mediaplayer.release();
			final ReadErrorRunnable runnable = new ReadErrorRunnable(this, ioexception);
			MusicEditActivity.getHandler(activity).post(runnable);
			return;
		}

	}
}
