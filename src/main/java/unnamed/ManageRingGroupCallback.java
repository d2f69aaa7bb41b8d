/*
 * Drives the ring-group list of ManageRingGroupActivity through one query request. onIdle clears
 * the adapter and shows a loading state. onSuccess fills the adapter from the result's group list
 * and sizes the list. onFailure and onFinished show a reload prompt and hide the add-contact
 * layout. Every callback first checks WoApplication.isActivityDead, so no view is touched once the
 * activity is gone. All view access goes through the activity's static getters.
 */
package unnamed;

import android.view.View;

import cn.com.wo.activity.ManageRingGroupActivity;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.CallerGroupQryResult.Group;
import cn.com.wo.http.result.RingerGroupQryResult;

import com.iflytek.application.WoApplication;

import java.util.List;

public final class ManageRingGroupCallback implements RequestCallback {
    private ManageRingGroupActivity activity;

    public ManageRingGroupCallback(ManageRingGroupActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onIdle() {
        if (!WoApplication.isActivityDead(activity)) {
            ManageRingGroupActivity.getAdapter(activity).clearItems();
            ManageRingGroupActivity.getStatusView(activity).showLoadingForAdapter(ManageRingGroupActivity.getAdapter(activity), ManageRingGroupActivity.getMemberList(activity));
            // postInvalidate may be called from any thread; it queues a redraw of the window's
            // decor view.
            activity.getWindow().getDecorView().postInvalidate();
        }
    }

    @Override
    public final void onSuccess(BaseResult result) {
        if (!WoApplication.isActivityDead(activity)) {
            ManageRingGroupActivity.getAdapter(activity).clearItems();
            // The cast assumes the request behind this callback returns a RingerGroupQryResult;
            // any other result type throws ClassCastException here.
            final RingerGroupQryResult qryResult = (RingerGroupQryResult) result;
            List<Group> list = qryResult.getList();
            int maxHeight;
            CommonUtils.refreshAdapter(ManageRingGroupActivity.getStatusView(activity), ManageRingGroupActivity.getAdapter(activity), list);
            // The height is measured after the adapter is refreshed, so it reflects the new rows,
            // and the adapter is then told that height.
            maxHeight = ViewUtils.setListViewHeight(ManageRingGroupActivity.getMemberList(activity));
            ManageRingGroupActivity.getAdapter(activity).setListHeight(maxHeight);
            ManageRingGroupActivity.getStatusView(activity).showContentInstead(ManageRingGroupActivity.getMemberList(activity));
            // Content is shown first and is replaced by the no-data view when the refreshed
            // adapter holds zero items.
            if (ManageRingGroupActivity.getAdapter(activity).getCount() == 0) {
                ManageRingGroupActivity.getStatusView(activity).showNoDataInstead(ManageRingGroupActivity.getMemberList(activity));
            }
            ManageRingGroupActivity.getAddContactLayout(activity).setVisibility(View.VISIBLE);
            ManageRingGroupActivity.getAdapter(activity).notifyDataSetChanged();
            activity.getWindow().getDecorView().postInvalidate();
        }
    }

    @Override
    public final void onFailure(String reason) {
        if (!WoApplication.isActivityDead(activity)) {
            ManageRingGroupActivity.getStatusView(activity).showReload();
            ManageRingGroupActivity.getAddContactLayout(activity).setVisibility(View.GONE);
            activity.getWindow().getDecorView().postInvalidate();
        }
    }

    @Override
    public final void onFinished() {
        if (!WoApplication.isActivityDead(activity)) {
            ManageRingGroupActivity.getStatusView(activity).showReload();
            ManageRingGroupActivity.getAddContactLayout(activity).setVisibility(View.GONE);
            activity.getWindow().getDecorView().postInvalidate();
        }
    }
}
