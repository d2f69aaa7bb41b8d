/*
 * Fetches the next page of a rank board when no load is running and the adapter holds exactly
 * pageSize × (pageIndex + 1) items. A null adapter counts as 0. With page size 20 at index 1, 40
 * rows advance the page and start a load, while 35 rows mean the last page came back short.
 */
package unnamed;

import cn.com.wo.v4.activity.RankDetailActivity;

public final class RankDetailLoadMoreListener implements ActionCallback2
{
    private RankDetailActivity activity;

    public RankDetailLoadMoreListener(RankDetailActivity act)
    {
        activity = act;
    }

    @Override
    public void run()
    {
        if(!RankDetailActivity.isLoading(activity) && (RankDetailActivity.getAdapter(activity) != null 
                ? RankDetailActivity.getAdapter(activity).getCount() : 0) == RankDetailActivity.getBoardRequest(activity).getPageSize()
                * (RankDetailActivity.getBoardRequest(activity).getPageIndex() + 1))
        {
            if(RankDetailActivity.getBoardRequest(activity) != null)
                RankDetailActivity.getBoardRequest(activity).nextPage();
            RankDetailActivity.startLoad(activity);
        }
    }
}
