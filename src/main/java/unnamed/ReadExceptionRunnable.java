/*
 * Handler callback from AudioLoadThread that passes a decode exception to the activity's
 * fatal-error handling, under "ReadError" with the read_error text.
 */
package unnamed;

import cn.com.wo.v45.edit.MusicEditActivity;

import com.iflytek.womusicclient.R;

final class ReadExceptionRunnable
	implements Runnable
{

	private AudioLoadThread loader;
	private Exception error;

	ReadExceptionRunnable(AudioLoadThread audioloadthread, Exception exception)
	{
		loader = audioloadthread;
		error = exception;
	}

	@Override
	public final void run()
	{
		MusicEditActivity.handleFatalError(loader.activity, "ReadError", loader.activity.getResources().getText(R.string.read_error), error);
	}
}
