/*
 * Applies the results of the MV detail request to the activity's grid. Every callback returns
 * early for a dead activity. Idle shows the loading footer, sets the loading flag and posts a
 * scroll to the bottom. Success ends a pending refresh by clearing old items, then merges the new
 * page, sizes the grid for two columns and shows no-data when the grid is empty. Failure and
 * finish clear both the pending-refresh and loading flags.
 */
package unnamed;

import android.widget.GridView;
import android.widget.ScrollView;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.BoardContentListResult;
import cn.com.wo.v4.activity.MVDetailActivity;

import com.iflytek.application.WoApplication;

import java.util.List;
import cn.com.wo.v4.control.PullToRefreshView;

public final class MVDetailResultCallback implements RequestCallback {

	/**
	 * Left package-private so MVDetailScrollRunnable can read the activity through its owner.
	 */
	final MVDetailActivity activity;

	public MVDetailResultCallback(MVDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(String msg) {
		boolean isDead = WoApplication.isActivityDead(activity);
		if (isDead) {
			return;
		}
		FooterView helper = MVDetailActivity.getPageHelper(activity);
		helper.showReload();
		// Both flags are cleared, so a later scroll or pull can start a new request.
		MVDetailActivity.clearPendingRefresh(activity, false);
		MVDetailActivity.setLoading(activity, false);
	}

	@Override
	public final void onFinished() {
		boolean isDead = WoApplication.isActivityDead(activity);
		if (isDead) {
			return;
		}
		else {
			FooterView helper1 = MVDetailActivity.getPageHelper(activity);
			GridView view = MVDetailActivity.getGridView(activity);
			helper1.showContentInstead(view);
			MVDetailActivity.clearPendingRefresh(activity, false);
			MVDetailActivity.setLoading(activity, false);
		}
	}

	@Override
	public final void onIdle() {
		boolean isDead = WoApplication.isActivityDead(activity);
		if (isDead) {
			return;
		}
		boolean refresh = MVDetailActivity.isPendingRefresh(activity);
		// While a refresh is pending, idle shows no footer and leaves the loading flag unset.
		if (refresh) {

		} else{
			FooterView helper = MVDetailActivity.getPageHelper(activity);
			GridView gridView = MVDetailActivity.getGridView(activity);
			helper.showLoadingForAdapter(MVDetailActivity.getAdapter(activity), gridView);
			MVDetailActivity.setLoading(activity, true);
			// sleepShort pauses the calling thread before the scroll is queued.
			ViewUtils.sleepShort();

			ScrollView scrollView = MVDetailActivity.getScrollView(activity);
			MVDetailScrollRunnable runnable = new MVDetailScrollRunnable(this);
			// The post runs the scroll later on the UI thread, after this callback has returned.
			scrollView.post(runnable);
		}
	}

	@Override
	public final void onSuccess(BaseResult serverResult) {
		boolean isDead = WoApplication.isActivityDead(activity);
		if (isDead) {
			return;
		}

		FooterView helper = MVDetailActivity.getPageHelper(activity);
		GridView gridView = MVDetailActivity.getGridView(activity);
		helper.showContentInstead(gridView);
		MVDetailActivity.setLoading(activity, false);
		boolean refresh = MVDetailActivity.isPendingRefresh(activity);
		// On a pending refresh the old items are dropped before the new page is merged, so the
		// grid shows only fresh results; the header is reset and a toast reports the refresh
		// succeeded.
		if (refresh) {
			MvGridAdapter adapter1 = MVDetailActivity.getAdapter(activity);
			adapter1.clearItems();
			PullToRefreshView view = MVDetailActivity.getRefreshView(activity);
			view.resetHeader();
			MVDetailActivity.clearPendingRefresh(activity, false);
			ToastHelper.show(activity, "刷新成功");
		}

		List<MusicListItem> musicItems;
		// The cast requires a BoardContentListResult; another subtype throws ClassCastException.
		BoardContentListResult result = (BoardContentListResult) serverResult;
		musicItems = result.getList(false);

		FooterView helper1 = MVDetailActivity.getPageHelper(activity);
		MvGridAdapter adapter = MVDetailActivity.getAdapter(activity);
		MVDetailActivity activity = this.activity;
		CommonUtils.refreshAdapter(helper1, adapter, musicItems);

		//设置gridview高度（2列计算高度）

		int size = musicItems.size();
		// The grid is re-measured only when this page brought items, using 2 columns.
		if(size>0){
			MvGridAdapter adapter2 = MVDetailActivity.getAdapter(this.activity);
			int height = ViewUtils.setGridViewHeight(MVDetailActivity.getGridView(this.activity), 2);
			adapter2.setListHeight(height);
		}

		//没有数据时显示提示
		int count = MVDetailActivity.getGridView(this.activity).getCount();
		// The empty check reads the grid's own count after the merge, and only when an adapter
		// exists.
		if((count == 0) && (MVDetailActivity.getAdapter(this.activity) != null)){
			FooterView helper2 = MVDetailActivity.getPageHelper(this.activity);
			GridView grid = MVDetailActivity.getGridView(this.activity);
			helper2.showNoDataInstead(grid);
		}
	}
}
