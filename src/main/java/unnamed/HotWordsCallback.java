/*
 * Takes the keyword request result for HotWordsPresenter and drives its footer: loading, reload,
 * or hidden. On success it caches a non-empty list and redraws the words. Every callback does
 * nothing once the presenter's activity is dead.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.LookResult;

import com.iflytek.application.WoApplication;

final class HotWordsCallback implements RequestCallback {
	
	private HotWordsPresenter presenter;

	HotWordsCallback(HotWordsPresenter hotWordsPresenter) {
		presenter = hotWordsPresenter;
	}
	
	@Override
	public final void onSuccess(BaseResult result) {
		if (!WoApplication.isActivityDead(presenter.activity)) {
			presenter.loadingView.hideFooter();

			// The list is replaced even when it is null or empty, in which case nothing is drawn.
			// Only a non-empty list is timestamped and saved, so an empty reply does not overwrite
			// a good cache entry.
			presenter.keywords = ((LookResult) result).getList();
			
			if ((presenter.keywords != null) && (!presenter.keywords.isEmpty())) {
				presenter.lookResult = (LookResult) result;
				// The result is stamped with the time it was received before the cache stores it.
				presenter.lookResult.setResultTime(System.currentTimeMillis());

				presenter.lookCache.save(presenter.lookResult);
			}
			
			presenter.clearHotWords();
			presenter.showKeywords();
		}
	}

	@Override
	public final void onFailure(String reason) {
		if (!WoApplication.isActivityDead(presenter.activity)) {
			presenter.loadingView.showReload();
		}
	}

	@Override
	public final void onIdle() {
		if (!WoApplication.isActivityDead(presenter.activity)) {
			presenter.loadingView.showLoading();
		}
	}

	@Override
	public final void onFinished() {
		if (!WoApplication.isActivityDead(presenter.activity)) {
			presenter.loadingView.hideFooter();
		}
	}

}
