/*
 * Drives the group list in ManageCbrtGroupActivity through the stages of its query, reading the
 * callring list from the result. The activity's loaded flag is set by GroupRefreshListener before
 * a refresh, and it picks the path. A first load clears the rows and shows the loading state, then
 * swaps in the list. A refresh keeps the rows until results arrive, then clears the flag, resets
 * the header and toasts success. Failure hides the list and the add bar and shows a reload prompt.
 * Every stage is skipped once the activity is dead and ends by requesting a redraw.
 */
package unnamed;

import android.view.View;

import cn.com.wo.activity.ManageCbrtGroupActivity;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.NaturalRingQryResult;
import cn.com.wo.http.result.NaturalRingQryResult.NaturalRingGroup;

import com.iflytek.application.WoApplication;

import java.util.List;

public final class GroupCallback implements RequestCallback {

    private ManageCbrtGroupActivity activity;

    public GroupCallback(ManageCbrtGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onIdle() {
        if (!WoApplication.isActivityDead(activity)) {
            if (!ManageCbrtGroupActivity.isLoaded(activity)) {
                ManageCbrtGroupActivity.getAdapter(activity).clearItems();
                ManageCbrtGroupActivity.getStatusView(activity).showLoadingForAdapter(ManageCbrtGroupActivity.getAdapter(activity), 
                		ManageCbrtGroupActivity.getMemberList(activity));
            }
            activity.getWindow().getDecorView().postInvalidate();
        }
    }

    @Override
    public final void onSuccess(BaseResult response) {
        if (!WoApplication.isActivityDead(activity)) {
            ManageCbrtGroupActivity.getMemberList(activity).setVisibility(View.VISIBLE);
            List<NaturalRingGroup> groups = ((NaturalRingQryResult) response).getCallring().getList();
            ManageCbrtGroupActivity.getAdapter(activity).clearItems();
            CommonUtils.refreshAdapter(ManageCbrtGroupActivity.getStatusView(activity), ManageCbrtGroupActivity.getAdapter(activity), groups);
            // Measured after the new rows are in the adapter, then stored on the adapter.
            int progress = ViewUtils.setListViewHeight(ManageCbrtGroupActivity.getMemberList(activity));
            ManageCbrtGroupActivity.getAdapter(activity).setListHeight(progress);
            // Clearing the flag on a refresh means the next query's idle stage shows the loading
            // state again, unless another refresh sets the flag first.
            if (!ManageCbrtGroupActivity.isLoaded(activity)) {
                ManageCbrtGroupActivity.getStatusView(activity).showContentInstead(ManageCbrtGroupActivity.getMemberList(activity));
            } else {
                ManageCbrtGroupActivity.setLoaded(activity, false);
                ManageCbrtGroupActivity.getRefreshView(activity).resetHeader();
                ToastHelper.show(ManageCbrtGroupActivity.getContext(activity), "更新成功");
            }
            // An empty result swaps the list for the no-data view, yet the add bar below is made
            // visible in both cases.
            if (ManageCbrtGroupActivity.getAdapter(activity).getCount() == 0) {
            	ManageCbrtGroupActivity.getStatusView(activity).showNoDataInstead(ManageCbrtGroupActivity.getMemberList(activity));
            }
            ManageCbrtGroupActivity.getAddContactLayout(activity).setVisibility(View.VISIBLE);
            activity.getWindow().getDecorView().postInvalidate();
        }
    }

    @Override
    public final void onFailure(String failMsg) {
        if (!WoApplication.isActivityDead(activity)) {
            // A failed refresh clears the flag, so the next plain query clears the rows and shows
            // the loading state.
            if (ManageCbrtGroupActivity.isLoaded(activity)) {
                ManageCbrtGroupActivity.setLoaded(activity, false);
                ManageCbrtGroupActivity.getRefreshView(activity).resetHeader();
            }
            ManageCbrtGroupActivity.getAdapter(activity).clearItems();
            ManageCbrtGroupActivity.getMemberList(activity).setVisibility(View.GONE);
            ManageCbrtGroupActivity.getStatusView(activity).showReload();
            ManageCbrtGroupActivity.getAddContactLayout(activity).setVisibility(View.GONE);
            activity.getWindow().getDecorView().postInvalidate();
        }
    }

    @Override
    public final void onFinished() {
        if (!WoApplication.isActivityDead(activity)) {
            ManageCbrtGroupActivity.getStatusView(activity).hideFooter();
            ManageCbrtGroupActivity.getAddContactLayout(activity).setVisibility(View.GONE);
            ToastHelper.show(ManageCbrtGroupActivity.getContext(activity), "已取消更新");
            // A cancelled refresh shows the add bar again after it was hidden just above, since
            // its rows were never cleared.
            if (ManageCbrtGroupActivity.isLoaded(activity)) {
                ManageCbrtGroupActivity.setLoaded(activity, false);
                ManageCbrtGroupActivity.getRefreshView(activity).resetHeader();
                ManageCbrtGroupActivity.getAddContactLayout(activity).setVisibility(View.VISIBLE);
            }
            activity.getWindow().getDecorView().postInvalidate();
        }
    }

}
