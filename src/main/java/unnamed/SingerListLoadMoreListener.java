/*
 * Loads the next page of singers whenever no load is running. Unlike the detail screens it makes
 * no full-page check, and it starts the load even when the request is null.
 */
package unnamed;

import cn.com.wo.v4.activity.SingerListActivity;

public final class SingerListLoadMoreListener implements ActionCallback2 {

	private SingerListActivity activity;

	public SingerListLoadMoreListener(SingerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		boolean loading = SingerListActivity.isLoading(activity);
		if (loading) {
			return;
		}

		// A null request skips nextPage but still reaches startLoad.
		if (SingerListActivity.getRequest(activity) != null) {
			SingerListActivity.getRequest(activity).nextPage();
		}
		SingerListActivity.startLoad(activity);
	}
}
