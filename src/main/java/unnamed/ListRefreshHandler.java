/*
 * Refreshes the downloaded-MV list on the handler's thread when a message with what == 1 arrives,
 * then shows either the list or the no-data view based on the adapter's count.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class ListRefreshHandler extends Handler {
	private DownloadedMvPage page;

	ListRefreshHandler(DownloadedMvPage downloadedMvPage) {
		page = downloadedMvPage;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 1) {
			page.adapter.notifyDataSetChanged();

			if (page.adapter.getCount() == 0) {
				page.emptyView.showNoDataInstead(page.listView);
			} else {
				page.emptyView.showContentInstead(page.listView);
			}
		}
	}
}
