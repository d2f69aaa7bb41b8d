/*
 * Drives the forgot-password UI: it shows the loading dialog when the request starts and toasts
 * the success text or the failure reason. It dismisses the dialog on success, failure and finish,
 * so the dialog closes whichever of them runs.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;

import com.iflytek.womusicclient.R;

final class ForgetPasswordCallback implements RequestCallback {

	private ForgetPasswordManager owner;

	ForgetPasswordCallback(ForgetPasswordManager owner) {
		this.owner = owner;
	}

	@Override
	public void onIdle() {
		// 请求开始
		owner.progressDialog.dialog.show();
	}

	@Override
	public void onSuccess(BaseResult result) {
		
		ToastHelper.show(owner.context, owner.context.getString(R.string.v3_login_forget_suc));

		owner.progressDialog.dismiss();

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
