/*
 * Scrolls SingerDetailActivity's scroll view to the bottom. SingerDetailScrollListener posts it
 * after its own scrollTo, so it always lands at the bottom rather than the given position.
 */
package unnamed;

import android.view.View;
import android.widget.ScrollView;

import cn.com.wo.v4.activity.SingerDetailActivity;

final class SingerDetailDelayedScrollRunnable implements Runnable {

	private SingerDetailScrollListener owner;

	SingerDetailDelayedScrollRunnable(SingerDetailScrollListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		ScrollView scrollView = SingerDetailActivity.getScrollView(owner.activity);
		scrollView.fullScroll(View.FOCUS_DOWN);
	}
}
