/*
 * Handles a pull-to-refresh on the rank detail screen. While a load is still marked as refreshing,
 * it shows a toast saying data is loading and cannot be refreshed, resets the pull header and
 * returns. Otherwise it starts the activity's refresh.
 */
package unnamed;

import cn.com.wo.v4.activity.RankDetailActivity;

public final class RankDetailRefreshListener implements Action
{
    private RankDetailActivity activity;

    public RankDetailRefreshListener(RankDetailActivity act)
    {
        activity = act;
    }

    @Override
    public void execute()
    {
        if (RankDetailActivity.isRefreshing(activity))
        {
            ToastHelper.show(activity, "正在加载数据中，无法刷新");
            RankDetailActivity.getRefreshView(activity).resetHeader();
            return;
        }
        RankDetailActivity.refresh(activity);
    }
}
