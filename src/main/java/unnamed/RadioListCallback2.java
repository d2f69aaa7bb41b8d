/*
 * Handles the radio list response for RadioPage: it caches and shows a non-empty list, re-measures
 * the grid, and drives the error footer and the refreshing flag.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.RadioListResult;

final class RadioListCallback2 implements RequestCallback {

	private RadioPage page;
	
	RadioListCallback2(RadioPage page) {
		this.page = page;
	}
	
	@Override
	public void onIdle() {
		if (!page.refreshing) {
			page.errorView.showLoadingForAdapter(page.gridAdapter, page.gridView);
		}
	}
	
	@Override
	public void onFinished() {
		page.refreshing = false;
		page.errorView.hideFooter();
	}
	
	@Override
	public void onSuccess(BaseResult ret) {
		page.radioList = ((RadioListResult) ret).getList();
		page.refreshView.resetHeader();

		// A null or empty list leaves the cache and the grid items as they were.
		if (page.radioList != null && !page.radioList.isEmpty()) {
			RadioCache.getInstance().setRadioList(page.radioList);
			page.gridAdapter.setItems(page.radioList);
			page.gridAdapter.notifyDataSetChanged();
		}

		int height = ViewUtils.setGridViewHeight(page.gridView, 3);
		page.gridAdapter.setListHeight(height);
		page.errorView.showContentInstead(page.gridView);
		
		// refreshing is still set here during a pull refresh, so a refresh that ends with no items
		// skips the no-data state and only gets the toast.
		if (!page.refreshing && page.gridAdapter != null && page.gridAdapter.getCount() == 0) {
			page.errorView.showNoDataState();
		}
		
		if (page.refreshing){
			page.refreshing = false;
			ToastHelper.show(page.context, "更新成功");
		}
	}
	
	@Override
	public void onFailure(String description) {
		if (!page.refreshing) {
			page.errorView.showReload();
		} else {
			page.refreshing = false;
			ToastHelper.show(page.context, "更新失败");
		}
	}
}
