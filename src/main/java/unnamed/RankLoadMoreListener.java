package unnamed;

final class RankLoadMoreListener implements ActionCallback2 {

	private RankListView page;

	RankLoadMoreListener(RankListView page) {
		this.page = page;
	}

	@Override
	public void run() {
		int count = page.loadedCount;

		// Only a full last page triggers the next one; at 20 per page, index 0 needs exactly 20
		// boards from the server, counted before bustype 3 ones are left out. A running refresh
		// blocks it.
		if (!page.refreshing && count == page.pageParams.getPageSize() * (page.pageParams.getPageIndex() + 1)) {
			
			if (page.pageParams != null) {
				page.pageParams.nextPage();
			}
			
			page.loadPage();
		}
	}
}
