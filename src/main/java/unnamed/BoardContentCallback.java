/*
 * Fills the recommend page's MV grid with board content and reports progress through
 * radioLoadState. onIdle sets the state to 2 while refreshing, then replays any cached successful
 * result for mvRequest through onSuccess. onSuccess keeps the first four items, resizes the grid
 * through ViewUtils.setGridViewHeight, passes the returned width to the adapter and then calls
 * adjustScrollLayout. Success sets the state to 0 and failure or finish sets it to 1; each is
 * followed by checkRefreshDone only while the page is refreshing.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.BoardContentListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜回调
 * 
 */
final class BoardContentCallback implements RequestCallback {

    private RecommendPage   page;
    private BaseResult      result;

    BoardContentCallback(RecommendPage recommendPage) {
        page = recommendPage;
        result = null;
    }

    @Override
    public final void onIdle() {
        if (page.refreshing) {
            page.radioLoadState = 2;
        }

        result = DataCache.getInstance().loadCache(
                page.mvRequest,
                page.mvRequest.buildParams());

        if (result != null && result.requestSuccess()) {
            onSuccess(result);
        }
    }

    @Override
    public final void onSuccess(BaseResult result) {
        List list = ((BoardContentListResult) result).getList(false);

        List dataList = new ArrayList();

        int count = 0;

        // A null list leaves count at 0, so the adapter still receives an empty list and the grid
        // is not resized.
        if (list != null) {
            count = list.size();

            // show at most 4 items
            count = count < 4 ? count : 4;

            for (int i = 0; i < count; i++) {
                dataList.add(list.get(i));
            }
        }

        if (page.mvAdapter != null) {
            page.mvAdapter.setItems(dataList);

            if (count > 0 && page.mvGrid != null) {
                int viewWidth = ViewUtils
                        .setGridViewHeight(page.mvGrid, 2);

                page.mvAdapter.setItemWidth(viewWidth);
            }
        }

        if (page.refreshing) {
            page.radioLoadState = 0;
            page.checkRefreshDone();
        }

        page.adjustScrollLayout();
    }

    @Override
    public final void onFailure(String error) {
        if (page.refreshing) {
            page.radioLoadState = 1;
            page.checkRefreshDone();
        }
    }

    @Override
    public final void onFinished() {
        if (page.refreshing) {
            page.radioLoadState = 1;
            page.checkRefreshDone();
        }
    }

}
