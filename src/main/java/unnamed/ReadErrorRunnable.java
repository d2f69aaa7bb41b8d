/*
 * Handler callback from MediaPlayerLoadThread that reports the player's IOException to the
 * activity as a fatal "ReadError", using the read_error text.
 */
package unnamed;

import cn.com.wo.v45.edit.MusicEditActivity;

import com.iflytek.womusicclient.R;

import java.io.IOException;

final class ReadErrorRunnable
	implements Runnable
{

	private MediaPlayerLoadThread loader;
	private IOException error;

	ReadErrorRunnable(MediaPlayerLoadThread mediaplayerloadthread, IOException ioexception)
	{
		loader = mediaplayerloadthread;
		error = ioexception;
	}

	@Override
	public final void run()
	{
		MusicEditActivity.handleFatalError(loader.activity, "ReadError", loader.activity.getResources().getText(R.string.read_error), error);
	}
}
