/*
 * Sets up the login tip without body text; FlowTipManager.showLoginTip fills in the content with
 * the user's number before showing. The shown state is stored under "tip1".
 */
package unnamed;

import android.content.Context;

public final class LoginTipDialog {
	Context context = null;
	OrderPackageTipDialog2 dialog = null;
	
	public LoginTipDialog(Context context) {
		this.context = context;
		dialog = new OrderPackageTipDialog2(context);
		dialog.setNotTipChecked(false);
		dialog.ensureDialog();
		
		dialog.setConfirmText("立即登录");
		dialog.callback = new LoginTipListener(this);
	}

	void saveShownState(boolean checked) {
		FlowTipManager.getInstance(context).setTipShown("tip1", checked);
	}
}
