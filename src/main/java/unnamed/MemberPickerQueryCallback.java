/*
 * Moves MemberPickerDialog's footer through the loading, content, reload and no-data states as the
 * rings query runs, and fills the adapter on success.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.MyRingsResult;

final class MemberPickerQueryCallback implements RequestCallback {
	private MemberPickerDialog dialog;
	
	MemberPickerQueryCallback(MemberPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onIdle() {
		this.dialog.footerView.showLoadingForAdapter(this.dialog.adapter, this.dialog.listView);
	}

	@Override
	public void onSuccess(BaseResult result) {
		
		this.dialog.footerView.showContentInstead(this.dialog.listView);
		
		// A null result skips the refill and falls through to the count check, so an empty adapter
		// still ends on the no-data view.
		if (result != null) {
			
			this.dialog.musicItems = ((MyRingsResult) result).getList();
			
			this.dialog.buildItemStates(this.dialog.musicItems);
			
			CommonUtils.refreshAdapter(this.dialog.footerView, this.dialog.adapter, this.dialog.itemStates);
			
			// The list height is measured and stored only when there is at least one row.
			if (this.dialog.adapter.getCount() > 0) {
				int height = ViewUtils.setListViewHeight(this.dialog.listView);
				this.dialog.adapter.setListHeight(height);
			}			
		}
		
		if (this.dialog.adapter.getCount() == 0) {
			this.dialog.footerView.showNoDataInstead(this.dialog.listView);
		}
		this.dialog.contentView.invalidate();
	}

	@Override
	public void onFailure(String msg) {
		// On failure the footer offers reload, which is wired to MemberPickerReloadListener.
		this.dialog.footerView.showReload();
	}

	@Override
	public void onFinished() {
		this.dialog.footerView.showContentInstead(this.dialog.listView);
	}
	
}
