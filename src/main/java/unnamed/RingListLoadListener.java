/*
 * Reacts to loading changes on the ring list. When isLoading is true, the list view is hidden and
 * the loader shows its loading state. When it is false and the list is visible, the swipe helper
 * is reset if one exists.
 */
package unnamed;

import android.view.View;

import cn.com.wo.v4.activity.MyRingListActivity;

public final class RingListLoadListener implements EmptyStateListener
{
    private MyRingListActivity activity;

    public RingListLoadListener(MyRingListActivity act)
    {
        activity = act;
    }

    @Override
    public void onEmptyChanged(boolean isLoading)
    {
        if(isLoading)
        {
            MyRingListActivity.getListView(activity).setVisibility(View.GONE);
            MyRingListActivity.getLoader(activity).showLoading();
        }
        else if(MyRingListActivity.getSwipeHelper(activity) != null && 
                MyRingListActivity.getListView(activity).getVisibility() == View.VISIBLE)
            MyRingListActivity.getSwipeHelper(activity).reset();
    }
}
