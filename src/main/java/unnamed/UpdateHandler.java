/*
 * Runs DownloadListView's list refresh on the handler's thread when notifyUpdate posts message 1.
 * It measures the list height again, refreshes the adapter, then shows the empty state or the list
 * according to the item count; other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class UpdateHandler extends Handler {
  UpdateHandler(DownloadListView args) {
    owner = args;
  }
  @Override
  public final void handleMessage(Message msg) {
    if (msg.what == 1) {
      int listViewHeight = ViewUtils.setListViewHeight(owner.listView);
      owner.adapter.setListHeight(listViewHeight);
      owner.adapter.refresh();
      if (owner.adapter.getCount() == 0)
        owner.stateView.showNoDataInstead(owner.listView);
      else {
        owner.stateView.showContentInstead(owner.listView);
      }
    }

  }
  private DownloadListView owner;

}
