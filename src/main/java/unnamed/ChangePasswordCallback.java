package unnamed;

import cn.com.wo.activity.CbrtChangePasswordActivity;
import cn.com.wo.http.result.BaseResult;

/**
 * 修改彩铃密码请求回调
 */
public final class ChangePasswordCallback implements RequestCallback
{
	private CbrtChangePasswordActivity activity;

	public ChangePasswordCallback(CbrtChangePasswordActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * onIdle opens the progress dialog and every later callback closes it, so the server's result
	 * message or the failure text appears as a toast once the request ends.
	 */
	@Override
	public final void onIdle()
	{
		activity.showProgressDialog();
	}

	@Override
	public final void onSuccess(BaseResult result)
	{
		CbrtChangePasswordActivity.getProgressDialog(activity).dismiss();
		ToastHelper.show(CbrtChangePasswordActivity.getContext(activity), result.getResultmsg());
	}

	@Override
	public final void onFailure(String message)
	{
		CbrtChangePasswordActivity.getProgressDialog(activity).dismiss();
		ToastHelper.show(CbrtChangePasswordActivity.getContext(activity), message);
	}

	@Override
	public final void onFinished()
	{
		CbrtChangePasswordActivity.getProgressDialog(activity).dismiss();
	}
}
