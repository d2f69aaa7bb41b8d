/*
 * Load-more trigger for the liked songlists, ignored while a refresh is running.
 */
package unnamed;

import cn.com.wo.v4.activity.MyFavSonglistActivity;

public final class MyFavSonglistLoadMoreListener implements
		ActionCallback2 {

	private MyFavSonglistActivity activity;

	public MyFavSonglistLoadMoreListener(MyFavSonglistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (MyFavSonglistActivity.isRefreshing(activity)) {
			return;
		}
		int itemCount = MyFavSonglistActivity.getLikeAdapter(activity) == null ? 0 : MyFavSonglistActivity.getLikeAdapter(activity).getCount();
		// A next page is requested only when the list holds exactly full pages so far. For
		// example, page size 20 at page index 1 needs 40 items; a count of 35 means the last page
		// was short, so nothing more is requested.
		if (itemCount == MyFavSonglistActivity.getRequestTask(activity).getPageSize() * (MyFavSonglistActivity.getRequestTask(activity).getPageIndex() + 1)) {
			if(MyFavSonglistActivity.getRequestTask(activity)!=null){
				MyFavSonglistActivity.getRequestTask(activity).nextPage();
			}
			MyFavSonglistActivity.loadSongs(activity);
		}
	}
}
