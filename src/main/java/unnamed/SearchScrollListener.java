/*
 * Reacts to each scroll callback. A running refresh hides the footer, and a running search only
 * shows loading again. Otherwise, unless results are exhausted, the listener gets onLoadMore with
 * the current row count, such as 20 after one page of 20.
 */
package unnamed;

final class SearchScrollListener implements ActionCallback2 {

	private SearchResultView searchView;

	SearchScrollListener(SearchResultView searchView) {
		this.searchView = searchView;
	}

	@Override
	public void run() {
		if (searchView.refreshing) {
			searchView.stateView.hideFooter();
		} else if (searchView.searching) {
			searchView.startSearch();
		} else if (!searchView.exhausted) {
			if (searchView.searchListener != null) {
				searchView.startSearch();
				searchView.searchListener.onLoadMore(searchView.adapter.getCount());
			} else {
				searchView.stateView.hideFooter();
			}
		}
	}
}
