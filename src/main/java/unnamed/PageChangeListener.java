/*
 * Keeps the result tab bar in step with swipes in SearchPage's pager: the view-pager-click flag is
 * raised just for the selectTab call and lowered right after it.
 */
package unnamed;

import android.support.v4.view.ViewPager;

final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
  PageChangeListener(SearchPage args) {
    page = args;
  }

  @Override
  public final void onPageSelected(int index) {
    page.resultTab.setViewPagerClick(true);
    page.resultTab.selectTab(index);
    page.resultTab.setViewPagerClick(false);
  }
  private SearchPage page;
}
