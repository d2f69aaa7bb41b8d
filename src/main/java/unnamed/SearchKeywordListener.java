/*
 * Runs a search for the tapped hot keyword. After logging code 40031, it marks the keyword as
 * changed and takes the keyword from the hot-word list at the tapped position. It then shows the
 * keyword in the search box and searches from page "0".
 */
package unnamed;

import cn.com.wo.activity.SearchActivity;

/**
 * 热门关键词点击监听器
 */
public final class SearchKeywordListener implements ItemClickListener
{
    private SearchActivity activity;

    /**
     * 类构造函数
     * 
     * @param activity Activity
     */
    public SearchKeywordListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    /**
     * 热门关键词点击后调用
     * 
     * @param itemPosition 关键词位置
     */
    @Override
    public final void onItemClick(int itemPosition)
    {
        RequestDispatcher.getInstance().request(40031);
        ReportManager.getInstance().report(40031,
                0, 2);

        SearchActivity.setKeywordChanged(this.activity, true);
        // itemPosition must be a valid index into the hot-word list.
        SearchActivity.setKeyword(this.activity, SearchActivity.getHotWordList(this.activity).get(itemPosition)
                .getName());
        SearchActivity.getSearchEdit(this.activity).setText(SearchActivity.getKeyword(this.activity) + "");
        this.activity.searchKeyword("0", SearchActivity.getKeyword(this.activity));
    }
}
