/*
 * Refreshes the ring-group list of ManageRingGroupActivity when a query succeeds. It shows no
 * loading state beforehand and never touches the add-contact layout. Only onSuccess changes views:
 * it clears the adapter, refills it from the RingerGroupQryResult list, remeasures the list
 * height, and swaps to the no-data view when nothing came back.
 */
package unnamed;

import cn.com.wo.activity.ManageRingGroupActivity;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.CallerGroupQryResult.Group;
import cn.com.wo.http.result.RingerGroupQryResult;

import com.iflytek.application.WoApplication;

import java.util.List;

public final class ManageRingGroupLoadCallback implements RequestCallback {
    private ManageRingGroupActivity activity;

    public ManageRingGroupLoadCallback(ManageRingGroupActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onIdle() {
        if (WoApplication.isActivityDead(activity)) return;
    }

    @Override
    public final void onSuccess(BaseResult result) {
        if (!WoApplication.isActivityDead(activity)) {
            final RingerGroupQryResult qryResult = (RingerGroupQryResult) result;
            List<Group> list = qryResult.getList();
            int maxHeight;
            ManageRingGroupActivity.getAdapter(activity).clearItems();
            CommonUtils.refreshAdapter(ManageRingGroupActivity.getStatusView(activity), ManageRingGroupActivity.getAdapter(activity), list);
            // Measured only after the adapter has been cleared and refreshed, so the height stored
            // on the adapter matches its current rows.
            maxHeight = ViewUtils.setListViewHeight(ManageRingGroupActivity.getMemberList(activity));
            ManageRingGroupActivity.getAdapter(activity).setListHeight(maxHeight);
            ManageRingGroupActivity.getStatusView(activity).showContentInstead(ManageRingGroupActivity.getMemberList(activity));
            if (ManageRingGroupActivity.getAdapter(activity).getCount() == 0) {
                ManageRingGroupActivity.getStatusView(activity).showNoDataInstead(ManageRingGroupActivity.getMemberList(activity));
            }
            // notifyDataSetChanged redraws the list with the new rows, and postInvalidate
            // schedules a redraw of the whole window.
            ManageRingGroupActivity.getAdapter(activity).notifyDataSetChanged();
            activity.getWindow().getDecorView().postInvalidate();
        }
    }


    @Override
    public final void onFailure(String reason) {
        if (WoApplication.isActivityDead(activity)) return;
    }

    @Override
    public final void onFinished() {
        if (WoApplication.isActivityDead(activity)) return;
    }
}
