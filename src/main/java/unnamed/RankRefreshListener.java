package unnamed;

final class RankRefreshListener implements Action {

	private RankListView page;

	RankRefreshListener(RankListView page) {
		this.page = page;
	}

	@Override
	public void execute() {
		page.loading = true;
		page.loading = true;
		
		// A refresh restarts from page 0; loading tells the callback to clear the old rows first.
		if (page.pageParams != null) {
			page.pageParams.setPageIndex(0);
		}
		
		page.loadPage();
	}
}
