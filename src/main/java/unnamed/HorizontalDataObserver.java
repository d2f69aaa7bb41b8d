/*
 * Connects an adapter's data notifications to a HorizontalListView: a change marks the list's data
 * as changed, an invalidation resets the list through resetView, and both then request a redraw
 * and a new layout.
 */
package unnamed;

import android.database.DataSetObserver;

import cn.com.wo.control.HorizontalListView;

public final class HorizontalDataObserver extends DataSetObserver
{
    private HorizontalListView listView;

    public HorizontalDataObserver(HorizontalListView listView)
    {
        super();
        this.listView = listView;
    }

    @Override
    public final void onChanged()
    {
        // Locks on the list itself, the same monitor HorizontalGestureListener.onScroll holds when
        // it updates scrollOffset.
        synchronized(listView)
        {
            HorizontalListView.markDataChanged(listView, true);
        }
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public final void onInvalidated()
    {
        HorizontalListView.resetView(listView);
        listView.invalidate();
        listView.requestLayout();
    }
}
