/*
 * Applies the singer list request to SingerListActivity's category list. Each callback returns
 * when the activity is reported dead. Idle, skipped while loading, sets refreshing and shows the
 * loading footer. Success ends a pull refresh by clearing old entries, merges the new singers,
 * sizes the list and shows no-data when empty. Failure and finish drop both flags.
 */
package unnamed;

import android.widget.ListView;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.SingerListResult;
import cn.com.wo.v4.activity.SingerListActivity;

import com.iflytek.application.WoApplication;

import java.util.List;
import cn.com.wo.v4.control.PullToRefreshView;

public final class SingerListResultCallback implements RequestCallback {

	private SingerListActivity activity;

	public SingerListResultCallback(SingerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(String msg) {
		// isActivityDead is stored in isAlive; true ends the callback.
		boolean isAlive = WoApplication.isActivityDead(activity);
		if (isAlive) {
			return;
		}

		SingerListActivity.getHelper(activity).showReload();
		// Failure shows the reload footer and clears both flags so another request can start.
		SingerListActivity.clearLoading(activity, false);
		SingerListActivity.setRefreshing(activity, false);
	}

	@Override
	public final void onFinished() {
		boolean isAlive = WoApplication.isActivityDead(activity);
		if (isAlive) {
			return;
		}

		FooterView helper = SingerListActivity.getHelper(activity);
		ListView listView = SingerListActivity.getCategoryList(activity);
		helper.showContentInstead(listView);
		SingerListActivity.clearLoading(activity, false);
		SingerListActivity.setRefreshing(activity, false);
	}

	@Override
	public final void onIdle() {
		boolean isAlive = WoApplication.isActivityDead(activity);
		if (isAlive) {
			return;
		}
		else {
			boolean isLoading = SingerListActivity.isLoading(activity);
			// While loading, idle leaves the footer and refreshing flag alone.
			if (isLoading) {
				return;
			}
		}

		SingerListActivity.setRefreshing(activity, true);
		FooterView helper = SingerListActivity.getHelper(activity);
		SingerListAdapter adapter = SingerListActivity.getCategoryAdapter(activity);
		ListView listView = SingerListActivity.getCategoryList(activity);
		helper.showLoadingForAdapter(adapter, listView);
	}

	@Override
	public final void onSuccess(BaseResult serverResult) {
		boolean isAlive = WoApplication.isActivityDead(activity);
		if (isAlive) {
			return;
		}

		try {
			// The calling thread pauses for 500 ms before the views are touched; an interrupt only
			// prints the stack trace and the method goes on.
			Thread.sleep(500L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		FooterView helper = SingerListActivity.getHelper(activity);
		ListView listView = SingerListActivity.getCategoryList(activity);
		helper.showContentInstead(listView);
		List<SingerListResult.Singer> musicItems;
		// The cast requires a SingerListResult; another subtype throws ClassCastException.
		SingerListResult result = (SingerListResult)serverResult;
		musicItems = result.getList();

		boolean loading = SingerListActivity.isLoading(activity);
		// During a load the old singers are cleared before the merge, the pull header is reset,
		// the flag is dropped and a toast reports the refresh succeeded.
		if (loading) {
			SingerListAdapter adapter1 = SingerListActivity.getCategoryAdapter(activity);
			adapter1.clearItems();
			PullToRefreshView refreshView = SingerListActivity.getRefreshView(activity);
			refreshView.resetHeader();
			SingerListActivity.clearLoading(activity, false);
			ToastHelper.show(activity, "刷新成功");
		}

		FooterView helper1 = SingerListActivity.getHelper(activity);
		SingerListAdapter adapter = SingerListActivity.getCategoryAdapter(activity);
		SingerListAdapter adapter2 = SingerListActivity.getCategoryAdapter(activity);
		SingerListActivity activity = this.activity;
		CommonUtils.refreshAdapter(helper1, adapter, musicItems);

		//设置listView高度（1列计算高度）
		ListView listView1 = SingerListActivity.getCategoryList(this.activity);
		// The list height is measured after the merge and stored on the adapter, so all rows fit.
		int height = ViewUtils.setListViewHeight(listView1);
		adapter2.setListHeight(height);

		//没有数据显示
		int count = adapter2.getCount();
		// Zero entries after the merge swaps the list for the no-data view.
		if(count==0){
			FooterView helper2 = SingerListActivity.getHelper(this.activity);
			ListView listView2 = SingerListActivity.getCategoryList(this.activity);
			helper2.showNoDataInstead(listView2);
		}
		// Refreshing is cleared only after every view update above.
		SingerListActivity.setRefreshing(this.activity, false);
	}
}
