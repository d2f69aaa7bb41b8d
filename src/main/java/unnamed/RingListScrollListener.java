/*
 * Swipe callbacks for the ring list. A right swipe asks the adapter to show a delete dialog for
 * that position and passes along the activity's swipe helper. Left swipes and item clicks do
 * nothing.
 */
package unnamed;

import cn.com.wo.v4.activity.MyRingListActivity;

public final class RingListScrollListener implements SwipeMenuCallback
{
    private MyRingListActivity activity;

    public RingListScrollListener(MyRingListActivity act)
    {
        activity = act;
    }

    @Override
    public void onSwipeLeft(int position)
    {
    }

    @Override
    public void onSwipeRight(int position)
    {
        MyRingListActivity.getAdapter(activity).showDeleteDialog(position, 
                MyRingListActivity.getSwipeHelper(activity));
    }

    @Override
    public void onItemClicked(int item)
    {
    }
}
