/*
 * Keeps the result pager in step with the tab bar by showing the page whose index equals the
 * selected tab id, so tab ids must match page positions.
 */
package unnamed;

import cn.com.wo.activity.SearchActivity;

/**
 * 搜索选项卡切换监听类
 */
public final class SearchTabListener implements OnTabSelectListener
{
    private SearchActivity activity;

    /**
     * 类构造函数
     * 
     * @param searchActivity Activity
     */
    public SearchTabListener(SearchActivity searchActivity)
    {
        this.activity = searchActivity;
    }

    /**
     * 选项卡切换
     * 
     * @param tabId 选项卡ID
     */
    @Override
    public final void onTabSelected(int tabId)
    {
        SearchActivity.getResultPager(this.activity).setCurrentItem(tabId);
    }
}
