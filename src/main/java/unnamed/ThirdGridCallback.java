/*
 * Fills the third song-list grid of SongMenuPage from a SongboardResult and drives the shared
 * status footer. It shows loading on idle, the root no-data view on failure, the grid or its
 * no-data view on success, and hides the footer on finish. When it is the first to succeed after a
 * pull-to-refresh, it also clears the grid, resets the header and posts ScrollToTopRunnable2.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.SongboardResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 第三个歌单面板
 */
final class ThirdGridCallback implements RequestCallback {
	private SongMenuPage panel;

	ThirdGridCallback(SongMenuPage panel) {
		this.panel = panel;
	}

	@Override
	public void onIdle() {
		panel.statusView.showLoading();
	}

	@Override
	public void onFailure(String msg) {
		panel.statusView.showNoDataInstead(panel.rootView);
	}

	@Override
	public void onSuccess(BaseResult result) {
		panel.statusView.showContentInstead(panel.thirdGridView);

		SongboardResult songListResult = (SongboardResult) result;
		List thirdList = songListResult.getList();

		// The three grid callbacks share this flag; the first to succeed after a refresh clears
		// it, so the later ones skip this block.
		if (panel.refreshing) {
			panel.thirdGridAdapter.clearItems();
			panel.refreshView.resetHeader();
			panel.scrollView.post(new ScrollToTopRunnable2(panel));
			panel.refreshing = false;
			ToastHelper.show(panel.context, "\u5237\u65b0\u6210\u529f");
		}

		List subList = new ArrayList();
		// Keeps exactly the first six entries; five or fewer leave subList empty, so the count
		// check below shows the no-data view.
		if (thirdList.size() >= 6) {
			for (int i = 0; i < 6; i++) {
				subList.add(thirdList.get(i));
			}
		}

		panel.thirdGridAdapter.setItems(subList);
		// 设置高度
		int gridViewHeight = ViewUtils.setGridViewHeight(panel.thirdGridView, 3);
		panel.thirdGridAdapter.setListHeight(gridViewHeight);

		if (panel.thirdGridAdapter.getCount() == 0)
			panel.statusView.showNoDataInstead(panel.thirdGridView);
	}

	@Override
	public void onFinished() {
		panel.statusView.hideFooter();
	}
}
