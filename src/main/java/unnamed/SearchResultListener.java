/*
 * Handles the hot-keyword reply to SearchPage's startSearch. It moves the footer through loading,
 * reload-on-failure and hidden states, and saves a non-empty keyword list with the current time in
 * LookHistoryCache. It then rebuilds the hot-word layout from the reply.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.LookResult;

import java.util.List;

final class SearchResultListener implements RequestCallback {
    private SearchPage owner;

    SearchResultListener(SearchPage page) {
        this.owner = page;
    }

    @Override
    public final void onIdle() {
        this.owner.loadStatus = this.owner.stateHandler.showLoading();
    }

    @Override
    public final void onSuccess(BaseResult result) {
        this.owner.loadStatus = this.owner.stateHandler.hideFooter();
        this.owner.keywordList = ((LookResult)result).getList();
        // Only a non-empty list is timestamped and saved, so an empty reply leaves the cached
        // keywords in place while still replacing keywordList.
        if(this.owner.keywordList != null && !this.owner.keywordList.isEmpty()) {
            this.owner.searchResult = (LookResult)result;
            this.owner.searchResult.setResultTime(System.currentTimeMillis());
            this.owner.history.save(this.owner.searchResult);
        }

        // Existing items are removed first because populateKeywords only appends.
        this.owner.clearKeywords();
        SearchPage page = this.owner;
        List<LookResult.KeyWord> words = this.owner.keywordList;
        page.populateKeywords();
        // If a full search was already issued, the fresh hot words are hidden again. The result
        // pager is shown only when that search is no longer running.
        if(this.owner.initialSearch) {
            this.owner.hideKeywords();
            if(!this.owner.searching) {
                this.owner.showResultView();
            }
        }

    }

    @Override
    public final void onFailure(String message) {
        this.owner.loadStatus = this.owner.stateHandler.showReload();
    }

    @Override
    public final void onFinished() {
        this.owner.loadStatus = this.owner.stateHandler.hideFooter();
        this.owner.resultError = true;
    }
}
