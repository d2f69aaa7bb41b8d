/*
 * Passes the measured height of SingerListActivity's index layout to the index adapter once layout
 * has run.
 */
package unnamed;

import android.view.ViewTreeObserver;

import cn.com.wo.v4.activity.SingerListActivity;
import android.widget.RelativeLayout;

public final class SingerListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private SingerListActivity activity;

	public SingerListLayoutListener(SingerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onGlobalLayout() {
		RelativeLayout layout1 = SingerListActivity.getIndexLayout(activity);
		ViewTreeObserver viewTreeObserver = layout1.getViewTreeObserver();
		// The listener removes itself first, so later layout passes do not call it again.
		viewTreeObserver.removeGlobalOnLayoutListener(this);

		RelativeLayout layout = SingerListActivity.getIndexLayout(activity);
		int measuredHeight = layout.getMeasuredHeight();

		SingerIndexAdapter indexAdapter = SingerListActivity.getIndexAdapter(activity);
		// No adapter yet means the measured height is discarded; the listener is already removed,
		// so it will not try again.
		if(null != indexAdapter){
			indexAdapter.setHeight(measuredHeight);
		}
	}
}
