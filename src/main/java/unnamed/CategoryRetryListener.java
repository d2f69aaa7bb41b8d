/*
 * Footer reload click that repeats the current request unless it is a double click, so a page that
 * load-more has already advanced is asked for again.
 */
package unnamed;

import android.view.View;

final class CategoryRetryListener implements View.OnClickListener {

	private CategoryListView page;

	CategoryRetryListener(CategoryListView page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		if (!ViewUtils.isDoubleClick()) {
			page.loadPage();
		}
	}
}
