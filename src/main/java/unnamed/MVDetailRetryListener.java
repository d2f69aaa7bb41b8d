/*
 * Retry click handler that asks MVDetailActivity to load again, with no double-click guard.
 */
package unnamed;

import android.view.View;

import cn.com.wo.v4.activity.MVDetailActivity;

public final class MVDetailRetryListener implements View.OnClickListener {

	private MVDetailActivity activity;

	public MVDetailRetryListener(MVDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MVDetailActivity.triggerLoad(activity);
	}
}
