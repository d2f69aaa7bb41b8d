/*
 * Load-more for the ring list, skipped while the panel is loading. The first call creates the
 * shared controller and request and asks for the first page. Later calls advance only when all
 * pages so far were full: with a page size of 20 at index 0, 20 rows request index 1 and 15 rows
 * stop.
 */
package unnamed;

final class RingLoadMoreListener implements ActionCallback2 {

	private MyRecordPanel panel;
	
	RingLoadMoreListener(MyRecordPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void run() {
		if (!MyRecordPanel.isLoading(panel)) {
			
			if (null == panel.requestHelper) {
				panel.requestHelper = new RequestController(panel.requestCallback);
				panel.requestParams = new MyRingsRequest(UserSession.getCurrentUser().getMsisdn());
			} else if (panel.ringAdapter == null || panel.ringAdapter.getCount() != panel.requestParams.getPageSize()
					* (panel.requestParams.getPageIndex() + 1)) {
				return;
			} else {
				panel.requestParams.nextPage();
			}
			
			panel.requestHelper.execute(panel.requestParams);
		}
	}
}
