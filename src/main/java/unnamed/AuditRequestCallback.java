/*
 * Drives the loading dialog and toasts for the host's audit request, and a successful request
 * reloads the host's list through refreshData.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;

import com.iflytek.womusicclient.R;

final class AuditRequestCallback implements RequestCallback {
	private MyAuditDiyView owner;

	AuditRequestCallback(MyAuditDiyView owner) {
		this.owner = owner;
	}

	@Override
	public final void onIdle() {
		MyAuditDiyView host = this.owner;
		// The loading dialog is created once and reused, so later requests only show it again.
		if(host.loadingDialog == null) {
			host.loadingDialog = new LoadingDialog2(host.context);
			host.loadingDialog.setMessage(host.context.getResources().getString(R.string.tip));
		}

		host.loadingDialog.dialog.show();
	}

	@Override
	public final void onSuccess(BaseResult result) {
		this.owner.loadingDialog.dismiss();
		ToastHelper.show(this.owner.context, result.getResultmsg());
		this.owner.refreshData();
	}

	@Override
	public final void onFailure(String message) {
		this.owner.loadingDialog.dismiss();
		ToastHelper.show(this.owner.context, message);
	}

	/**
	 * Finishing dismisses the dialog and then toasts a fixed cancellation text.
	 */
	@Override
	public final void onFinished() {
		this.owner.loadingDialog.dismiss();
		ToastHelper.show(this.owner.context, "请求取消");
	}
}
