/*
 * Load-more trigger for the songlist detail, ignored while a refresh is running.
 */
package unnamed;

import cn.com.wo.v4.activity.SonglistDetailActivity;

public final class SonglistLoadMoreListener implements ActionCallback2 {

	private SonglistDetailActivity activity;

	public SonglistLoadMoreListener(SonglistDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (SonglistDetailActivity.isRefreshing(activity)) {
			return;
		}
		int itemCount = SonglistDetailActivity.getAdapter(activity) == null ? 0 : SonglistDetailActivity.getAdapter(activity).getCount();
		// Another page is loaded only when the list holds exactly full pages. For example, page
		// size 20 at index 0 needs 20 items; 12 items means the list is complete.
		if (itemCount == SonglistDetailActivity.getRequest(activity).getPageSize() * (SonglistDetailActivity.getRequest(activity).getPageIndex() + 1)) {
			if(SonglistDetailActivity.getRequest(activity)!=null){
				SonglistDetailActivity.getRequest(activity).nextPage();
			}
			SonglistDetailActivity.loadData(activity);
		}
	}
}
