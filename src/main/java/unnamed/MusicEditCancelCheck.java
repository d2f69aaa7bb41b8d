/*
 * CancelCheck that answers with the edit activity's isLoading flag, reading it fresh on each call.
 */
package unnamed;

import cn.com.wo.v45.edit.MusicEditActivity;

public final class MusicEditCancelCheck
	implements CancelCheck
{

	private MusicEditActivity activity;

	public MusicEditCancelCheck(MusicEditActivity musiceditactivity)
	{
		activity = musiceditactivity;
	}

	@Override
	public final boolean isCancelled()
	{
		System.currentTimeMillis();
		return MusicEditActivity.isLoading(activity);
	}
}
