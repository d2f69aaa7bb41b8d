/*
 * Asks SonglistMoreActivity for the next page only when no refresh is running and every page
 * fetched so far came back full.
 */
package unnamed;

import cn.com.wo.v4.activity.SonglistMoreActivity;

public final class SonglistMoreLoadMoreListener implements ActionCallback2 {
	private SonglistMoreActivity activity;
	
	public SonglistMoreLoadMoreListener(SonglistMoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
        if (SonglistMoreActivity.isRefreshing(activity)) {
            return;
        }

        // 查看当前已经获取到的列表中内容数量有没有和当前请求编号的正确数量对上
        int count = 0;
        if (SonglistMoreActivity.getAdapter(activity) != null) {
            count = SonglistMoreActivity.getAdapter(activity).getCount();
        }
        // Page indexes start at 0: with a page size of 20 and page index 1 the adapter must hold
        // 40 items. 35 means the last page was short, so no request is sent.
        int expectedCount = SonglistMoreActivity.getRequest(activity).getPageSize()
                * (SonglistMoreActivity.getRequest(activity).getPageIndex() + 1);

        // 如果未对上，则不发起请求
        if (count != expectedCount) {
            return;
        }

        if (SonglistMoreActivity.getRequest(activity) != null) {
            // The page is advanced before loadData so that the request fetches the next page.
            SonglistMoreActivity.getRequest(activity).nextPage();
        }

        // 请求下一页
        SonglistMoreActivity.loadData(activity);
    }
}
