/*
 * Sends a password request for one phone number while a loading dialog shows;
 * ForgetPasswordCallback updates the dialog and toasts the outcome.
 */
package unnamed;

import android.content.Context;

import com.iflytek.womusicclient.R;

/**
 * 忘记密码控制类
 */
public final class ForgetPasswordManager {

	/** 电话 */
	public String phoneNumber;

	/** 密码请求 */
	public RingPasswordRequest passwordRequest;

	/** 网络请求任务 */
	private RequestController httpTask;

	/** 回调 */
	private RequestCallback callback;

	/** 进度条 */
	LoadingDialog2 progressDialog;

	Context context;

	public ForgetPasswordManager(Context context, String phoneNumber) {

		this.context = context;
		this.phoneNumber = phoneNumber;
		progressDialog = new LoadingDialog2(this.context);
		progressDialog.setTitle(this.context.getString(R.string.tip));
		progressDialog.setMessage(this.context.getString(R.string.waiting));

		callback = new ForgetPasswordCallback(this);
		httpTask = new RequestController(callback);

		// Built once from the number given here, so changing phoneNumber later affects only the
		// check in submit, not the request sent.
		passwordRequest = new RingPasswordRequest(this.phoneNumber);
	}

	/**
	 * 提交
	 */
	public final void submit() {

		// A null or empty number gets a prompt toast and no request.
		if (this.phoneNumber == null || "".equals(this.phoneNumber)) {
			ToastHelper.show(context, context.getString(R.string.v3_login_msisdn_tip));
			return;
		}

		httpTask.execute(passwordRequest);
	}
}
