/*
 * Handles a ScreenRequester request: it shows the dialog at the start, dismisses it on every
 * outcome and toasts a failure reason. On success it passes the result with the requester's tag to
 * its listener, if one is set.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;

final class ScreenRequestCallback implements RequestCallback {

	private ScreenRequester owner;

	ScreenRequestCallback(ScreenRequester owner) {
		this.owner = owner;
	}

	@Override
	public void onIdle() {
		owner.progressDialog.dialog.show();
	}

	@Override
	public void onSuccess(BaseResult result) {
		
		owner.progressDialog.dismiss();
		
		if (owner.listener != null) {
			owner.listener.onResult(result, owner.tag);
		}

	}

	@Override
	public void onFailure(String reason) {
		ToastHelper.show(owner.context, reason);
		owner.progressDialog.dismiss();
	}

	@Override
	public void onFinished() {
		owner.progressDialog.dismiss();
	}

}
