/*
 * Fills the recommend page's radio grid and reports progress through mvLoadState. onIdle sets the
 * state to 2 while refreshing, then replays any cached successful result for recommendRequest
 * through onSuccess. onSuccess stores the list on the page and in RadioCache, shows at most three
 * items and resizes the grid through ViewUtils.setGridViewHeight. It then gives the returned width
 * to the adapter and calls adjustScrollLayout. Success sets the state to 0 and failure or finish
 * sets it to 1, each followed by checkRefreshDone only while refreshing.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.RadioListResult;

/**
 * 电台回调
 * 
 */
final class RadioListCallback implements RequestCallback {

    private RecommendPage page;
    private BaseResult    result;

    RadioListCallback(RecommendPage recommendPage) {
        page = recommendPage;
        result = null;
    }

    @Override
    public final void onIdle() {
        if (page.refreshing) {
            page.mvLoadState = 2;
        }

        result = DataCache.getInstance().loadCache(
                page.recommendRequest,
                page.recommendRequest.buildParams());

        if (result != null && result.requestSuccess()) {
            onSuccess(result);
        }
    }

    @Override
    public final void onSuccess(BaseResult result) {
        page.radioList = ((RadioListResult) result).getList();

        // A null or empty list leaves the adapter, the grid and RadioCache untouched, but
        // page.radioList is still replaced.
        if (page.radioList != null && !page.radioList.isEmpty()) {
            RadioCache.getInstance().setRadioList(page.radioList);

            // show at most 3 items
            if (page.radioList.size() > 3) {
                // subList is a view onto the page's list, so the adapter shows items 0 to 2 of it,
                // for example 3 of 7.
                page.radioAdapter.setItems(page.radioList.subList(0, 3));
            } else {
                page.radioAdapter.setItems(page.radioList);
            }

            page.radioAdapter.notifyDataSetChanged();

            int viewWidth = ViewUtils.setGridViewHeight(page.radioGrid, 3);

            page.radioAdapter.setItemSize(viewWidth);
        }

        if (page.refreshing) {
            page.mvLoadState = 0;
            page.checkRefreshDone();
        }

        page.adjustScrollLayout();
    }

    @Override
    public final void onFailure(String error) {
        if (page.refreshing) {
            page.mvLoadState = 1;
            page.checkRefreshDone();
        }
    }

    @Override
    public final void onFinished() {
        if (page.refreshing) {
            page.mvLoadState = 1;
            page.checkRefreshDone();
        }
    }

}
