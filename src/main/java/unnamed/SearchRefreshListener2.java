/*
 * Pull-to-refresh for SearchPage2: ignored while a refresh runs. With a loader it sets refreshing
 * and requests fresh results; without one it just closes the header.
 */
package unnamed;

final class SearchRefreshListener2 implements Action {
	private SearchPage2 page;
	
	SearchRefreshListener2(SearchPage2 page) {
		this.page = page;
	}
	
	@Override
	public final void execute() {
        if (page.refreshing){
            return;
        }
        else if (page.loader != null) {
            page.refreshing = true;
            page.loader.refreshResults();
        }
        else {
			page.refreshView.resetHeader();
        }
	}
	
}
