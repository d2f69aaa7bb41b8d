/*
 * Handles retry and pull-to-refresh on the search screen. refreshResults re-runs the keyword
 * search from page 0 when a non-empty keyword is set. With no keyword, it only clears the song
 * page's refreshing flag and resets the pull header.
 */
package unnamed;

import cn.com.wo.activity.SearchActivity;

public class SearchController
{

    public final SearchActivity activity;

    public void resetSearch()
    {
        // The song page enters its loading state before the activity retries the search.
        SearchActivity.getSongResultPage(activity).startLoad();
        activity.retrySearch();
    }

    public void refreshResults()
    {
        if(SearchActivity.getKeyword(activity) != null && !SearchActivity.getKeyword(activity).equals(""))
        {
            // The params may be null. When present, the page index is reset so the refreshed
            // search does not continue from a later page.
            if(SearchActivity.getKeywordSearchParams(activity) != null)
                SearchActivity.getKeywordSearchParams(activity).setPageIndex(0);
            activity.searchKeyword("0", SearchActivity.getKeyword(activity));
            return;
        } else
        {
            SearchPage2 searchpage = SearchActivity.getSongResultPage(activity);
	          searchpage.refreshing = false;
            searchpage.refreshView.resetHeader();
            return;
        }
    }

    public SearchController(SearchActivity searchactivity)
    {
	      super();
        activity = searchactivity;
    }
}
