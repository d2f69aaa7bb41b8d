/*
 * Reports the login request's outcome to LoginActivity. Failure and success toast a message and
 * dismiss the loading dialog, finish only dismisses it, and idle clears the error message.
 */
package unnamed;

import android.content.Context;

import cn.com.wo.activity.LoginActivity;
import cn.com.wo.http.result.BaseResult;

import com.iflytek.application.WoApplication;

public final class LoginResultCallback implements RequestCallback {

	private LoginActivity activity;

	public LoginResultCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(String msg) {
		// Failure, finish and success return at once for a dead activity, so no toast or dialog is
		// touched after it is gone.
		boolean dead = WoApplication.isActivityDead(activity);
		if (dead) {
			return;
		}

		Context context = LoginActivity.getContext(activity);
		ToastHelper.show(context, msg);
		LoadingDialog3 dialog = LoginActivity.getLoadingDialog(activity);
		dialog.dismiss();
	}

	@Override
	public final void onFinished() {
		boolean isDead = WoApplication.isActivityDead(activity);
		if (isDead) {
			return;
		}

		LoadingDialog3 loadingDialog = LoginActivity.getLoadingDialog(activity);
		loadingDialog.dismiss();
	}

	@Override
	public final void onIdle() {
		// Unlike the other callbacks, idle makes no dead check before clearing the error message.
		LoginActivity.setErrorMessage(activity, null);
	}

	@Override
	public final void onSuccess(BaseResult serverResult) {
		boolean isDead = WoApplication.isActivityDead(activity);
		if (isDead) {
			return;
		}

		Context context = LoginActivity.getContext(activity);
		// Success toasts the server's own result message; serverResult is used without a null
		// check.
		String resultmsg = serverResult.getResultmsg();
		ToastHelper.show(context, resultmsg);
		LoadingDialog3 loadingDialog = LoginActivity.getLoadingDialog(activity);
		loadingDialog.dismiss();
	}
}
