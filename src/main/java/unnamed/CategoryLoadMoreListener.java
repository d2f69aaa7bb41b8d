/*
 * Loads the next board page only when no refresh is running and every page so far came back full.
 * At 20 per page and index 0, 20 rows move the request to index 1, while 17 rows request nothing.
 */
package unnamed;

final class CategoryLoadMoreListener implements ActionCallback2 {

	private CategoryListView page;

	CategoryLoadMoreListener(CategoryListView page) {
		this.page = page;
	}

	@Override
	public void run() {
		int count = page.adapter == null ? 0 : page.adapter.getCount();

		if (!page.loading && count == page.pageParams.getPageSize() * (page.pageParams.getPageIndex() + 1)) {
			
			if (page.pageParams != null) {
				page.pageParams.nextPage();
			}
			
			page.loadPage();
		}
	}
}
