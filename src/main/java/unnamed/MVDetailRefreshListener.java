/*
 * Pull-to-refresh action for MVDetailActivity. While a load is in flight it shows a toast saying
 * data is still loading and resets the pull header; otherwise it forces a refresh.
 */
package unnamed;

import cn.com.wo.v4.activity.MVDetailActivity;

public final class MVDetailRefreshListener implements Action {

	private MVDetailActivity activity;

	public MVDetailRefreshListener(MVDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void execute() {
		if (MVDetailActivity.isLoading(activity)) {
			ToastHelper.show(activity, "正在加载数据中，无法刷新");
			MVDetailActivity.getRefreshView(activity).resetHeader();
			return;
		}

		MVDetailActivity.forceRefresh(activity);
	}
}
