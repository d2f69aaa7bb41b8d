/*
 * Loads the next page of an album's track list on a load-more event, reading and advancing the
 * activity's request through its static accessors.
 */
package unnamed;

import cn.com.wo.v4.activity.AlbumDetailActivity;

public final class AlbumDetailLoadMoreListener implements ActionCallback2
{
    private AlbumDetailActivity activity;

    public AlbumDetailLoadMoreListener(AlbumDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        if (AlbumDetailActivity.isRefreshing(activity))
        {
            return;
        }

        // A full page count means the server may have more; e.g. page size 20 at page index 1
        // expects 40 items, and any other count, such as a short last page, stops here.
        int loadedCount = AlbumDetailActivity.getAdapter(activity) == null ? 0 : AlbumDetailActivity
                .getAdapter(activity).getCount();
        int expectedCount = AlbumDetailActivity.getRequest(activity).getPageSize()
                * (AlbumDetailActivity.getRequest(activity).getPageIndex() + 1);

        if (loadedCount == expectedCount)
        {
            if (AlbumDetailActivity.getRequest(activity) != null)
            {
                AlbumDetailActivity.getRequest(activity).nextPage();
            }

            AlbumDetailActivity.reload(activity);
        }
    }
}
