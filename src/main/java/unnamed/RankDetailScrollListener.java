/*
 * Each scroll change moves the rank detail scroll view to the given vertical offset, then posts
 * RankDetailScrollRunnable2. The activity field is package-private so that runnable can reach it.
 */
package unnamed;

import cn.com.wo.v4.activity.RankDetailActivity;

public final class RankDetailScrollListener implements ScrollPositionListener
{
    final RankDetailActivity activity;

    public RankDetailScrollListener(RankDetailActivity act)
    {
        activity = act;
    }

    @Override
    public void onScrollChanged(boolean changed, int scroll)
    {
        RankDetailActivity.getScrollView(activity).scrollTo(0, scroll);
        RankDetailActivity.getScrollView(activity).post(new RankDetailScrollRunnable2(this));
    }
}
