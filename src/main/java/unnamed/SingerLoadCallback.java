/*
 * Drives SingerSortView's footer and list from the singer category request. onIdle shows loading
 * unless a pull refresh is running. onSuccess fills the adapter and sizes the list for three
 * categories per row. onFailure shows reload, or a toast during a refresh. onSuccess and onFailure
 * clear owner.refreshing on their refresh paths, and onFinished clears it in every case.
 */
package unnamed;

import android.view.ViewGroup;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.SingerCategoryResult;

import com.iflytek.womusicclient.R;

import java.util.List;

final class SingerLoadCallback implements RequestCallback {
    private SingerSortView owner;

    SingerLoadCallback(SingerSortView owner) {
        this.owner = owner;
    }

    @Override
    public final void onIdle() {
        if (!owner.refreshing) {
            owner.loadingHelper.showLoadingForAdapter(owner.adapter, owner.listView);
        }
    }

    @Override
    public final void onSuccess(BaseResult result) {
        // Content is shown before the result is read; the branch at the end picks the final state.
        owner.loadingHelper.showContentInstead(owner.listView);
        List<SingerCategoryResult.SingerCategory> list = ((SingerCategoryResult) result).getList();
        if (owner.refreshing) {
            // The adapter is emptied before refreshAdapter adds the new list, so a refresh does
            // not keep the old items.
            owner.adapter.clearItems();
            owner.refreshView.resetHeader();
            owner.refreshing = false;
            ToastHelper.show(owner.context, "刷新成功");
        }
        CommonUtils.refreshAdapter(owner.loadingHelper, owner.adapter, list);
        int count = owner.adapter.getCount();
        int listViewHeight = ViewUtils.setListViewHeight(owner.listView);
        if (count > 0) {
            ViewGroup.LayoutParams params = owner.listView.getLayoutParams();
            // 每行3个歌手分类
            int groupCount = count / 3 * 2;
            int rowCount = 3 * (count / 3);
            if (count % 3 == 0 && count / 3 > 0) {
                rowCount -= 3;
            } else {
                groupCount += count % 3 - 1;
            }

            // height = groupCount default line heights + the measured list height + rowCount/3
            // singer spacings. It is set only when the adapter has items.
            params.height = groupCount *
                owner.context.getResources().getDimensionPixelSize(R.dimen.v4_line_default_height) +
                listViewHeight + rowCount / 3 * owner.context.getResources()
                .getDimensionPixelSize(R.dimen.v48_singer_spacing);
            owner.listView.setLayoutParams(params);
        }
        owner.adapter.setListHeight(listViewHeight);
        if (owner.adapter.getCount() == 0) {
            owner.loadingHelper.showNoDataInstead(owner.listView);
        } else {
            owner.loadingHelper.showContentInstead(owner.listView);
        }
    }

    @Override
    public final void onFailure(String message) {
        if (!owner.refreshing) {
            owner.loadingHelper.showReload();
        } else {
            owner.refreshing = false;
            ToastHelper.show(owner.context, "更新失败");
        }

    }

    @Override
    public final void onFinished() {
        // Shows the list view and clears refreshing, whichever callback came before.
        owner.loadingHelper.showContentInstead(owner.listView);
        owner.refreshing = false;
    }
}
