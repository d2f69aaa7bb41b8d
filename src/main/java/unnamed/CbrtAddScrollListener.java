/*
 * Scroll listener for the ring-add list that runs the same paging steps as CbrtAddLoadMoreListener
 * whenever the last row is in view.
 */
package unnamed;

import android.widget.AbsListView;

import cn.com.wo.v4.activity.CbrtAddActivity;

public final class CbrtAddScrollListener implements AbsListView.OnScrollListener
{
	private CbrtAddActivity activity;

	public CbrtAddScrollListener(CbrtAddActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// Rows 10 to 14 visible gives 10 + 5 = 15, matching 15 items; an empty list also matches
		// (0 + 0 = 0), which starts the first request.
		if (firstVisibleItem + visibleItemCount == totalItemCount)
		{
			// Without a loader the first page is requested as is; afterwards a page is added only
			// when the loaded count fills every requested page exactly.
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

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}
}
