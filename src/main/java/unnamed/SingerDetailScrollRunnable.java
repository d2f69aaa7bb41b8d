/*
 * Scrolls SingerDetailActivity's scroll view to the bottom, reading the activity through the
 * owning SingerDetailResultCallback; that callback posts it from idle.
 */
package unnamed;

import android.view.View;
import android.widget.ScrollView;

import cn.com.wo.v4.activity.SingerDetailActivity;

final class SingerDetailScrollRunnable implements Runnable {

	private SingerDetailResultCallback owner;

	SingerDetailScrollRunnable(SingerDetailResultCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		ScrollView scrollView = SingerDetailActivity.getScrollView(owner.activity);
		scrollView.fullScroll(View.FOCUS_DOWN);
	}
}
