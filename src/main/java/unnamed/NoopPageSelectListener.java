/*
 * Tip dialog callback that does nothing on selection and keeps no reference to the activity.
 */
package unnamed;

import cn.com.wo.v45.edit.MusicChooseActivity;

public final class NoopPageSelectListener implements TipDialogCallback
{

	public NoopPageSelectListener(MusicChooseActivity musicchooseactivity)
	{}

	@Override
	public final void onSelected(int i)
	{}
}
