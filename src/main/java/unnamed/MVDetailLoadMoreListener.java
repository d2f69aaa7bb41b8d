/*
 * Requests the next MV page only when the grid holds exactly full pages. It does nothing while a
 * refresh is pending, and otherwise advances the request's page before asking the activity to
 * load.
 */
package unnamed;

import cn.com.wo.v4.activity.MVDetailActivity;

public final class MVDetailLoadMoreListener implements ActionCallback2 {

	private MVDetailActivity activity;

	public MVDetailLoadMoreListener(MVDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		boolean handled = false;
		boolean loading = MVDetailActivity.isPendingRefresh(activity);
		if (loading) {
			return;
		}

		MvGridAdapter adapter = MVDetailActivity.getAdapter(activity);
		int range;
		// A missing adapter counts as 0 items.
		if (adapter == null) {
			range = 0;
		} else {
			range = adapter.getCount();
		}

		int offset = MVDetailActivity.getRequestParams(activity).getPageSize();
		BaseRequest2 request = MVDetailActivity.getRequestParams(activity);
		int nextNumber = request.getPageIndex();
		nextNumber += 1;
		int currentTotal = range;
		// With page size 20 and page index 1, expectedNext is 40. A grid holding 40 items advances
		// the page and loads, while 35 items mean the last page came back short, so nothing more
		// is requested.
		int expectedNext = offset * nextNumber;

		if (currentTotal == expectedNext) {
			handled = true;
		}

		if (handled && (MVDetailActivity.getRequestParams(activity) != null)) {
			MVDetailActivity.getRequestParams(activity).nextPage();
		}
		else {
			return;
		}

		MVDetailActivity.triggerLoad(activity);
	}
}
