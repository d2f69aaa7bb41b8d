/*
 * Handles Search40Request replies for SearchPage and routes them by searchType. For "0" it stores
 * the item list and shows it in the result pager; for "1" it fills the suggestion list. It sets
 * searching when a request starts and clears it on success, failure or finish, which lets
 * SearchPage.search accept the next query.
 */
package unnamed;

import android.view.View;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.Search40Result;

final class SuggestionListener implements RequestCallback {
    private SearchPage owner;

    SuggestionListener(SearchPage page) {
        this.owner = page;
    }

    @Override
    public final void onIdle() {
        // hasResponse is set as soon as a request starts. The loading footer appears only for full
        // searches, so typed suggestions do not show it.
        this.owner.searching = true;
        this.owner.hasResponse = true;
        if(this.owner.searchType.equals("0")) {
            this.owner.loadStatus = this.owner.stateHandler.showLoading();
        }

    }

    @Override
    public final void onSuccess(BaseResult result) {
        this.owner.searching = false;
        // A null reply shows the no-data footer and leaves the other views as they were.
        if(result == null) {
            this.owner.loadStatus = this.owner.stateHandler.showNoDataState();
        } else {
            this.owner.hasResponse = true;
            this.owner.loadStatus = this.owner.stateHandler.hideFooter();
            Search40Result searchResult = (Search40Result)result;
            // For a full search the items go to showResults, which appends or replaces them
            // depending on refreshing.
            if(this.owner.searchType.equals("0")) {
                this.owner.cbrtMusicItems = searchResult.getCbrtMusicItem();
                this.owner.autoTipLayout.setVisibility(View.GONE);
                this.owner.resultTab.setVisibility(View.GONE);
                this.owner.resultPager.setVisibility(View.VISIBLE);
                this.owner.showResults();
            } else {
                this.owner.relatedWords = searchResult.getCbrt();
                this.owner.hideKeywords();
                this.owner.resultPager.setVisibility(View.GONE);
                this.owner.resultTab.setVisibility(View.GONE);
                if(this.owner.relatedWords != null && this.owner.relatedWords.size() != 0) {
                    this.owner.autoTipCrbtLayout.setVisibility(View.VISIBLE);
                    this.owner.keywordAdapter.setItems(this.owner.relatedWords);
                    ViewUtils.setListViewHeight(this.owner.crbtTipList);
                } else {
                    this.owner.autoTipCrbtLayout.setVisibility(View.GONE);
                }

                if(this.owner.searchInput.getText() != null && !this.owner.searchInput.getText().toString().equals("")) {
                    this.owner.autoTipLayout.setVisibility(View.VISIBLE);
                } else {
                    this.owner.hasResponse = false;
                    this.owner.resetToKeywords();
                }
            }

            // If the input was emptied while the request ran, either branch ends back at the hot
            // words. For a cleared suggestion search this runs resetToKeywords a second time.
            if(this.owner.searchInput.getText() == null || this.owner.searchInput.getText().toString().equals("")) {
                this.owner.hasResponse = false;
                this.owner.resetToKeywords();
            }

        }
    }

    /**
     * The result view is told that searching stopped and that nothing more can load. It then shows
     * its own reload footer and ends its refresh state.
     */
    @Override
    public final void onFailure(String message) {
        this.owner.searching = false;
        this.owner.loadStatus = this.owner.stateHandler.showReload();
        if(this.owner.resultAdapter != null) {
            SearchResultView resultView = this.owner.resultAdapter;
            resultView.searching = false;
            resultView.exhausted = true;
            resultView.stateView.showReload();
            this.owner.resultAdapter.finishRefresh();
        }

    }

    @Override
    public final void onFinished() {
        this.owner.searching = false;
        this.owner.loadStatus = this.owner.stateHandler.hideFooter();
    }
}
