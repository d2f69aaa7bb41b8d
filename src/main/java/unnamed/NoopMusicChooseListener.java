/*
 * Cache change listener that ignores changes and does not keep the activity it is given.
 */
package unnamed;

import cn.com.wo.v45.edit.MusicChooseActivity;

public final class NoopMusicChooseListener implements CacheChangeListener
{

	public NoopMusicChooseListener(MusicChooseActivity musicchooseactivity)
	{}

	@Override
	public final void onChanged()
	{}
}
