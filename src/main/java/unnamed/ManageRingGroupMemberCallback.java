/*
 * Drives the member list of ManageRingGroupMemberActivity through a member query. onIdle clears
 * the adapter and shows loading. onSuccess rebuilds the list from a RingerGroupMemQryResult.
 * onFailure and onFinished show a reload prompt with the add-contact layout hidden, and that
 * layout is made visible only on success. Each callback does nothing once WoApplication reports
 * the activity dead, and views are reached through the activity's static getters.
 */
package unnamed;

import android.view.View;

import cn.com.wo.activity.ManageRingGroupMemberActivity;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.RingerGroupMemQryResult;
import cn.com.wo.http.result.RingerGroupMemQryResult.RingerGroupMemQryList;

import com.iflytek.application.WoApplication;

import java.util.List;

public final class ManageRingGroupMemberCallback implements RequestCallback {
    private ManageRingGroupMemberActivity activity;

    public ManageRingGroupMemberCallback(ManageRingGroupMemberActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onIdle() {
        if (!WoApplication.isActivityDead(activity)) {
            ManageRingGroupMemberActivity.getAdapter(activity).clearItems();
            ManageRingGroupMemberActivity.getStatusView(activity).showLoadingForAdapter(ManageRingGroupMemberActivity.getAdapter(activity), ManageRingGroupMemberActivity.getMemberList(activity));
            // postInvalidate may be called from any thread; it queues a redraw of the window's
            // decor view.
            activity.getWindow().getDecorView().postInvalidate();
        }
    }

    @Override
    public final void onSuccess(BaseResult result) {
        if (!WoApplication.isActivityDead(activity)) {
            // The result is cast to RingerGroupMemQryResult; a result of another type throws
            // ClassCastException here.
            final RingerGroupMemQryResult qryResult = (RingerGroupMemQryResult) result;
            List<RingerGroupMemQryList> list = qryResult.getList();
            int maxHeight;
            ManageRingGroupMemberActivity.getAdapter(activity).clearItems();
            CommonUtils.refreshAdapter(ManageRingGroupMemberActivity.getStatusView(activity), ManageRingGroupMemberActivity.getAdapter(activity), list);
            // The height is measured from the list view after the refresh and handed to the
            // adapter through setListHeight.
            maxHeight = ViewUtils.setListViewHeight(ManageRingGroupMemberActivity.getMemberList(activity));
            ManageRingGroupMemberActivity.getAdapter(activity).setListHeight(maxHeight);
            ManageRingGroupMemberActivity.getStatusView(activity).showContentInstead(ManageRingGroupMemberActivity.getMemberList(activity));
            // A zero count after the refresh replaces the content view that was just shown with
            // the no-data view.
            if (ManageRingGroupMemberActivity.getAdapter(activity).getCount() == 0) {
                ManageRingGroupMemberActivity.getStatusView(activity).showNoDataInstead(ManageRingGroupMemberActivity.getMemberList(activity));
            }
            ManageRingGroupMemberActivity.getAddContactLayout(activity).setVisibility(View.VISIBLE);
            activity.getWindow().getDecorView().postInvalidate();
        }
    }

    @Override
    public final void onFailure(String reason) {
        if (!WoApplication.isActivityDead(activity)) {
            // Failure leaves the adapter contents as they were; only the status view and the
            // add-contact layout change.
            ManageRingGroupMemberActivity.getStatusView(activity).showReload();
            ManageRingGroupMemberActivity.getAddContactLayout(activity).setVisibility(View.GONE);
            activity.getWindow().getDecorView().postInvalidate();
        }
    }

    @Override
    public final void onFinished() {
        if (!WoApplication.isActivityDead(activity)) {
            ManageRingGroupMemberActivity.getStatusView(activity).showReload();
            ManageRingGroupMemberActivity.getAddContactLayout(activity).setVisibility(View.GONE);
            activity.getWindow().getDecorView().postInvalidate();
        }
    }
}
