/*
 * Handles board-list responses for RankListView. It shows the loading, content, no-data or reload
 * footer, filters and appends boards, counts the raw boards in loadedCount, and clears refreshing
 * and requesting when a request ends.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.Board;
import cn.com.wo.http.result.BoardListResult;

import java.util.ArrayList;
import java.util.List;

final class RankRequestCallback implements RequestCallback {

	private RankListView page;

	RankRequestCallback(RankListView page) {
		this.page = page;
	}

	@Override
	public void onIdle() {
		if (!page.refreshing) {
			page.stateView.showLoadingForAdapter(page.adapter, page.listView);
		}
		page.requesting = true;
	}

	@Override
	public void onSuccess(BaseResult ret) {
		page.stateView.showContentInstead(page.listView);
		List<Board> list = ((BoardListResult) ret).getList();
		List<Board> boards = new ArrayList<Board>();
		// 跳过 bustype 为 3 的榜单
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getBustype() != 3) {
				boards.add(list.get(i));
			}
		}
		
		// A refresh clears the rows and zeroes loadedCount before adding, so page 0 replaces the
		// list and the count starts over.
		if (page.refreshing) {
			page.adapter.clearItems();
			page.loadedCount = 0;
			page.refreshView.resetHeader();
			page.scrollToTop();
			page.refreshing = false;
			ToastHelper.show(page.context, "刷新成功");
		}
		
		// The unfiltered size is counted: 20 boards with 2 of bustype 3 add 18 rows but add 20 to
		// loadedCount, which still matches a full page.
		page.loadedCount += list.size();
		CommonUtils.refreshAdapter(page.stateView, page.adapter, boards);
		
		int height = ViewUtils.setListViewHeight(page.listView);
		page.adapter.setListHeight(height);
		
		if (page.adapter.getCount() == 0 && page.adapter != null) {
			page.stateView.showNoDataInstead(page.listView);
		}
		
		// Every successful page, load-more included, posts a scroll back to the top.
		page.scrollToTop();
		page.requesting = false;
	}

	@Override
	public void onFailure(String description) {
		if (!page.refreshing) {
			page.stateView.showReload();
		} else {
			page.refreshing = false;
			ToastHelper.show(page.context, "更新失败");
		}
		
		page.requesting = false;
	}

	@Override
	public void onFinished() {
		page.stateView.showContentInstead(page.listView);
		page.refreshing = false;
		page.requesting = false;
	}
}
