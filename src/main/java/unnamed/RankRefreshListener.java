package unnamed;

final class RankRefreshListener implements Action {

	private RankListView page;

	RankRefreshListener(RankListView page) {
		this.page = page;
	}

	@Override
	public void execute() {
		page.refreshing = true;
		page.refreshing = true;
		
		// A refresh restarts from page 0; refreshing tells the callback to clear the old rows first.
		if (page.pageParams != null) {
			page.pageParams.setPageIndex(0);
		}
		
		page.loadPage();
	}
}
