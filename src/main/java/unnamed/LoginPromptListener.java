/*
 * Confirm and cancel handler for the login prompt dialog. Confirm skips login and shows a toast
 * when the user is already logged in with host.msisdn; otherwise it calls host.login(). The dialog
 * closes in every case.
 */
package unnamed;

public final class LoginPromptListener implements DialogActionListener {

	private AccountTipManager host = null;

	public LoginPromptListener(AccountTipManager host) {
		super();
		this.host = host;
	}

	@Override
	public void onCancel() {
		// 取消
		host.loginPromptDialog.dismiss();
	}

	@Override
	public void onConfirm() {
		// 确定
		if (UserSession.isLoggedIn() && host.msisdn.equals(UserSession.getCurrentUser().getMsisdn())) {
			ToastHelper.show(host.activity, "您已登录");
			host.loginPromptDialog.dismiss();
		} else {
			host.login();
			host.loginPromptDialog.dismiss();
		}
	}
}
