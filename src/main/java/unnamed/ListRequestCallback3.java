/*
 * Fills the audit page's list from the result of a list request, and switches between showing the
 * list and showing the empty button.
 */
package unnamed;

import android.view.View;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.UserRecordResult;

import java.util.List;

final class ListRequestCallback3 implements RequestCallback {
	private MyAuditDiyView owner;

	ListRequestCallback3(MyAuditDiyView owner) {
		this.owner = owner;
	}

	@Override
	public final void onIdle() {
		this.owner.pageLoader.showLoading();
	}

	@Override
	public final void onSuccess(BaseResult result) {
		this.owner.pageLoader.hideFooter();
		// The result is cast to UserRecordResult, because this callback expects only that type
		// from the audit page's list request.
		List<UserRecordResult.UserRecord> records = ((UserRecordResult) result).getList();
		LocalMusicAdapter recordAdapter = this.owner.recordAdapter;
		recordAdapter.setItems(records);
		// With items, the list is measured so the adapter knows its height, and the list is shown.
		// With none, the list is hidden, and the empty button and a no-data footer appear.
		if (this.owner.recordAdapter.getCount() > 0) {
			int listHeight = ViewUtils.setListViewHeight(this.owner.listView);
			this.owner.recordAdapter.setListHeight(listHeight);
			this.owner.listView.setVisibility(View.VISIBLE);
			this.owner.emptyButton.setVisibility(View.GONE);
		} else {
			this.owner.listView.setVisibility(View.GONE);
			this.owner.emptyButton.setVisibility(View.VISIBLE);
			this.owner.pageLoader.showNoDataWithHeight(-2, this.owner.listView);
		}

	}

	@Override
	public final void onFailure(String message) {
		// Failure keeps the current list and offers a reload in the footer, whose click calls
		// refreshData again.
		FooterView footer = this.owner.pageLoader;
		footer.showReload();
	}

	@Override
	public final void onFinished() {
	}
}
