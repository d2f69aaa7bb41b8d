/*
 * Swipe-menu callback for the liked songlists. A click opens SonglistDetailActivity for that item,
 * a right swipe asks for deletion, and a left swipe is ignored.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.v4.activity.MyFavSonglistActivity;
import cn.com.wo.v4.activity.SonglistDetailActivity;

/**
 * 我喜欢的歌歌单项点击事件
 * 
 */
public final class MyFavSonglistItemListener implements SwipeMenuCallback {

	private MyFavSonglistActivity activity;

	public MyFavSonglistItemListener(MyFavSonglistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSwipeLeft(int position) {

	}

	@Override
	public final void onItemClicked(int position) {
		Intent intent = new Intent(activity, SonglistDetailActivity.class);
		// The adapter item at position is cast to MusicListItem and converted to a songboard,
		// whose extras are written into the intent along with the flag 1.
		CommonUtils.putSongboardExtras(intent, ((MusicListItem) MyFavSonglistActivity.getLikeAdapter(activity).getItems().get(position)).toSongboard(), 1);
		activity.startActivity(intent);
	}

	@Override
	public final void onSwipeRight(int position) {
		// This only shows the confirmation; the delete itself runs in
		// MyFavSonglistRequestDialogAction.onConfirm.
		MyFavSonglistActivity.showDeleteDialog(activity, position);
	}
}
