/*
 * Records the progress of a request in a record panel's sourceType and requestState fields. On
 * success, it also shows the ring list, stores the result and has the panel refresh its records.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;

final class ResultRequestCallback implements RequestCallback {
	private MyRecordPanel owner;

	ResultRequestCallback(MyRecordPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onIdle() {
		this.owner.sourceType = 2;
	}

	@Override
	public final void onSuccess(BaseResult result) {
		this.owner.stateView.showContentInstead(this.owner.ringListView);
		this.owner.sourceType = 0;
		this.owner.userRecordResult = result;
		MyRecordPanel.refreshRecords(this.owner);
	}

	@Override
	public final void onFailure(String message) {
		this.owner.sourceType = 1;
	}

	@Override
	public final void onFinished() {
		this.owner.requestState = 1;
	}
}
