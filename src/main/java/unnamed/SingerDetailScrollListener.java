/*
 * Reacts to scroll-position reports for SingerDetailActivity by scrolling to the given vertical
 * position, then posting a scroll to the bottom.
 */
package unnamed;

import android.widget.ScrollView;

import cn.com.wo.v4.activity.SingerDetailActivity;

public final class SingerDetailScrollListener implements ScrollPositionListener {

	final SingerDetailActivity activity;

	public SingerDetailScrollListener(SingerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollChanged(boolean bottom, int position) {
		ScrollView scrollView = SingerDetailActivity.getScrollView(activity);
		// The bottom flag is not read; only position is used.
		scrollView.scrollTo(0, position);
		ScrollView scrollView1 = SingerDetailActivity.getScrollView(activity);
		SingerDetailDelayedScrollRunnable postRunnable = new SingerDetailDelayedScrollRunnable(this);
		// The posted runnable runs after this call returns and scrolls fully down, overriding the
		// position just set.
		scrollView1.post(postRunnable);
	}
}
