/*
 * Scrolls MVDetailActivity's scroll view to the bottom, reading the activity through the owning
 * callback; MVDetailResultCallback posts it from idle.
 */
package unnamed;

import android.view.View;
import android.widget.ScrollView;

import cn.com.wo.v4.activity.MVDetailActivity;

final class MVDetailScrollRunnable implements Runnable {

	private MVDetailResultCallback owner;

	MVDetailScrollRunnable(MVDetailResultCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		ScrollView scrollView = MVDetailActivity.getScrollView(owner.activity);
		scrollView.fullScroll(View.FOCUS_DOWN);
	}
}
