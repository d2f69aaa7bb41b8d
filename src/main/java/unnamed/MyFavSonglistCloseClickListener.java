/*
 * Close button handler that sets result code 50001 and then finishes the activity, so the caller
 * receives that code when the activity closes.
 */
package unnamed;

import android.view.View;

import cn.com.wo.v4.activity.MyFavSonglistActivity;

public final class MyFavSonglistCloseClickListener implements View.OnClickListener{

	private MyFavSonglistActivity activity;

	public MyFavSonglistCloseClickListener(MyFavSonglistActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.setResult(50001);
		activity.finish();
	}
}
