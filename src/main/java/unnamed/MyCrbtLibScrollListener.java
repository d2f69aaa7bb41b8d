/*
 * Moves the ring library page's scroll view to the reported top offset, then posts
 * ScrollToBottomTask2 to run fullScroll on a later message-queue pass. The reload flag is not
 * read.
 */
package unnamed;

import cn.com.wo.v4.activity.MyCrbtLibActivity;

public final class MyCrbtLibScrollListener implements ScrollPositionListener
{
    /**
     * Package-visible so ScrollToBottomTask2 can reach the activity.
     */
    final MyCrbtLibActivity activity;

    public MyCrbtLibScrollListener(MyCrbtLibActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onScrollChanged(boolean reload, int top)
    {
        MyCrbtLibActivity.getPageScrollView(activity).scrollTo(0, top);
        MyCrbtLibActivity.getPageScrollView(activity).post(new ScrollToBottomTask2(this));
    }
}
