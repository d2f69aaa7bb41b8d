/*
 * Runnable whose only work is calling requestLayout on the HorizontalListView it was given, so a
 * layout request can be passed to anything that runs a Runnable.
 */
package unnamed;

import cn.com.wo.control.HorizontalListView;

public final class LayoutRequestRunnable
    implements Runnable
{
    private HorizontalListView listView;

    public LayoutRequestRunnable(HorizontalListView listView)
    {
        this.listView = listView;
    }

    @Override
    public final void run()
    {
        listView.requestLayout();
    }
}
