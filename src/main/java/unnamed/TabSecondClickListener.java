/*
 * Click on the second tab: dims the local tab, highlights the online tab and shows pager page 1.
 */
package unnamed;

import android.view.View;

import cn.com.wo.v45.edit.MusicChooseActivity;

public final class TabSecondClickListener implements android.view.View.OnClickListener
{

	private MusicChooseActivity activity;

	public TabSecondClickListener(MusicChooseActivity musicchooseactivity)
	{
		activity = musicchooseactivity;
	}

	@Override
	public final void onClick(View view)
	{
		// The styles are set here directly, so the tabs update even when page 1 is already showing
		// and no page-change event fires.
		MusicChooseActivity.updateTabStyle(activity, MusicChooseActivity.getLocalTab(activity), false);
		MusicChooseActivity.updateTabStyle(activity, MusicChooseActivity.getOnlineTab(activity), true);
		MusicChooseActivity.getContentPager(activity).setCurrentItem(1);
	}
}
