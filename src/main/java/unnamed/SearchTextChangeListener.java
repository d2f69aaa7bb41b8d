/*
 * Starts a search for a tapped suggestion. An empty string is ignored. Any other text becomes the
 * changed keyword, is written into the search box and is searched from page "0".
 */
package unnamed;

import cn.com.wo.activity.SearchActivity;

/**
 * 搜索输入框关键词输入监听类
 */
public final class SearchTextChangeListener implements SearchTipListener
{
    private SearchActivity activity;

    /**
     * 类构造函数
     * 
     * @param activity Activity
     */
    public SearchTextChangeListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    /**
     * 关键词输入后调用
     * 
     * @param text 文本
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
