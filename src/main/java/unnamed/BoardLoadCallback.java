/*
 * Receives the board request's lifecycle and updates BoardContentView. onIdle shows loading,
 * onSuccess puts the result list into the adapter, onFailure shows the reload footer and
 * onFinished hides the footer. onSuccess branches on owner.refreshing, which
 * BoardHeaderRefreshListener sets before it reloads.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.BoardContentListResult;

import java.util.List;

final class BoardLoadCallback implements RequestCallback {
    private BoardContentView owner;

    BoardLoadCallback(BoardContentView view) {
        owner = view;
    }

    @Override
    public final void onIdle() {
        owner.stateView.showLoading();
    }

    @Override
    public final void onSuccess(BaseResult result) {
        List list = ((BoardContentListResult) result).getList(true);
        FooterView footer = owner.stateView;
        SongListSetup adapter = owner.adapter;
        // Refresh branch: the adapter's items are set to null first so the new result starts from
        // an empty adapter. The header is then reset, the scroll listener attached again and the
        // flag cleared.
        if (owner.refreshing) {
            owner.adapter.setItems((List) null);
            CommonUtils.refreshAdapter(footer, adapter, list);
            // The list height is measured after the adapter is filled and passed back to the
            // adapter.
            int listViewHeight = ViewUtils.setListViewHeight(owner.listView);
            owner.adapter.setListHeight(listViewHeight);
            owner.refreshView.resetHeader();
            ToastHelper.show(owner.context, "数据刷新完成!");
            if (owner.adapter != null && owner.adapter.getCount() == 0) {
                owner.stateView.showNoDataInstead(owner.listView);
            }
            owner.scrollView.setOnScrollListener(owner.scrollListener);
            owner.refreshing = false;
        } else {
            CommonUtils.refreshAdapter(footer, adapter, list);
            int listViewHeight = ViewUtils.setListViewHeight(owner.listView);
            owner.adapter.setListHeight(listViewHeight);
            owner.adapter.getProgress();
            // Content is shown first and replaced by the empty state when the adapter ended up
            // with no items.
            owner.stateView.showContentInstead(owner.listView);
            if (owner.adapter != null && owner.adapter.getCount() == 0) {
                owner.stateView.showNoDataInstead(owner.listView);
                return;
            }
        }
    }

    @Override
    public final void onFailure(String errCode) {
        owner.stateView.showReload();
    }

    @Override
    public final void onFinished() {
        owner.stateView.hideFooter();
    }
}
