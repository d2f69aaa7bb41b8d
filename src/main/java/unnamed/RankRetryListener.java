/*
 * Footer reload click that repeats the current request unless it is a double click; loadPage
 * ignores it while a request is running.
 */
package unnamed;

import android.view.View;

final class RankRetryListener implements View.OnClickListener {

	private RankListView page;

	RankRetryListener(RankListView page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		if (!ViewUtils.isDoubleClick()) {
			page.loadPage();
		}
	}
}
