/*
 * Fills the recommend page's song board grid and reports progress through songListLoadState.
 * onIdle sets the state to 2 while refreshing, then replays any cached successful result for
 * radioRequest through onSuccess. onSuccess copies every item, resizes the grid through
 * ViewUtils.setGridViewHeight, passes the returned width to the adapter and calls
 * adjustScrollLayout. Success sets the state to 0 and failure or finish sets it to 1, each
 * followed by checkRefreshDone only while refreshing.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.SongboardResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌曲榜单回调
 * 
 */
final class SongboardCallback implements RequestCallback {

    private RecommendPage page;
    private BaseResult    result;

    SongboardCallback(RecommendPage recommendPage) {
        page = recommendPage;
        result = null;
    }

    @Override
    public final void onIdle() {
        if (page.refreshing) {
            page.songListLoadState = 2;
        }

        result = DataCache.getInstance().loadCache(
                page.radioRequest,
                page.radioRequest.buildParams());

        if (result != null && result.requestSuccess()) {
            onSuccess(result);
        }
    }

    @Override
    public final void onSuccess(BaseResult result) {
        List list = ((SongboardResult) result).getList();

        List dataList = new ArrayList();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                dataList.add(list.get(i));
            }
        }

        // The adapter gets its own ArrayList, so later structural changes to the result's list do
        // not reach it.
        page.songListAdapter.setItems(dataList);

        int viewWidth = ViewUtils.setGridViewHeight(page.songListGrid, 3);

        page.songListAdapter.setItemWidth(viewWidth);

        if (page.refreshing) {
            page.songListLoadState = 0;
            page.checkRefreshDone();
        }

        page.adjustScrollLayout();
    }

    @Override
    public final void onFailure(String error) {
        if (page.refreshing) {
            page.songListLoadState = 1;
            page.checkRefreshDone();
        }
    }

    @Override
    public final void onFinished() {
        if (page.refreshing) {
            page.songListLoadState = 1;
            page.checkRefreshDone();
        }
    }

}
