/*
 * Drives a CallGroupPresenter's loading view through a request's lifecycle: onIdle shows loading,
 * onFailure shows reload and onFinished hides the footer. onSuccess stores the result's list in
 * the presenter, caches a non-empty result with a timestamp, then clears and redraws the keyword
 * display. Each callback first checks the presenter's activity and does nothing once it is dead.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.LookResult;

import com.iflytek.application.WoApplication;

import java.util.List;

final class ListRequestCallback implements RequestCallback {
    private CallGroupPresenter controller;

    ListRequestCallback(CallGroupPresenter controller) {
        this.controller = controller;
    }

    @Override
    public final void onIdle() {
        // Skipping UI work once the activity is gone keeps these calls off the views of a finished
        // screen.
        if (!WoApplication.isActivityDead(this.controller.activity)) {
            this.controller.loadingView.showLoading();
        }

    }

    @Override
    public final void onSuccess(BaseResult result) {
        if (!WoApplication.isActivityDead(this.controller.activity)) {
            this.controller.loadingView.hideFooter();
            // keywords is replaced even when the list is empty or null. Only a non-empty list is
            // timestamped and saved to lookCache, so an empty reply does not overwrite the cached
            // result.
            this.controller.keywords = ((LookResult)result).getList();
            if(this.controller.keywords != null && !this.controller.keywords.isEmpty()) {
                this.controller.lookResult = (LookResult)result;
                this.controller.lookResult.setResultTime(System.currentTimeMillis());
                this.controller.lookCache.save(this.controller.lookResult);
            }

            this.controller.clearHotWords();
            CallGroupPresenter presenter = this.controller;
            List keyWords = this.controller.keywords;
            presenter.showKeywords();
        }

    }

    @Override
    public final void onFailure(String message) {
        if (!WoApplication.isActivityDead(this.controller.activity)) {
            this.controller.loadingView.showReload();
        }

    }

    @Override
    public final void onFinished() {
        if (!WoApplication.isActivityDead(this.controller.activity)) {
            this.controller.loadingView.hideFooter();
        }

    }
}
