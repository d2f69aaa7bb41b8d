/*
 * Keeps the friends screen's top tab bar in step with the ViewPager: when a page is selected, the
 * tab at the same position is selected. The tab bar's viewPagerClick flag is true only for the
 * duration of that selectTab call and is set back to false right after.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import cn.com.wo.v4.activity.MyFriendsActivity;

public final class MyFriendsPageListener extends ViewPager.SimpleOnPageChangeListener
{
    private MyFriendsActivity activity;

    public MyFriendsPageListener(MyFriendsActivity act)
    {
        activity = act;
    }

    @Override
    public void onPageSelected(int position)
    {
        MyFriendsActivity.getTopTab(activity).setViewPagerClick(true);
        MyFriendsActivity.getTopTab(activity).selectTab(position);
        MyFriendsActivity.getTopTab(activity).setViewPagerClick(false);
    }
}
