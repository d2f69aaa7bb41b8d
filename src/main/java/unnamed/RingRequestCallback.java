/*
 * Handles the ring request for MyRecordPanel. onIdle and the end callbacks set requestState, and a
 * success stores the result and fills both the records list and the ring list, repeating the steps
 * of refreshRecords.
 */
package unnamed;

import android.view.View;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.MyRingsResult;
import cn.com.wo.http.result.UserRecordResult;
import cn.com.wo.http.result.UserRecordResult.UserRecord;

import java.util.List;

final class RingRequestCallback implements RequestCallback {

	private MyRecordPanel panel;
	
	RingRequestCallback(MyRecordPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onIdle() {
		if (!MyRecordPanel.isLoading(panel)) {
			
			// An empty ring list top-aligns the loading footer; otherwise the footer is not
			// top-aligned.
			if (panel.ringAdapter.getCount() == 0) {
				panel.stateView.setAlignTop(true);
			} else {
				panel.stateView.setAlignTop(false);
			}
			
			panel.stateView.showLoading();
			panel.requestState = 2;
		}
	}
	
	@Override
	public void onSuccess(BaseResult ret) {
		panel.ringResult = ret;
		panel.stateView.showContentInstead(panel.ringListView);
		
		panel.requestState = 0;

		// requestState was just set to 0, so only a nonzero sourceType reaches the reload branch.
		if (panel.sourceType == 0 && panel.requestState == 0) {

			if (panel.userRecordResult != null) {
				List<UserRecord> list = ((UserRecordResult) panel.userRecordResult).getList();
				panel.recordAdapter.setItems(list);

				// The records list shows when it has items; otherwise the empty button takes its
				// place.
				if (panel.recordAdapter.getCount() > 0) {
					panel.recordListView.setVisibility(View.VISIBLE);
					panel.emptyButton.setVisibility(View.GONE);
				} else {
					panel.recordListView.setVisibility(View.GONE);
					panel.emptyButton.setVisibility(View.VISIBLE);
				}
			}

			if (panel.ringResult != null) {
				List<MusicListItem> list = ((MyRingsResult) panel.ringResult).getRingList();
				CommonUtils.refreshAdapter(panel.stateView, panel.ringAdapter, list);
				panel.ringAdapter.getCount();
				panel.ringItems = panel.ringAdapter.getItems();
			}

			if (panel.ringAdapter.getCount() == 0) {
				panel.stateView.showNoDataInstead(panel.ringListView);
			} else {
				panel.stateView.showContentInstead(panel.ringListView);
			}
		} else {
			panel.stateView.showReload();
		}
	}
	
	@Override
	public void onFinished() {
		// Finish and failure both set requestState to 1; failure also offers reload.
		panel.requestState = 1;
	}
	
	@Override
	public void onFailure(String description) {
		panel.requestState = 1;
		panel.stateView.showReload();
	}
}
