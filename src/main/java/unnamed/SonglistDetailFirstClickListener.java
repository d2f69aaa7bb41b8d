/*
 * Opens sharing for the given SonglistDetailActivity through its static openShare, exactly as
 * SonglistDetailSecondClickListener does.
 */
package unnamed;

import android.view.View;

import cn.com.wo.v4.activity.SonglistDetailActivity;

public final class SonglistDetailFirstClickListener implements View.OnClickListener {
	private SonglistDetailActivity activity;
	
	public SonglistDetailFirstClickListener(SonglistDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		SonglistDetailActivity.openShare(activity);
	}
}
