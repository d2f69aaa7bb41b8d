/*
 * Runs on pull-to-refresh for the album detail screen and starts a refresh unless a page load is
 * in progress.
 */
package unnamed;

import cn.com.wo.v4.activity.AlbumDetailActivity;

public final class AlbumDetailRefreshListener implements Action
{
    private AlbumDetailActivity activity;

    public AlbumDetailRefreshListener(AlbumDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void execute()
    {
        // A refresh during a load is refused with a toast, and the header is reset so the pull
        // indicator does not stay open.
        if (AlbumDetailActivity.isLoading(activity))
        {
            ToastHelper.show(activity, "正在加载数据中，无法刷新");
            AlbumDetailActivity.getRefreshView(activity).resetHeader();
            return;
        }

        AlbumDetailActivity.refresh(activity);
    }
}
