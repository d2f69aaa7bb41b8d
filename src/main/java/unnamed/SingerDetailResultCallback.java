/*
 * Applies the singer song request to SingerDetailActivity. Every callback returns when the
 * activity is reported dead. Idle, skipped while loading, sets refreshing, shows the loading
 * footer and posts a scroll to the bottom. Success ends a pull refresh by clearing old songs, then
 * merges the new page, sizes the list and shows no-data when it is empty. Failure and finish clear
 * the loading and refreshing flags.
 */
package unnamed;

import android.widget.ListView;
import android.widget.ScrollView;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.SingerSonglistResult;
import cn.com.wo.v4.activity.SingerDetailActivity;

import com.iflytek.application.WoApplication;

import java.util.List;
import cn.com.wo.v4.control.PullToRefreshView;

public final class SingerDetailResultCallback implements RequestCallback {

	/**
	 * Left package-private so SingerDetailScrollRunnable can reach the activity.
	 */
	final SingerDetailActivity activity;

	public SingerDetailResultCallback(SingerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(String msg) {
		// isActivityDead's result is held in isAlive; a true value ends the callback.
		boolean isAlive = WoApplication.isActivityDead(activity);
		if (isAlive) {
			return;
		}

		SingerDetailActivity.getHelper(activity).showReload();
		// Failure shows the reload footer and drops both flags so a retry or scroll can request
		// again.
		SingerDetailActivity.clearLoading(activity, false);
		SingerDetailActivity.setRefreshing(activity, false);
	}

	@Override
	public final void onFinished() {
		boolean isAlive = WoApplication.isActivityDead(activity);
		if (isAlive) {
			return;
		}

		SingerDetailActivity.clearLoading(activity, false);
		FooterView helper = SingerDetailActivity.getHelper(activity);
		ListView listView = SingerDetailActivity.getListView(activity);
		helper.showContentInstead(listView);
		SingerDetailActivity.setRefreshing(activity, false);
	}

	@Override
	public final void onIdle() {
		boolean isAlive = WoApplication.isActivityDead(activity);
		if (isAlive) {
			return;
		}
		else {
			boolean isLoad = SingerDetailActivity.isLoading(activity);
			// A load already in progress makes idle return, so neither the loading footer nor the
			// scroll is shown.
			if (isLoad) {
				return;
			}
		}

		SingerDetailActivity.setRefreshing(activity, true);

		FooterView helper = SingerDetailActivity.getHelper(activity);
		SongListAdapter adapter = SingerDetailActivity.getAdapter(activity);
		ListView listView = SingerDetailActivity.getListView(activity);
		helper.showLoadingForAdapter(adapter, listView);
		// sleepShort pauses the calling thread before the scroll to the bottom is queued on the UI
		// thread.
		ViewUtils.sleepShort();
		ScrollView scrollView = SingerDetailActivity.getScrollView(activity);
		SingerDetailScrollRunnable postRunnable = new SingerDetailScrollRunnable(this);
		scrollView.post(postRunnable);
	}

	@Override
	public final void onSuccess(BaseResult serverResult) {
		boolean isDead = WoApplication.isActivityDead(activity);
		if (isDead) {
			return;
		}

		List<MusicListItem> musicItems;
		SingerSonglistResult result = (SingerSonglistResult)serverResult;
		musicItems = result.getList();

		FooterView helper = SingerDetailActivity.getHelper(activity);
		ListView listView = SingerDetailActivity.getListView(activity);
		helper.showContentInstead(listView);
		boolean loading = SingerDetailActivity.isLoading(activity);
		// During a load the old songs are cleared before the merge, the pull header is reset, the
		// flag is dropped and a toast reports the refresh succeeded.
		if (loading) {
			SongListAdapter adapter1 = SingerDetailActivity.getAdapter(activity);
			adapter1.clearItems();
			PullToRefreshView view = SingerDetailActivity.getRefreshView(activity);
			view.resetHeader();
			SingerDetailActivity.clearLoading(activity, false);
			ToastHelper.show(activity, "刷新成功");
		}

		FooterView helper1 = SingerDetailActivity.getHelper(activity);
		SongListAdapter adapter2 = SingerDetailActivity.getAdapter(activity);
		SongListAdapter adapter3 = SingerDetailActivity.getAdapter(activity);
		SingerDetailActivity activity = this.activity;
		CommonUtils.refreshAdapter(helper1, adapter2, musicItems);

		//设置listView高度（1列计算高度）
		ListView listView1 = SingerDetailActivity.getListView(this.activity);
		// The list's measured height is stored on the adapter after the merge, so it covers all
		// rows now held.
		int height = ViewUtils.setListViewHeight(listView1);
		adapter3.setListHeight(height);

		int count = adapter3.getCount();
		// An empty adapter after the merge replaces the list with the no-data view.
		if(count==0){
			FooterView helper2 = SingerDetailActivity.getHelper(this.activity);
			ListView listView2 = SingerDetailActivity.getListView(this.activity);
			helper2.showNoDataInstead(listView2);
		}
		// Refreshing is cleared last, after the views are updated.
		SingerDetailActivity.setRefreshing(this.activity, false);
	}
}
