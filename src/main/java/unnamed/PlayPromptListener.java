package unnamed;

public final class PlayPromptListener implements ConfirmCallback {
	private AccountTipManager host = null;

	public PlayPromptListener(AccountTipManager h) {
		super();
		host = h;
	}

	/**
	 * Login is skipped when host.msisdn is already logged in. The play dialog closes either way.
	 */
	@Override
	public void onConfirm() {
		// 确定
		if (UserSession.isLoggedIn() && host.msisdn.equals(UserSession.getCurrentUser().getMsisdn())) {
			ToastHelper.show(host.activity, "您已登录");
			host.playDialog.dismiss();
		} else {
			host.login();
			host.playDialog.dismiss();
		}
	}

	@Override
	public void onCancel() {
		// 取消
		host.playDialog.dismiss();
	}
}
