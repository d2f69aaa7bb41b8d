/*
 * Posted by RankDetailScrollListener after its scrollTo. When the scroll view's queue runs it,
 * fullScroll(FOCUS_DOWN) moves the view to its bottom edge, reaching the activity through the
 * listener's field.
 */
package unnamed;

import android.view.View;

import cn.com.wo.v4.activity.RankDetailActivity;

final class RankDetailScrollRunnable2 implements Runnable
{
    private RankDetailScrollListener scroller;

    RankDetailScrollRunnable2(RankDetailScrollListener scrollListenerIn)
    {
        scroller = scrollListenerIn;
    }

    @Override
    public void run()
    {
        RankDetailActivity.getScrollView(scroller.activity)
            .fullScroll(View.FOCUS_DOWN);
    }
}
