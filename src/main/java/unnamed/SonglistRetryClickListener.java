/*
 * Click handler that starts playback of the whole songlist through SonglistDetailActivity.playAll;
 * the clicked view is not used.
 */
package unnamed;

import android.view.View;

import cn.com.wo.v4.activity.SonglistDetailActivity;

public final class SonglistRetryClickListener implements View.OnClickListener {

	private SonglistDetailActivity activity;

	public SonglistRetryClickListener(SonglistDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		SonglistDetailActivity.playAll(activity);
	}
}
