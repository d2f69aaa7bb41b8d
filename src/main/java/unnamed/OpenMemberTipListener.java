/*
 * Saves the checked state through saveTip on every callback. On confirm, logged-in users go
 * straight to MyOrderActivity and request and report code 130 are sent. For logged-out users it
 * registers OpenMemberOrderListener on AccountTipManager and then calls verifyMsisdn.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.activity.MyOrderActivity;

final class OpenMemberTipListener implements TipDialogListener {
	/**
	 * Package-visible so that OpenMemberOrderListener can reach the dialog's context.
	 */
	final OpenMemberTipDialog owner;
	
	OpenMemberTipListener(OpenMemberTipDialog d) {
		owner = d;
	}
	
	@Override
	public final void onConfirm(boolean checked) {
		owner.saveTip(checked);

		if (UserSession.isLoggedIn()) {
			Intent intent = new Intent(owner.context, MyOrderActivity.class);
			owner.context.startActivity(intent);
			
			RequestDispatcher.getInstance().request(130);
			ReportManager.getInstance().report(130, 1, 1);
		} else {
			AccountTipManager.getInstance(owner.context).navigateListener = new OpenMemberOrderListener(this);
			AccountTipManager.getInstance(owner.context).verifyMsisdn(UserSession.getCurrentUser().getMsisdnFromAll());
		}
	}

	@Override
	public final void onCancel(boolean checked) {
		owner.saveTip( checked);
	}

	@Override
	public final void onCheckChanged(boolean checked) {
		owner.saveTip(checked);
	}
}
