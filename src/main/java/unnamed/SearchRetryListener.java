/*
 * Handles the search list's reload and load-more actions. onSearch ends the loading state when the
 * keyword is null or empty; otherwise it resets the paging params to page 0 and searches again.
 * onLoadMore puts the result page into its searching state before asking the activity to retry.
 * onClear does nothing.
 */
package unnamed;

import cn.com.wo.activity.SearchActivity;

/**
 * 搜索列表更多按钮及重新加载监听类
 */
public final class SearchRetryListener implements SearchActionListener
{
    private SearchActivity activity;

    /**
     * 类构造函数
     * 
     * @param activity Activity
     */
    public SearchRetryListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    /**
     * 搜索数据
     */
    @Override
    public final void onSearch()
    {
        // Testing for null first keeps equals from being called on a null keyword.
        if (SearchActivity.getKeyword(this.activity) == null || SearchActivity.getKeyword(this.activity).equals(""))
        {
            SearchActivity.getCrbtResultPage(this.activity).finishLoad();
        } else
        {
        	if (SearchActivity.getKeywordSearchParams(this.activity) != null)
        	{
                // Resetting to page 0 makes a reload start from the first page and not from the
                // page last reached.
                SearchActivity.getKeywordSearchParams(this.activity).setPageIndex(0); // 第0页
        	}
            this.activity.searchKeyword("0", SearchActivity.getKeyword(this.activity));
        }
    }
    
    /**
     * 更多按钮被单击后调用
     * 
     * @param index 索引
     */
    @Override
    public final void onLoadMore(int index)
    {
        SearchActivity.getCrbtResultPage(this.activity).startSearch();
        this.activity.retrySearch();
    }

    @Override
    public final void onClear()
    {
    }
}
