/*
 * Receives the outcome of a rank detail content request and updates the activity's list, loading
 * helper and refresh state. Each callback first checks that the activity is still alive, so a
 * response that arrives after the screen is gone changes nothing. onIdle marks the screen as
 * refreshing and shows the loading view, and a failure shows a reload prompt. A success fills the
 * adapter, clearing it first when isLoading is true.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.BoardContentListResult;
import cn.com.wo.v4.activity.RankDetailActivity;

import com.iflytek.application.WoApplication;

import java.util.List;

public final class RankDetailLoadCallback implements RequestCallback
{
    final RankDetailActivity activity;

    public RankDetailLoadCallback(RankDetailActivity act)
    {
        activity = act;
    }

    @Override
    public void onFailure(String error)
    {
        if(!WoApplication.isActivityDead(activity))
        {
            // The reload prompt replaces the loading view, and both flags are cleared so that a
            // later attempt can start.
            RankDetailActivity.getHelper(activity).showReload();
            RankDetailActivity.clearLoading(activity, false);
            RankDetailActivity.setRefreshing(activity, false);
        }
    }

    @Override
    public void onIdle()
    {
        // Skipped while isLoading is true, so the loading view is not shown again over a load that
        // is already flagged.
        if (!WoApplication.isActivityDead(activity) && !RankDetailActivity.isLoading(activity))
        {
            RankDetailActivity.setRefreshing(activity, true);
            RankDetailActivity.getHelper(activity).showLoadingForAdapter(RankDetailActivity.getAdapter(activity), RankDetailActivity.getListView(activity));
            ViewUtils.sleepShort();
            // View.post runs the runnable later on the UI thread, after the current message
            // finishes.
            RankDetailActivity.getScrollView(activity).post(new RankDetailScrollRunnable(this));
        }
    }

    @Override
    public void onFinished()
    {
        if (!WoApplication.isActivityDead(activity))
        {
            RankDetailActivity.getHelper(activity).showContentInstead(RankDetailActivity.getListView(activity));
            RankDetailActivity.clearLoading(activity, false);
            RankDetailActivity.setRefreshing(activity, false);
        }
    }

    @Override
    public void onSuccess(BaseResult result)
    {
        if (!WoApplication.isActivityDead(activity))
        {
            RankDetailActivity.getHelper(activity).showContentInstead(RankDetailActivity.getListView(activity));
            // A board bustype of 2 passes true to getList, and any other value passes false.
            boolean isRingList = RankDetailActivity.getBoard(activity).getBustype() == 2;
            List<MusicListItem> normalList = ((BoardContentListResult)result).getList(isRingList);
            // When isLoading is true, the old rows are cleared, the pull header is reset and the
            // flag is cleared, all before the new list is merged. When it is false, the existing
            // rows stay in place for refreshAdapter.
            if (RankDetailActivity.isLoading(activity))
            {
                RankDetailActivity.getAdapter(activity).clearItems();
                RankDetailActivity.getRefreshView(activity).resetHeader();
                RankDetailActivity.clearLoading(activity, false);
                ToastHelper.show(activity, "刷新成功");
            }
            CommonUtils.refreshAdapter(RankDetailActivity.getHelper(activity), RankDetailActivity.getAdapter(activity), normalList);
            // The height is measured after the merge, so it includes this page's rows, and the
            // adapter is given that value.
            int listHeight = ViewUtils.setListViewHeight(RankDetailActivity.getListView(activity));
            RankDetailActivity.getAdapter(activity).setListHeight(listHeight);
            // If the adapter is empty after the merge, the list is swapped for the no-data view.
            if (RankDetailActivity.getAdapter(activity).getCount() == 0 && RankDetailActivity.getAdapter(activity) != null)
                RankDetailActivity.getHelper(activity).showNoDataInstead(RankDetailActivity.getListView(activity));
            // Refreshing is cleared last, after every view update.
            RankDetailActivity.setRefreshing(activity, false);
        }
    }
}
