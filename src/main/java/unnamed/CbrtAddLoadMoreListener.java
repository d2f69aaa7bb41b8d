/*
 * Load-more handler for the ring-add list: the first call creates the request controller and a
 * ring request for the current user's number, and later calls advance a page before executing.
 * Calls during a load are ignored.
 */
package unnamed;

import cn.com.wo.v4.activity.CbrtAddActivity;

public final class CbrtAddLoadMoreListener implements ActionCallback2
{
    private CbrtAddActivity activity;
    
    public CbrtAddLoadMoreListener(CbrtAddActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void run()
    {
        if (CbrtAddActivity.isLoading(activity))
        {
            return;
        }

        // A missing loader means nothing has been requested yet, so the first page is fetched
        // without calling nextPage.
        if (CbrtAddActivity.getLoader(activity) == null)
        {
            CbrtAddActivity.setLoader(activity, new RequestController(CbrtAddActivity.getCallback(activity)));
            CbrtAddActivity.setRequest(activity, new MyRingsRequest(UserSession.getCurrentUser().getMsisdn()));
        }
        else
        {
            if (CbrtAddActivity.getAdapter(activity) == null)
            {
                return;
            }

            // E.g. page size 20 at index 0 expects 20 items; with 20 loaded it moves to index 1,
            // with 13 loaded the last page was short and nothing is fetched.
            int loadedCount = CbrtAddActivity.getAdapter(activity).getCount();
            int expectedCount = CbrtAddActivity.getRequest(activity).getPageSize()
                    * (CbrtAddActivity.getRequest(activity).getPageIndex() + 1);

            if (loadedCount != expectedCount)
            {
                return;
            }

            CbrtAddActivity.getRequest(activity).nextPage();
        }

        CbrtAddActivity.getLoader(activity).execute(CbrtAddActivity.getRequest(activity));
    }
}
