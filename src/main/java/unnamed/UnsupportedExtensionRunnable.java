/*
 * Handler callback from AudioLoadThread that reports the extension message as a fatal
 * "UnsupportedExtension" error, passing a new Exception as the error argument.
 */
package unnamed;

import cn.com.wo.v45.edit.MusicEditActivity;

final class UnsupportedExtensionRunnable
	implements Runnable
{

	private AudioLoadThread loader;
	private String message;

	UnsupportedExtensionRunnable(AudioLoadThread thread, String text)
	{
		loader = thread;
		message = text;
	}

	@Override
	public final void run()
	{
		MusicEditActivity.handleFatalError(loader.activity, "UnsupportedExtension", message, new Exception());
	}
}
