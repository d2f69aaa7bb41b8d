/*
 * Scrolls RankDetailActivity's scroll view to the bottom, reading the activity through the owning
 * RankDetailLoadCallback.
 */
package unnamed;

import android.view.View;
import android.widget.ScrollView;

import cn.com.wo.v4.activity.RankDetailActivity;

final class RankDetailScrollRunnable implements Runnable {

	private RankDetailLoadCallback owner;

	RankDetailScrollRunnable(RankDetailLoadCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		ScrollView scrollView = RankDetailActivity.getScrollView(owner.activity);
		scrollView.fullScroll(View.FOCUS_DOWN);
	}
}
