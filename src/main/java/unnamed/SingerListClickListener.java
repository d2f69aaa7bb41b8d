/*
 * Click handler that starts a singer list load unless ViewUtils reports a double click.
 */
package unnamed;

import android.view.View;

import cn.com.wo.v4.activity.SingerListActivity;

public final class SingerListClickListener implements View.OnClickListener {

	private SingerListActivity activity;

	public SingerListClickListener(SingerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		boolean isDouble = ViewUtils.isDoubleClick();
		if (isDouble) {
			return;
		}

		SingerListActivity.startLoad(activity);
	}
}
