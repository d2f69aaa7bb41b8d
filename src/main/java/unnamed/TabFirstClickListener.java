/*
 * Click on the first tab: highlights the local tab, dims the online tab and shows pager page 0.
 */
package unnamed;

import android.view.View;

import cn.com.wo.v45.edit.MusicChooseActivity;

public final class TabFirstClickListener implements View.OnClickListener
{

	private MusicChooseActivity activity;

	public TabFirstClickListener(MusicChooseActivity musicchooseactivity)
	{
		activity = musicchooseactivity;
	}

	@Override
	public final void onClick(View view)
	{
		// The styles are set here directly, so the tabs update even when page 0 is already showing
		// and no page-change event fires.
		MusicChooseActivity.updateTabStyle(activity, MusicChooseActivity.getLocalTab(activity), true);
		MusicChooseActivity.updateTabStyle(activity, MusicChooseActivity.getOnlineTab(activity), false);
		MusicChooseActivity.getContentPager(activity).setCurrentItem(0);
	}
}
