/*
 * Scroll load for SearchPage2: hides the footer during a refresh or with no loader. Otherwise it
 * shows loading and, unless already loading, asks the loader to resetSearch.
 */
package unnamed;

final class SearchScrollListener2 implements ActionCallback2 {
	private SearchPage2 page;

	SearchScrollListener2(SearchPage2 page) {
		this.page = page;
	}

	@Override
	public final void run() {
		if (page.refreshing){
			page.statusView.hideFooter();
		}
		else if (page.loading){
			page.startLoad();
		}
		else if (page.loader != null){
			page.startLoad();
			page.loading = true;
            page.loader.resetSearch();
		}
		else {
			page.statusView.hideFooter();
		}
	}

}
