/*
 * Applies each friend-activity request outcome to FriendDynamicPage. The page's loading flag
 * selects the mode. When it is true, for a pull-to-refresh, the callback replaces the items,
 * closes the header and shows a toast. When it is false, for the first or a later page, it appends
 * and drives the footer's loading and reload views.
 */
package unnamed;

import android.view.View;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.FriendDynamicResult;
import cn.com.wo.http.result.FriendDynamicResult$FriendDynamic;

import java.util.List;

final class FriendDynamicResultCallback implements RequestCallback
{
  private FriendDynamicPage page;
  
  FriendDynamicResultCallback(FriendDynamicPage page)
  {
    this.page = page;
  }

  
  @Override
  public final void onIdle()
  {
    // A refresh shows its own header progress, so the footer spinner appears only for other loads;
    // it sits at the top when the list is still empty.
    if (!this.page.loading)
    {
      if (this.page.adapter.getCount() == 0) {
        this.page.statusView.setAlignTop(true);
      } else {
        this.page.statusView.setAlignTop(false);
      }
      this.page.statusView.showLoading();
    }
  }

  @Override
  public final void onSuccess(BaseResult result)
  {
    this.page.statusView.showContentInstead(this.page.listView);
    if (result != null)
    {
      List<FriendDynamicResult$FriendDynamic> results = ((FriendDynamicResult)result).getList();
      // A null or empty page leaves the current items as they are.
      if (results != null && results.size() != 0)
      {
        if (this.page.loading) {
          this.page.adapter.setItems(results);
        } else {
          this.page.adapter.addItems(results);
        }
        if (this.page.adapter.getCount() > 0)
        {
          // The list height is recomputed from its rows after every change in item count and
          // passed to the adapter.
          int height = ViewUtils.setListViewHeight(this.page.listView);
          this.page.adapter.setListHeight(height);
        }
      }
      this.page.dataList = this.page.adapter.getItems();
    }
    if (this.page.loading)
    {
      this.page.refreshView.resetHeader();
      ToastHelper.show(this.page.context, "数据刷新完成");
      this.page.loading = false;
    }
    // With no rows even after success, the list is hidden in favour of the no-data view; otherwise
    // the playing row is re-marked because positions may have shifted.
    if (this.page.adapter.getCount() == 0)
    {
      this.page.listView.setVisibility(View.GONE);
      this.page.statusView.showNoDataInstead(this.page.listView);
    }
    else
    {
      this.page.updatePlayingPosition();
    }
  }

  
  @Override
  public final void onFailure(String error)
  {
    // A failed refresh only closes the header; a failed page load offers the reload button, which
    // calls refresh again.
    if (this.page.loading)
    {
      this.page.refreshView.resetHeader();
      this.page.loading = false;
    }
    else
    {
      this.page.statusView.showReload();
    }
  }

  
  @Override
  public final void onFinished()
  {
    if (this.page.loading)
    {
      this.page.refreshView.resetHeader();
      this.page.loading = false;
    }
    else
    {
      this.page.statusView.showContentInstead(this.page.listView);
    }
  }
}
