/*
 * Handles a keyword search for SearchActivity in two modes, chosen by activity.currentKeyword.
 * Mode "0" fills the crbt and song result lists and shows the result tabs and pager. Any other
 * value fills the crbt and song auto-tip lists and their layouts. The searching flag is set in
 * onIdle and cleared on success, failure and finish, and each outcome records its status-view
 * state through setLoadState.
 */
package unnamed;

import android.view.View;

import cn.com.wo.activity.SearchActivity;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.Search40Result;

import com.iflytek.application.WoApplication;

public final class SearchRequestCallback implements RequestCallback {
    private SearchActivity activity;

    public SearchRequestCallback(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onIdle() {
        if (!WoApplication.isActivityDead(activity)) {
            activity.searching = true;
            SearchActivity.setAutoTipShown(activity, true);
            // The loading view appears only in mode "0"; a tip search leaves the current screen in
            // place while it runs.
            if(activity.currentKeyword.equals("0")){
            	SearchActivity.setLoadState(activity, SearchActivity.getStatusView(activity).showLoading());
            }
        }
    }

    @Override
    public final void onSuccess(BaseResult result) {
    	// searching is cleared before the dead-activity check, so the flag resets even when the
    	// activity is gone.
    	activity.searching = false;
    	if (WoApplication.isActivityDead(activity)) {
    		return;
    	}
		// A null result shows the empty state and returns before any cast or list update.
		if (result == null) {
			SearchActivity.setLoadState(activity, SearchActivity.getStatusView(activity).showEmptyState());
			return;
		}
		SearchActivity.setAutoTipShown(activity, true);
		SearchActivity.setLoadState(activity, SearchActivity.getStatusView(activity).hideFooter());
		
		// The cast assumes the request returns a Search40Result; both branches read from it.
		Search40Result searchResult = (Search40Result) result;
        if(activity.currentKeyword.equals("0")){
        	SearchActivity.setCrbtResultList(activity, searchResult.getCbrtMusicItem());
			SearchActivity.setSongResultList(activity, searchResult.getSongMusicItem());
			
			SearchActivity.getAutoTipLayout(activity).setVisibility(View.GONE);
			SearchActivity.getResultTab(activity).setVisibility(View.VISIBLE);
			SearchActivity.getResultPager(activity).setVisibility(View.VISIBLE);
			activity.refreshSearchResults();
        }else{
        	SearchActivity.setCrbtTipList(activity, searchResult.getCbrt());
			SearchActivity.setSongTipList(activity, searchResult.getSong());
			
			activity.hideHotWords();
			SearchActivity.getResultPager(activity).setVisibility(View.GONE);
			SearchActivity.getResultTab(activity).setVisibility(View.GONE);
			// Each tip section is shown only when its list is non-null and non-empty. For example,
			// a null song list with two crbt tips shows only the crbt section.
			if (SearchActivity.getCrbtTipList(activity) == null
					|| SearchActivity.getCrbtTipList(activity).size() == 0) {
				SearchActivity.getAutoTipCrbtLayout(activity).setVisibility(View.GONE);
			} else {
				SearchActivity.getAutoTipCrbtLayout(activity).setVisibility(View.VISIBLE);
				SearchActivity.getCrbtTipAdapter(activity).setItems(SearchActivity.getCrbtTipList(activity));
				// The tip list is measured after setItems, so its height fits the new items.
				ViewUtils.setListViewHeight(SearchActivity.getCrbtTipListView(activity));
			}
			if (SearchActivity.getSongTipList(activity) == null
					|| SearchActivity.getSongTipList(activity).size() == 0) {
				SearchActivity.getAutoTipSongLayout(activity).setVisibility(View.GONE);
			} else {
				SearchActivity.getAutoTipSongLayout(activity).setVisibility(View.VISIBLE);
				SearchActivity.getSongTipAdapter(activity).setItems(SearchActivity.getSongTipList(activity));
				ViewUtils.setListViewHeight(SearchActivity.getSongTipListView(activity));
			}
			// If the search box is empty at this point, hot words are shown and the auto-tip flag
			// is reset; otherwise the tip layout is made visible.
			if(SearchActivity.getSearchEdit(activity).getText()==null
						|| SearchActivity.getSearchEdit(activity).getText().toString().equals("")){
				SearchActivity.setAutoTipShown(activity, false);
				activity.showHotWords();
			} else {
				SearchActivity.getAutoTipLayout(activity).setVisibility(View.VISIBLE);
			}
        }
        // This check runs in both modes, so an empty search box after a non-null result ends with
        // hot words shown.
        if(SearchActivity.getSearchEdit(activity).getText()==null
				|| SearchActivity.getSearchEdit(activity).getText().toString().equals("")){
			SearchActivity.setAutoTipShown(activity, false);
			activity.showHotWords();
		}
    }

    @Override
    public final void onFailure(String reason) {
        if (!WoApplication.isActivityDead(activity)) {
            activity.searching = false;
        	// Failure shows a reload prompt, while onFinished only hides the footer.
        	SearchActivity.setLoadState(activity, SearchActivity.getStatusView(activity).showReload());
        }
    }

    @Override
    public final void onFinished() {
        if (!WoApplication.isActivityDead(activity)) {
            activity.searching = false;
        	SearchActivity.setLoadState(activity, SearchActivity.getStatusView(activity).hideFooter());
        }
    }
}
