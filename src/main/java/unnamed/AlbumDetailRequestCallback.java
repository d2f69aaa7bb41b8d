/*
 * Receives the album track-list request lifecycle and drives the activity's loading and refreshing
 * flags, its loading, content, no-data and reload views, and the list contents. onIdle marks the
 * start of a page load, onSuccess hands the new items to CommonUtils.refreshAdapter after clearing
 * the old ones on a refresh, and onFailure and onFinished clear both flags. Each callback returns
 * at once if WoApplication reports the activity dead, so a late response does not touch its views.
 */
package unnamed;

import cn.com.wo.http.result.AlbumContentListResult;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.v4.activity.AlbumDetailActivity;

import com.iflytek.application.WoApplication;

import java.util.List;

public final class AlbumDetailRequestCallback implements RequestCallback
{
    /**
     * Package-visible so AlbumDetailScrollTask can reach the activity's scroll view.
     */
    final AlbumDetailActivity activity;

    public AlbumDetailRequestCallback(AlbumDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onIdle()
    {
        if (WoApplication.isActivityDead(activity))
        {
            return;
        }

        // A pull-to-refresh shows its own header, so the loading view and the posted scroll happen
        // only for page loads.
        if (!AlbumDetailActivity.isRefreshing(activity))
        {
            AlbumDetailActivity.setLoading(activity, true);
            AlbumDetailActivity.getHelper(activity).showLoadingForAdapter(AlbumDetailActivity.getAdapter(activity),
                    AlbumDetailActivity.getListView(activity));

            ViewUtils.sleepShort();

            // Posting defers the scroll to the view's message queue instead of running it inside
            // this callback.
            AlbumDetailActivity.getScrollView(activity).post(new AlbumDetailScrollTask(this));
        }
    }

    @Override
    public final void onSuccess(BaseResult result)
    {
        if (WoApplication.isActivityDead(activity))
        {
            return;
        }

        AlbumDetailActivity.getHelper(activity).showContentInstead(AlbumDetailActivity.getListView(activity));
        List<MusicListItem> items = ((AlbumContentListResult) result).getList();

        // On a refresh the stale items are cleared before refreshAdapter receives the new ones,
        // and the refreshing flag is dropped here so later pages are not treated as refreshes.
        if (AlbumDetailActivity.isRefreshing(activity))
        {
            AlbumDetailActivity.getAdapter(activity).clearItems();
            AlbumDetailActivity.getRefreshView(activity).resetHeader();
            AlbumDetailActivity.clearRefreshing(activity, false);
            ToastHelper.show(activity, "刷新成功");
        }

        CommonUtils.refreshAdapter(AlbumDetailActivity.getHelper(activity), AlbumDetailActivity.getAdapter(activity),
                items);

        // The height that ViewUtils.setListViewHeight returns for the list is handed to the
        // adapter.
        int height = ViewUtils.setListViewHeight(AlbumDetailActivity.getListView(activity));
        AlbumDetailActivity.getAdapter(activity).setListHeight(height);

        if (AlbumDetailActivity.getAdapter(activity).getCount() == 0 && AlbumDetailActivity.getAdapter(activity) != null)
        {
            AlbumDetailActivity.getHelper(activity).showNoDataInstead(AlbumDetailActivity.getListView(activity));
        }

        // Clearing the loading flag last lets AlbumDetailRefreshListener act again, since it
        // refuses while loading is set.
        AlbumDetailActivity.setLoading(activity, false);
    }

    @Override
    public final void onFailure(String errmsg)
    {
        if (WoApplication.isActivityDead(activity))
        {
            return;
        }

        // Failure offers the reload view and resets both flags so neither a refresh nor a load
        // stays stuck.
        AlbumDetailActivity.getHelper(activity).showReload();
        AlbumDetailActivity.clearRefreshing(activity, false);
        AlbumDetailActivity.setLoading(activity, false);
    }

    @Override
    public final void onFinished()
    {
        if (WoApplication.isActivityDead(activity))
        {
            return;
        }

        // onFinished returns to the content view and resets both flags.
        AlbumDetailActivity.getHelper(activity).showContentInstead(AlbumDetailActivity.getListView(activity));
        AlbumDetailActivity.clearRefreshing(activity, false);
        AlbumDetailActivity.setLoading(activity, false);
    }
}
