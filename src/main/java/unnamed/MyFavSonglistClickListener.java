/*
 * Click handler that ignores which view was clicked and starts a song load through
 * MyFavSonglistActivity.loadSongs.
 */
package unnamed;

import android.view.View;

import cn.com.wo.v4.activity.MyFavSonglistActivity;

public final class MyFavSonglistClickListener implements View.OnClickListener {

	private MyFavSonglistActivity activity;

	public MyFavSonglistClickListener(MyFavSonglistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MyFavSonglistActivity.loadSongs(activity);
	}
}
