/*
 * Starts a search for submitted text. Empty text is ignored. Any other text is marked as a changed
 * keyword, written back into the search box and searched from page "0".
 */
package unnamed;

import cn.com.wo.activity.SearchActivity;

/**
 * 搜索框文本输入监听类
 */
public final class SearchTextSubmitListener implements SearchTipListener
{
    private SearchActivity activity;

    /**
     * 类构造函数
     * 
     * @param activity Activity
     */
    public SearchTextSubmitListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    /**
     * 关键词输入后调用
     * 
     * @param text 输入的文本
     */
    @Override
    public final void onTipClicked(String text)
    {
        // text must not be null, since equals is called on it.
        if (text.equals(""))
        {
            return;
        } else
        {
            SearchActivity.setKeywordChanged(this.activity, true);
            SearchActivity.setKeyword(this.activity, text);
            SearchActivity.getSearchEdit(this.activity).setText(text);
            this.activity.searchKeyword("0", text);
        }
    }
}
