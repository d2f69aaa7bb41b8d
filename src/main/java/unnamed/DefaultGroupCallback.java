/*
 * Drives the default-group list in ManageCbrtDefaultGroupActivity through the stages of its query.
 * The activity's loading flag is set by DefaultGroupRefreshListener before a refresh, and it picks
 * one of two paths. A first load clears the rows and shows the loading state, then swaps in the
 * list. A refresh keeps the old rows until results arrive, then resets the header and toasts
 * success. Failure hides the list and the add bar and shows a reload prompt. Every stage is
 * skipped once the activity is dead and ends with postInvalidate to redraw the window.
 */
package unnamed;

import android.view.View;

import cn.com.wo.activity.ManageCbrtDefaultGroupActivity;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.NaturalRingQryResult;
import cn.com.wo.http.result.NaturalRingQryResult.NaturalRingGroup;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import java.util.ArrayList;

public final class DefaultGroupCallback implements RequestCallback {

    private ManageCbrtDefaultGroupActivity activity;

    public DefaultGroupCallback(ManageCbrtDefaultGroupActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onIdle() {
		if (!WoApplication.isActivityDead(activity)) {
			// Only a first load clears the rows and shows the loading state; during a refresh the
			// current rows stay visible until onSuccess clears them.
			if (!ManageCbrtDefaultGroupActivity.isLoading(activity)) {
				ManageCbrtDefaultGroupActivity.getRingAdapter(activity).clearItems();
				ManageCbrtDefaultGroupActivity.getStatusView(activity).showLoadingForAdapter(
						ManageCbrtDefaultGroupActivity.getRingAdapter(activity), 
						ManageCbrtDefaultGroupActivity.getMemberList(activity));
			}
			activity.getWindow().getDecorView().postInvalidate();
		}
	}

	@Override
	public final void onSuccess(BaseResult response) {
		if (!WoApplication.isActivityDead(activity)) {
			ManageCbrtDefaultGroupActivity.getMemberList(activity).setVisibility(View.VISIBLE);
			// A missing default list becomes an empty list, so ringGroups is never null and the
			// empty-list branch below runs.
			if (((NaturalRingQryResult) response).getDefring().getList() == null) {
				activity.ringGroups = new ArrayList<NaturalRingGroup>();
			} else {
				activity.ringGroups = ((NaturalRingQryResult) response).getDefring().getList();
			}
			ManageCbrtDefaultGroupActivity.getRingAdapter(activity).clearItems();
			CommonUtils.refreshAdapter(ManageCbrtDefaultGroupActivity.getStatusView(activity), 
					ManageCbrtDefaultGroupActivity.getRingAdapter(activity), activity.ringGroups);
			// Measured after refreshAdapter so the height reflects the new rows, then that height
			// is handed to the adapter.
			int progress = ViewUtils.setListViewHeight(ManageCbrtDefaultGroupActivity.getMemberList(activity));
			ManageCbrtDefaultGroupActivity.getRingAdapter(activity).setListHeight(progress);
			// On a refresh the flag is cleared here, so the next query's idle stage goes back to
			// showing the loading state.
			if (!ManageCbrtDefaultGroupActivity.isLoading(activity)) {
				ManageCbrtDefaultGroupActivity.getStatusView(activity).showContentInstead(ManageCbrtDefaultGroupActivity.getMemberList(activity));
			} else {
				ManageCbrtDefaultGroupActivity.setLoading(activity, false);
				ManageCbrtDefaultGroupActivity.getRefreshView(activity).resetHeader();
				ToastHelper.show(ManageCbrtDefaultGroupActivity.getContext(activity), "更新成功");
			}
			// With no rows, the no-data view uses the small footer height and the button gets the
			// add wording; otherwise it gets the change wording. UserSession.isCucc() only picks
			// between two wordings of each.
			if (ManageCbrtDefaultGroupActivity.getRingAdapter(activity).getCount() == 0) {
			    int smallHeight = ManageCbrtDefaultGroupActivity.getContext(activity).getResources().getDimensionPixelSize(R.dimen.v3_footerview_nodata_small_height);
			    ManageCbrtDefaultGroupActivity.getStatusView(activity).showNoDataWithHeight(smallHeight, ManageCbrtDefaultGroupActivity.getMemberList(activity));
				if (UserSession.isCucc()) {
					ManageCbrtDefaultGroupActivity.getAddContactButton(activity).setText("添加默认炫铃");
				} else {
					ManageCbrtDefaultGroupActivity.getAddContactButton(activity).setText("添加默认彩铃");
				}
			} else {
				if (UserSession.isCucc()) {
					ManageCbrtDefaultGroupActivity.getAddContactButton(activity).setText("更改默认炫铃");
				} else {
					ManageCbrtDefaultGroupActivity.getAddContactButton(activity).setText("更改默认彩铃");
				}
			}
			ManageCbrtDefaultGroupActivity.getAddContactLayout(activity).setVisibility(View.VISIBLE);
			activity.getWindow().getDecorView().postInvalidate();
		}
	}

	@Override
	public final void onFailure(String failMsg) {
		if (!WoApplication.isActivityDead(activity)) {
			// A failed refresh must clear the flag, or the next plain load would skip clearing
			// rows and showing its loading state.
			if (ManageCbrtDefaultGroupActivity.isLoading(activity)) {
				ManageCbrtDefaultGroupActivity.setLoading(activity, false);
				ManageCbrtDefaultGroupActivity.getRefreshView(activity).resetHeader();
			}
			ManageCbrtDefaultGroupActivity.getRingAdapter(activity).clearItems();
			ManageCbrtDefaultGroupActivity.getMemberList(activity).setVisibility(View.GONE);
			ManageCbrtDefaultGroupActivity.getStatusView(activity).showReload();
			ManageCbrtDefaultGroupActivity.getAddContactLayout(activity).setVisibility(View.GONE);
			activity.getWindow().getDecorView().postInvalidate();
		}
	}

	@Override
	public final void onFinished() {
		if (!WoApplication.isActivityDead(activity)) {
			ManageCbrtDefaultGroupActivity.getStatusView(activity).hideFooter();
			ManageCbrtDefaultGroupActivity.getAddContactLayout(activity).setVisibility(View.GONE);
			ToastHelper.show(ManageCbrtDefaultGroupActivity.getContext(activity), "已取消更新");
			// A cancelled refresh resets the header and shows the add bar again after hiding it
			// above, because its rows were never cleared.
			if (ManageCbrtDefaultGroupActivity.isLoading(activity)) {
				ManageCbrtDefaultGroupActivity.setLoading(activity, false);
				ManageCbrtDefaultGroupActivity.getRefreshView(activity).resetHeader();
				ManageCbrtDefaultGroupActivity.getAddContactLayout(activity).setVisibility(View.VISIBLE);
			}
			activity.getWindow().getDecorView().postInvalidate();
		}
	}

}
