package unnamed;

public final class PlayPromptListener implements ConfirmCallback {
	private AccountTipManager host = null;

	public PlayPromptListener(AccountTipManager accountTipManager) {
		super();
		host = accountTipManager;
	}

	/**
	 * Login is skipped when host.msisdn is already logged in. The number-change dialog closes either way.
	 */
	@Override
	public void onConfirm() {
		// 确定
		if (UserSession.isLoggedIn() && host.msisdn.equals(UserSession.getCurrentUser().getMsisdn())) {
			ToastHelper.show(host.activity, "您已登录");
			host.msisdnChangeDialog.dismiss();
		} else {
			host.login();
			host.msisdnChangeDialog.dismiss();
		}
	}

	@Override
	public void onCancel() {
		// 取消
		host.msisdnChangeDialog.dismiss();
	}
}
