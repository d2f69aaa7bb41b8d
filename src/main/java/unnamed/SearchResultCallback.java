/*
 * Loads the hot-word list for SearchActivity. Loading is shown while idle, the footer is hidden on
 * success or finish, and a reload prompt is shown on failure. On success the list from the
 * LookResult is stored. When that list is non-empty, the result is time-stamped and saved to the
 * look-history cache. Then the hot words are cleared and showKeyWords is called.
 */
package unnamed;

import cn.com.wo.activity.SearchActivity;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.LookResult;

import com.iflytek.application.WoApplication;

public final class SearchResultCallback implements RequestCallback {
    private SearchActivity activity;

    public SearchResultCallback(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onIdle() {
        if (!WoApplication.isActivityDead(activity)) {
            SearchActivity.setLoadState(activity, SearchActivity.getStatusView(activity).showLoading());
        }
    }

    @Override
    public final void onSuccess(BaseResult result) {
        if (!WoApplication.isActivityDead(activity)) {
        	SearchActivity.setLoadState(activity, SearchActivity.getStatusView(activity).hideFooter());
        	
        	// The cast assumes a LookResult. The list is stored even when it is null or empty, and
        	// in that case the caching step is skipped.
        	SearchActivity.setHotWordList(activity, ((LookResult) result).getList());
        	if(SearchActivity.getHotWordList(activity)==null||SearchActivity.getHotWordList(activity).isEmpty()){
        		
        	}else{
        		activity.lookResult = (LookResult) result;
            	// The stamp is the current clock in milliseconds, set just before the cache write.
            	activity.lookResult.setResultTime(System.currentTimeMillis());
				SearchActivity.getLookHistoryCache(activity).save(activity.lookResult);
        	}
        	
        	SearchActivity.clearHotWords(activity);
        	SearchActivity.getHotWordList(activity);
        	activity.showKeyWords();
        }
    }

    @Override
    public final void onFailure(String reason) {
        if (!WoApplication.isActivityDead(activity)) {
        	SearchActivity.setLoadState(activity, SearchActivity.getStatusView(activity).showReload());
        }
    }

    @Override
    public final void onFinished() {
        if (!WoApplication.isActivityDead(activity)) {
        	SearchActivity.setLoadState(activity, SearchActivity.getStatusView(activity).hideFooter());
        }
    }
}
