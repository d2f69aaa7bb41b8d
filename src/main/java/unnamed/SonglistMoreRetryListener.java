/*
 * Loads the current page again when the reload view is tapped, by calling
 * SonglistMoreActivity.loadData without advancing the page.
 */
package unnamed;

import android.view.View;

import cn.com.wo.v4.activity.SonglistMoreActivity;

public final class SonglistMoreRetryListener implements View.OnClickListener {
	private SonglistMoreActivity activity;
	
	public SonglistMoreRetryListener(SonglistMoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		SonglistMoreActivity.loadData(activity);
	}
}
