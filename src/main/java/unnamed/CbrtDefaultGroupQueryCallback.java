package unnamed;

import android.view.View;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.NaturalRingQryResult;

import com.iflytek.application.WoApplication;

import java.util.ArrayList;

/**
 * Drives the list of CbrtDefaultGroupView through its query of the rings set by date. Every
 * handler does nothing once the owner's activity is dead.
 */
final class CbrtDefaultGroupQueryCallback implements RequestCallback {
	private CbrtDefaultGroupView owner;

	CbrtDefaultGroupQueryCallback(CbrtDefaultGroupView owner) {
		this.owner = owner;
	}

	@Override
	public final void onIdle() {
		// During a pull-to-refresh the refresh view already shows progress.
		if (!WoApplication.isActivityDead(owner.activity) && !owner.loading) {
			owner.swipeMenu.reset();
			owner.adapter.clearItems();
			owner.footerView.showLoadingForAdapter(owner.adapter, owner.listView);
			owner.activity.getWindow().getDecorView().postInvalidate();
		}
	}

	@Override
	public final void onSuccess(BaseResult result) {
		if (WoApplication.isActivityDead(owner.activity)) {
			return;
		}
		NaturalRingQryResult.NaturalRingQryResultInfo info = ((NaturalRingQryResult) result).getMedayring();
		owner.groups = (info == null || info.getList() == null) ? new ArrayList<NaturalRingQryResult.NaturalRingGroup>() : info.getList();
		owner.swipeMenu.reset();
		owner.adapter.clearItems();
		CommonUtils.refreshAdapter(owner.footerView, owner.adapter, owner.groups);
		owner.adapter.setListHeight(ViewUtils.setListViewHeight(owner.listView));
		owner.footerView.showContentInstead(owner.listView);
		if (owner.loading) {
			owner.loading = false;
			owner.refreshView.resetHeader();
		}
		if (owner.adapter.getCount() == 0) {
			owner.footerView.showNoDataInstead(owner.listView);
		}
		owner.addContactLayout.setVisibility(View.VISIBLE);
		owner.activity.getWindow().getDecorView().postInvalidate();
	}

	@Override
	public final void onFailure(String error) {
		if (WoApplication.isActivityDead(owner.activity)) {
			return;
		}
		if (owner.loading) {
			owner.loading = false;
			owner.refreshView.resetHeader();
		}
		owner.swipeMenu.reset();
		owner.adapter.clearItems();
		owner.listView.setVisibility(View.GONE);
		owner.footerView.showReload();
		owner.addContactLayout.setVisibility(View.GONE);
		owner.activity.getWindow().getDecorView().postInvalidate();
	}

	@Override
	public final void onFinished() {
		if (WoApplication.isActivityDead(owner.activity)) {
			return;
		}
		owner.footerView.hideFooter();
		if (owner.loading) {
			owner.loading = false;
			owner.refreshView.resetHeader();
		}
		owner.activity.getWindow().getDecorView().postInvalidate();
	}
}
