/*
 * Shows and hides the loading dialog around the host's set-default request, and reports the
 * outcome in the host's message dialog.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;

import com.iflytek.womusicclient.R;

final class DiyRequestCallback implements RequestCallback {
	private MyDiyPageView owner;

	DiyRequestCallback(MyDiyPageView owner) {
		this.owner = owner;
	}

	@Override
	public final void onIdle() {
		if (this.owner.loadingDialog == null) {
			this.owner.loadingDialog = new LoadingDialog2(this.owner.context);
			this.owner.loadingDialog.setMessage(this.owner.context.getResources().getString(
					R.string.tip));
		}

		this.owner.loadingDialog.dialog.show();
	}

	@Override
	public final void onSuccess(BaseResult result) {
		this.owner.loadingDialog.dismiss();
		// Success shows a fixed notice that the setting completes within ten minutes, instead of
		// the server's message.
		MyDiyPageView.showMessageDialog(this.owner, "炫铃将在10分钟之内完成设置，请耐心等待");
	}

	@Override
	public final void onFailure(String message) {
		this.owner.loadingDialog.dismiss();
		MyDiyPageView.showMessageDialog(this.owner, message);
	}

	@Override
	public final void onFinished() {
		// Finishing only hides the loading dialog and shows no message.
		this.owner.loadingDialog.dismiss();
	}
}
