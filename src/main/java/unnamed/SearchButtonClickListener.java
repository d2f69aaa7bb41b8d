/*
 * Decides what the search button does from the search activity's state. Rapid repeat clicks are
 * ignored. When the suggestion list isn't shown and the result footer isn't in the Reload state,
 * hot words are loaded instead of searching. If a search is pending, the keyword search task runs
 * again with the page index stepped back by one; otherwise a new search starts at page "0" with
 * the current keyword.
 */
package unnamed;

import android.view.View;

import cn.com.wo.activity.SearchActivity;

/**
 * 搜索按钮点击事件监听类
 */
public final class SearchButtonClickListener implements View.OnClickListener
{
    private SearchActivity activity;

    /**
     * 类构造函数
     * 
     * @param activity Activity
     */
    public SearchButtonClickListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    /**
     * 被单击后调用
     * 
     * @param v View
     */
    @Override
    public final void onClick(View v)
    {
        if (ViewUtils.isDoubleClick())
            return;
        if (!SearchActivity.isAutoTipShown(this.activity) && SearchActivity.getLoadState(this.activity) != FooterState.Reload)
        {
            SearchActivity.loadHotWords(this.activity);
            return;
        } else if (SearchActivity.isPending(this.activity))
        {
            if (SearchActivity.getKeywordSearchParams(this.activity) != null)
            {                
                int page = SearchActivity.getKeywordSearchParams(this.activity).getPageIndex();
                // Decrements the stored index, e.g. from 3 to 2, before the task reruns with these
                // params.
                SearchActivity.getKeywordSearchParams(this.activity).setPageIndex(page - 1); // 当前页
            }
            // The params are passed even when null, since the decrement above is the only step
            // that is skipped.
            SearchActivity.getKeywordSearchTask(this.activity).execute(SearchActivity.getKeywordSearchParams(this.activity));
        }else {
            this.activity.searchKeyword("0", SearchActivity.getKeyword(this.activity));
        }
        
    }
}
