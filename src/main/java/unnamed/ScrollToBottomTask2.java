/*
 * Runnable posted by MyCrbtLibScrollListener that calls fullScroll with 130 on the ring library
 * page's scroll view, reached through the listener's activity field.
 */
package unnamed;

import cn.com.wo.v4.activity.MyCrbtLibActivity;

final class ScrollToBottomTask2 implements Runnable
{
    private MyCrbtLibScrollListener listener;

    ScrollToBottomTask2(MyCrbtLibScrollListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        MyCrbtLibActivity.getPageScrollView(listener.activity).fullScroll(130);
    }
}
