/*
 * Decodes the edit activity's source file on a background thread and reports the outcome through
 * the activity's handler. SoundFile.create reads the file with the given CancelCheck. A null
 * result is reported as a missing or unsupported extension, and an exception as a read error. On
 * success the thread either posts the finish-load callback or closes the activity, depending on
 * isLoading. The progress dialog is dismissed in each of these outcomes before anything is posted.
 */
package unnamed;

import cn.com.wo.v45.edit.MusicEditActivity;

import com.iflytek.womusicclient.R;

public final class AudioLoadThread
	extends Thread
{

	final MusicEditActivity activity;
	private CancelCheck cancelCheck;

	public AudioLoadThread(MusicEditActivity musiceditactivity, CancelCheck cancelcheck)
	{
		super();
		activity = musiceditactivity;
		cancelCheck = cancelcheck;
	}

	@Override
	public final void run()
	{
		try
		{
			MusicEditActivity.setSoundFile(activity, SoundFile.create(MusicEditActivity.getSourceFile(activity).getAbsolutePath(), cancelCheck));
			if(MusicEditActivity.getSoundFile(activity) == null)
			{
				MusicEditActivity.getProgressDialog(activity).dismiss();
				// Lowercasing and splitting "Song.MP3" on dots gives ["song", "mp3"], so the last
				// part is the extension named in the message. A name with no dot yields a single
				// part and the no-extension message.
				String parts[] = MusicEditActivity.getSourceFile(activity).getName().toLowerCase().split("\\.");
				String message;
				if(parts.length < 2)
					message = activity.getResources().getString(R.string.no_extension_error);
				else
					message = (new StringBuilder(String.valueOf(activity.getResources().getString(R.string.bad_extension_error)))).append(" ").append(parts[parts.length - 1]).toString();
				// The UI work is posted to the handler rather than run here, because this method
				// runs on a background thread.
				final UnsupportedExtensionRunnable runnable = new UnsupportedExtensionRunnable(this, message);
				MusicEditActivity.getHandler(activity).post(runnable);
				return;
			}
		}
		catch(Exception exception)
		{
			MusicEditActivity.getProgressDialog(activity).dismiss();
			exception.printStackTrace();
			final ReadExceptionRunnable readErrorRunnable = new ReadExceptionRunnable(this, exception);
			MusicEditActivity.getHandler(activity).post(readErrorRunnable);
			return;
		}
		MusicEditActivity.getProgressDialog(activity).dismiss();
		// When isLoading is false, the activity is finished instead of being told that the sound
		// file is ready.
		if(MusicEditActivity.isLoading(activity))
		{
			final FinishLoadRunnable finishRunnable = new FinishLoadRunnable(this);
			MusicEditActivity.getHandler(activity).post(finishRunnable);
			return;
		} else
		{
			activity.finish();
			return;
		}
	}
}
