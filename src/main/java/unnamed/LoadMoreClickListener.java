/*
 * Handles taps on the search page's load-more footer.
 */
package unnamed;

import android.view.View;

final class LoadMoreClickListener implements View.OnClickListener {

    private SearchPage owner;
    
	LoadMoreClickListener(SearchPage searchPage) {
		owner = searchPage;
	}

	@Override
	public final void onClick(View v) {
		if (ViewUtils.isDoubleClick()) {
			return;
		}
		
		// Before any response, and unless the footer is in Reload state, the search starts over.
		// Otherwise a refreshing page steps the page index back by one and reruns resultTask, and
		// a page that is not refreshing searches keyword with "0".
		if (!owner.hasResponse && owner.loadStatus != FooterState.Reload) {
			owner.startSearch();
		} else {
			if (owner.refreshing) {
				if (owner.resultParams != null) {
					int page = owner.resultParams.getPageIndex();
					owner.resultParams.setPageIndex(page - 1);
				}
                
				owner.resultTask.execute(owner.resultParams);
			} else {
				owner.search("0", owner.keyword);
			}
		}
	}

}
