/*
 * Fills the first song-list grid of SongMenuPage from a SongboardResult and drives the shared
 * status footer through the request lifecycle. onIdle shows loading, onFailure shows the no-data
 * view over the root, onSuccess shows the grid or its no-data view, and onFinished hides the
 * footer. It reads and clears the page's shared refreshing flag, which RefreshListener2 sets
 * before reloading.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.SongboardResult;

import java.util.ArrayList;
import java.util.List;

/**
	 * 第一个歌单面板
	 *
	 */
	final class FirstGridCallback implements RequestCallback {
		private SongMenuPage panel;

		FirstGridCallback(SongMenuPage panel) {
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
			panel.statusView.showContentInstead(panel.firstGridView);

			SongboardResult songListResult = (SongboardResult) result;
			List firstList = songListResult.getList();

			// The three grid callbacks share this flag, so only the first one to succeed after a
			// pull-to-refresh clears its old items, resets the header and shows the toast; the
			// later ones see false and skip this block.
			if (panel.refreshing) {
				panel.firstGridAdapter.clearItems();
				panel.refreshView.resetHeader();
				panel.refreshing = false;
				ToastHelper.show(panel.context, "\u5237\u65b0\u6210\u529f");
			}

			List subList = new ArrayList();
			// Keeps exactly the first six entries; a list of five or fewer leaves subList empty,
			// so the count check below shows the no-data view.
			if (firstList.size() >= 6) {
				for (int i = 0; i < 6; i++) {
					subList.add(firstList.get(i));
				}
			}

			panel.firstGridAdapter.setItems(subList);

			// 设置高度
			int gridViewHeight = ViewUtils.setGridViewHeight(panel.firstGridView, 3);
			panel.firstGridAdapter.setListHeight(gridViewHeight);

			if (panel.firstGridAdapter.getCount() == 0)
				panel.statusView.showNoDataInstead(panel.firstGridView);
		}

		@Override
		public void onFinished() {
			panel.statusView.hideFooter();
		}
	}
