/*
 * Keeps the label colors in step with swipes: onPageSelected passes the new position to
 * updateTabColors, which also records it as the selected index. The scroll callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;

/**
 * ViewPager 页面切换监听
 */
final class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    private TabController owner;

    TabPageChangeListener(TabController tabController) {
        owner = tabController;
    }

    @Override
    public final void onPageSelected(int position) {
        owner.updateTabColors(position);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
