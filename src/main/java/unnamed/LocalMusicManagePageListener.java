/*
 * Passes each ViewPager page selection to LocalMusicManageActivity.updateTabs with the selected
 * position; scroll and state events keep the empty defaults of SimpleOnPageChangeListener.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import cn.com.wo.v4.activity.LocalMusicManageActivity;

public final class LocalMusicManagePageListener extends ViewPager.SimpleOnPageChangeListener {

	private LocalMusicManageActivity activity;

	public LocalMusicManagePageListener(LocalMusicManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int position) {
		LocalMusicManageActivity.updateTabs(activity, position);
	}
}
