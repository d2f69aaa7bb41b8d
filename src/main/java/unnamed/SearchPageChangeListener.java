/*
 * Keeps the result tabs in step with the pager. When a page is selected, the tab at the same index
 * is selected, with the view-pager click flag set to true around the call and then cleared.
 */
package unnamed;

import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;

import cn.com.wo.activity.SearchActivity;

public final class SearchPageChangeListener extends SimpleOnPageChangeListener {
    private SearchActivity activity;
    public SearchPageChangeListener(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(final int index) {
    	SearchActivity.getResultTab(activity).setViewPagerClick(true);
        SearchActivity.getResultTab(activity).selectTab(index);
        SearchActivity.getResultTab(activity).setViewPagerClick(false);
    }
}
