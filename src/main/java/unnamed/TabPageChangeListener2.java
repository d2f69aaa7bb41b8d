/*
 * Keeps the tab styles in step with the pager. On each page selection it stores the index as the
 * activity's initial page. It then highlights the local tab for page 0 or the online tab for page
 * 1, and dims the other tab.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import cn.com.wo.v45.edit.MusicChooseActivity;

public final class TabPageChangeListener2 extends ViewPager.SimpleOnPageChangeListener
{

	private MusicChooseActivity activity;

	public TabPageChangeListener2(MusicChooseActivity musicchooseactivity)
	{
		activity = musicchooseactivity;
	}

	@Override
	public final void onPageSelected(int i)
	{
		MusicChooseActivity.setInitialPage(activity, i);
		switch (i)
		{
		case 0:
			MusicChooseActivity.updateTabStyle(activity, MusicChooseActivity.getLocalTab(activity), true);
			MusicChooseActivity.updateTabStyle(activity, MusicChooseActivity.getOnlineTab(activity), false);
			break;
		case 1:
			MusicChooseActivity.updateTabStyle(activity, MusicChooseActivity.getLocalTab(activity), false);
			MusicChooseActivity.updateTabStyle(activity, MusicChooseActivity.getOnlineTab(activity), true);
			break;
		// Any other index is still stored, but the tab styles are left unchanged.
		default:
			break;
		}
	}
}
