/*
 * Posted through scrollToTop, this task scrolls the page to the top, restores the blank view to
 * its full headerHeight and gives it focus again. It undoes the shrink that the scroll offset
 * listener applied.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ScrollView;

final class CategoryScrollToTopTask implements Runnable {

	private CategoryListView page;

	CategoryScrollToTopTask(CategoryListView page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.scrollView.fullScroll(ScrollView.FOCUS_UP);
		ViewGroup.LayoutParams params = page.blankView.getLayoutParams();
		params.height = page.headerHeight;
		final int offset = page.headerHeight;
		page.blankView.setLayoutParams(params);
		page.scrollView.scrollTo(0, 0);
		page.blankView.setFocusable(true);
		page.blankView.setFocusableInTouchMode(true);
		page.blankView.requestFocus();
	}
}
