/*
 * Keeps the MV management tabs in step with the pager: each page selection passes the new position
 * to MvManageActivity.updateTabs. Other pager events keep the SimpleOnPageChangeListener no-op
 * defaults.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import cn.com.wo.v4.activity.MvManageActivity;

public final class MvManagePageChangeListener extends ViewPager.SimpleOnPageChangeListener
{
    private MvManageActivity activity;

    public MvManagePageChangeListener(MvManageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position)
    {
        MvManageActivity.updateTabs(activity, position);
    }
}
