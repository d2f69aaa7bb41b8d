package unnamed;

import android.support.v4.view.ViewPager$OnPageChangeListener;

/**
 * ViewPager 页面切换监听
 */
final class TabPageChangeListener implements ViewPager$OnPageChangeListener {

    private TabController owner;

    TabPageChangeListener(TabController tabController) {
        owner = tabController;
    }

    /**
     * Passes the page position straight on as the tab index, keeping the label colors in step with
     * the pager.
     */
    @Override
    public final void a(int position) {
        owner.updateTabColors(position);
    }

    @Override
    public final void a(int position, float positionOffset) {
    }

    @Override
    public final void b(int state) {
    }
}
