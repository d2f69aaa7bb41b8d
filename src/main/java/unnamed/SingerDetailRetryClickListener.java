/*
 * Retry click handler that reloads a singer's songs unless ViewUtils reports a double click.
 */
package unnamed;

import android.view.View;

import cn.com.wo.v4.activity.SingerDetailActivity;

public final class SingerDetailRetryClickListener implements View.OnClickListener {

	private SingerDetailActivity activity;

	public SingerDetailRetryClickListener(SingerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		boolean isDouble = ViewUtils.isDoubleClick();
		if (isDouble) {

		} else {
			this.activity.loadSingerSongs();
		}
	}
}
