/*
 * Handler callback from AudioLoadThread that tells the activity the decoded sound file is ready.
 */
package unnamed;

import cn.com.wo.v45.edit.MusicEditActivity;

final class FinishLoadRunnable
	implements Runnable
{

	private AudioLoadThread loader;

	FinishLoadRunnable(AudioLoadThread audioloadthread)
	{
		loader = audioloadthread;
	}

	@Override
	public final void run()
	{
		MusicEditActivity.onSoundFileLoaded(loader.activity);
	}

}
