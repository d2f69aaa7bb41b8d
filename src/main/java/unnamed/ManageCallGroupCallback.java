/*
 * Drives ManageCallGroupActivity's group list through a caller-group query. onIdle clears the list
 * and shows loading, onSuccess fills the list from the CallerGroupQryResult, onFailure offers a
 * reload, and onFinished hides the footer. Each handler returns at once if WoApplication reports
 * the activity dead, so views of a gone screen are not touched. Each handler ends by posting an
 * invalidate of the window's decor view. The adapter, status footer, list and add-contact layout
 * are all reached through the activity's static accessors.
 */
package unnamed;

import android.view.View;
import cn.com.wo.activity.ManageCallGroupActivity;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.CallerGroupQryResult;

import com.iflytek.application.WoApplication;

import java.util.List;

public final class ManageCallGroupCallback
  implements RequestCallback
{
  private ManageCallGroupActivity activity;

  public ManageCallGroupCallback(ManageCallGroupActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onIdle()
  {
    if (WoApplication.isActivityDead(this.activity))
      return;
    ManageCallGroupActivity.getAdapter(this.activity).clearItems();
    ManageCallGroupActivity.getStatusView(this.activity).showLoadingForAdapter(ManageCallGroupActivity.getAdapter(this.activity), ManageCallGroupActivity.getGroupList(this.activity));
    this.activity.getWindow().getDecorView().postInvalidate();
  }

  @Override
  public final void onSuccess(BaseResult result)
  {
    if (WoApplication.isActivityDead(this.activity))
      return;
    // The swipe menu may be null; when it exists it is reset before the rows are replaced.
    if (ManageCallGroupActivity.getSwipeMenu(this.activity) != null)
      ManageCallGroupActivity.getSwipeMenu(this.activity).reset();
    ManageCallGroupActivity.getAdapter(this.activity).clearItems();
    // The cast assumes this callback only serves requests that return a CallerGroupQryResult; any
    // other result type throws ClassCastException.
    List<CallerGroupQryResult.Group> groups = ((CallerGroupQryResult)result).getList();
    FooterView statusView = ManageCallGroupActivity.getStatusView(this.activity);
    CallerGroupAdapter adapter = ManageCallGroupActivity.getAdapter(this.activity);
    ManageCallGroupActivity owner = this.activity;
    CommonUtils.refreshAdapter(statusView, adapter, groups);
    ManageCallGroupActivity.getAdapter(this.activity).notifyDataSetChanged();
    // The list height is measured after the data change, so the height passed to the adapter
    // reflects the new row count.
    int i = ViewUtils.setListViewHeight(ManageCallGroupActivity.getGroupList(this.activity));
    ManageCallGroupActivity.getAdapter(this.activity).setListHeight(i);
    ManageCallGroupActivity.getStatusView(this.activity).showContentInstead(ManageCallGroupActivity.getGroupList(this.activity));
    // An empty result swaps the content view just shown for the no-data view.
    if (ManageCallGroupActivity.getAdapter(this.activity).getCount() == 0)
      ManageCallGroupActivity.getStatusView(this.activity).showNoDataInstead(ManageCallGroupActivity.getGroupList(this.activity));
    ManageCallGroupActivity.getAddContactLayout(this.activity).setVisibility(View.VISIBLE);
    this.activity.getWindow().getDecorView().postInvalidate();
  }

  @Override
  public final void onFailure(String message)
  {
    if (WoApplication.isActivityDead(this.activity))
      return;
    ManageCallGroupActivity.getStatusView(this.activity).showReload();
    ManageCallGroupActivity.getAddContactLayout(this.activity).setVisibility(View.GONE);
    this.activity.getWindow().getDecorView().postInvalidate();
  }

  @Override
  public final void onFinished()
  {
    if (WoApplication.isActivityDead(this.activity))
      return;
    ManageCallGroupActivity.getStatusView(this.activity).hideFooter();
    ManageCallGroupActivity.getAddContactLayout(this.activity).setVisibility(View.GONE);
    this.activity.getWindow().getDecorView().postInvalidate();
  }
}
