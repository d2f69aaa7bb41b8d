/*
 * Footer reload click. When a search listener is set, it clears the results through onClear and
 * puts the view back in the searching state with a loading footer.
 */
package unnamed;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {

	private SearchResultView searchView;

	SearchClickListener(SearchResultView searchView) {
		this.searchView = searchView;
	}

	@Override
	public void onClick(View v) {
		if (searchView.searchListener != null) {
			searchView.searchListener.onClear();
			searchView.startSearch();
		}
	}
}
