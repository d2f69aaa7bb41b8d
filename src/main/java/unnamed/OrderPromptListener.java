/*
 * Same flow as the login prompt, for the ordered prompt dialog. Confirm logs in unless host.msisdn
 * is already the logged-in number, and both buttons close orderedPromptDialog.
 */
package unnamed;

public final class OrderPromptListener implements DialogActionListener {

	private AccountTipManager host = null;

	public OrderPromptListener(AccountTipManager _host) {
		host = _host;
	}

	@Override
	public void onCancel() {
		host.orderedPromptDialog.dismiss();
	}

	@Override
	public void onConfirm() {
		if (UserSession.isLoggedIn() && host.msisdn.equals(UserSession.getCurrentUser().getMsisdn())) {
			ToastHelper.show(host.activity, "您已登录");
			host.orderedPromptDialog.dismiss();
		} else {
			host.login();
			host.orderedPromptDialog.dismiss();
		}
	}
}
