/*
 * Applies each vote-list request outcome to MyFavView, using its refreshing flag to pick the mode.
 * During a refresh the callback clears the items before adding the new ones, then closes the
 * header and shows a toast. Otherwise it appends, and the favPager footer shows loading, reload or
 * content.
 */
package unnamed;

import android.view.View;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.VoteMyVotesResult;

import java.util.List;

final class VoteResultCallback implements RequestCallback
{
  private MyFavView favView;
  
  VoteResultCallback(MyFavView favView)
  {
    this.favView = favView;
  }

  
  @Override
  public final void onIdle()
  {
    // The footer spinner appears only outside a refresh, and sits at the top while the list is
    // empty.
    if (!this.favView.refreshing)
    {
      if (this.favView.favAdapter.getCount() == 0) {
        this.favView.favPager.setAlignTop(true);
      } else {
        this.favView.favPager.setAlignTop(false);
      }
      this.favView.favPager.showLoading();
    }
  }

  @Override
  public final void onSuccess(BaseResult result)
  {
    this.favView.favPager.showContentInstead(this.favView.listView);
    if (this.favView.refreshing) {
      // Clearing before adding makes a refresh replace the list; a null or empty result then
      // leaves it empty.
      this.favView.favAdapter.clearItems();
    }
    if (result != null)
    {
      List<MusicListItem> results = ((VoteMyVotesResult)result).getList();
      if (results != null && results.size() != 0)
      {
        this.favView.favAdapter.addItems(results);
        if (this.favView.favAdapter.getCount() > 0)
        {
          int height = ViewUtils.setListViewHeight(this.favView.listView);
          this.favView.favAdapter.setListHeight(height);
        }
      }
      this.favView.items = this.favView.favAdapter.getItems();
    }
    if (this.favView.refreshing)
    {
      this.favView.refreshing = false;
      this.favView.refreshView.resetHeader();
      ToastHelper.show(this.favView.context, "数据刷新完成!");
    }
    // With no rows the list is hidden and the no-data view takes its place.
    if (this.favView.favAdapter.getCount() == 0)
    {
      this.favView.listView.setVisibility(View.GONE);
      this.favView.favPager.showNoDataInstead(this.favView.listView);
    }
  }

  
  @Override
  public final void onFailure(String error)
  {
    if (this.favView.refreshing)
    {
      this.favView.refreshing = false;
      // A failed refresh whose request is still at page 0 gets its page index set back to
      // savedPosition before the header closes.
      if (this.favView.favRequest != null && this.favView.favRequest.getPageIndex() == 0) {
        this.favView.favRequest.setPageIndex(this.favView.savedPosition);
      }
      this.favView.refreshView.resetHeader();
      this.favView.favPager.showContentInstead(this.favView.listView);
    }
    else
    {
      this.favView.favPager.showReload();
    }
  }

  
  @Override
  public final void onFinished()
  {
    // A finished refresh applies the same savedPosition rule; content is shown in both modes.
    if (this.favView.refreshing)
    {
      this.favView.refreshing = false;
      if (this.favView.favRequest != null && this.favView.favRequest.getPageIndex() == 0) {
        this.favView.favRequest.setPageIndex(this.favView.savedPosition);
      }
      this.favView.refreshView.resetHeader();
    }
    this.favView.favPager.showContentInstead(this.favView.listView);
  }
}
