/*
 * Receives the paged "liked songlists" request and keeps the activity's refreshing and stopped
 * flags in step with it. onIdle marks the activity stopped, success appends the returned page to
 * the like adapter, and failure or finish clear both flags. While stopped is set,
 * MyFavSonglistRefreshListener refuses pull-to-refresh.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.VoteMyVotesResult;
import cn.com.wo.v4.activity.MyFavSonglistActivity;

public final class MyFavSonglistCallback implements RequestCallback {

	private MyFavSonglistActivity activity;

	public MyFavSonglistCallback(MyFavSonglistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onIdle() {
		MyFavSonglistActivity.setStopped(activity, true);
		// During a pull refresh the refresh header already shows progress, so the full loading
		// view is only shown for a plain load.
		if (!MyFavSonglistActivity.isRefreshing(activity)) {
			MyFavSonglistActivity.getLoadingController(activity).showLoading();
		}
	}

	@Override
	public final void onSuccess(BaseResult baseResult) {
		MyFavSonglistActivity.getLoadingController(activity).showContentInstead(MyFavSonglistActivity.getLikeListView(activity));
		// A refresh replaces the list: the header is reset and old items are cleared before the
		// new page is appended, rather than added after them.
		if (MyFavSonglistActivity.isRefreshing(activity)) {
			MyFavSonglistActivity.getRefreshView(activity).resetHeader();
			MyFavSonglistActivity.getLikeAdapter(activity).clearItems();
			MyFavSonglistActivity.setRefreshing(activity, false);
		}
		MyFavSonglistActivity.setStopped(activity, false);
		if (MyFavSonglistActivity.getSwipeListener(activity) != null) {
			MyFavSonglistActivity.getSwipeListener(activity).reset();
		}
		if (baseResult != null) {
			// The result is cast to VoteMyVotesResult; a null or empty list adds nothing, so the
			// adapter keeps its earlier pages.
			MyFavSonglistActivity.setSonglist(activity, ((VoteMyVotesResult) baseResult).getList());
			if (MyFavSonglistActivity.getSonglist(activity) != null && MyFavSonglistActivity.getSonglist(activity).size() != 0) {
				MyFavSonglistActivity.getLikeAdapter(activity).addItems(MyFavSonglistActivity.getSonglist(activity));
				if (MyFavSonglistActivity.getLikeAdapter(activity).getCount() > 0) {
					// The list view's height is measured after items are added and handed to the
					// adapter, so the measurement includes the new rows.
					int height = ViewUtils.setListViewHeight(MyFavSonglistActivity.getLikeListView(activity));
					MyFavSonglistActivity.getLikeAdapter(activity).setListHeight(height);
				}
			}
		}
		// Checked after the append, so the no-data view appears only when neither earlier pages
		// nor this one held any items.
		if (MyFavSonglistActivity.getLikeAdapter(activity).getCount() == 0) {
			MyFavSonglistActivity.getLoadingController(activity).showNoDataInstead(MyFavSonglistActivity.getLikeListView(activity));
		}
	}

	@Override
	public final void onFailure(String msg) {
		MyFavSonglistActivity.getLoadingController(activity).showReload();
		MyFavSonglistActivity.setRefreshing(activity, false);
		MyFavSonglistActivity.setStopped(activity, false);
		if (MyFavSonglistActivity.getSwipeListener(activity) != null) {
			MyFavSonglistActivity.getSwipeListener(activity).reset();
		}
	}

	@Override
	public final void onFinished() {
		MyFavSonglistActivity.getLoadingController(activity).showContentInstead(MyFavSonglistActivity.getLikeListView(activity));
		MyFavSonglistActivity.setRefreshing(activity, false);
		MyFavSonglistActivity.setStopped(activity, false);
	}
}
