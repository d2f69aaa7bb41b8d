/*
 * Shrinks the blank view as the scroll index grows: its height is headerHeight minus index,
 * floored at 0. With a 100px header, index 30 gives 70 and index 150 gives 0.
 */
package unnamed;

import android.view.ViewGroup;

final class CategoryScrollOffsetListener implements IndexCallback {

	private CategoryListView page;

	CategoryScrollOffsetListener(CategoryListView page) {
		this.page = page;
	}

	@Override
	public void onIndex(int index) {
		int newHeight = page.headerHeight - index;
		
		if (newHeight < 0) {
			newHeight = 0;
		}
		
		ViewGroup.LayoutParams params = page.blankView.getLayoutParams();
		params.height = newHeight;
		page.blankView.setLayoutParams(params);
	}
}
