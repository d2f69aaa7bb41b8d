/*
 * Pull refresh handler, ignored while a refresh runs. With a listener it sets refreshing, which
 * finishRefresh clears later, and calls onSearch; without one it resets the header at once.
 */
package unnamed;

final class SearchRefreshListener implements Action {

	private SearchResultView searchView;

	SearchRefreshListener(SearchResultView searchView) {
		this.searchView = searchView;
	}

	@Override
	public void execute() {
		if (!searchView.refreshing) {
			if (searchView.searchListener != null) {
				searchView.refreshing = true;
				searchView.searchListener.onSearch();
			} else {
				searchView.refreshView.resetHeader();
			}
		}
	}
}
