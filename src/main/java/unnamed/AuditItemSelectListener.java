/*
 * Routes a tap on a record in the audit list through three gates in order: a double-click filter,
 * the login state, then ring and member status. Only a logged-in user who has the ring and is a
 * member causes a server request. Every other case ends in one of the host's dialogs, and each new
 * dialog replaces the earlier one held in the same host field.
 */
package unnamed;

import com.iflytek.womusicclient.R;

final class AuditItemSelectListener implements ItemSelectListener2 {
	private MyAuditDiyView owner;

	AuditItemSelectListener(MyAuditDiyView owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemSelected(LocalSongDetail item) {
		// A tap that the double-click check catches falls through with no action.
		if (!ViewUtils.isDoubleClick()) {
			if (UserSession.isLoggedIn()) {
				if (!UserSession.hasRing()) {
					if (UserSession.isVip()) {
						MyAuditDiyView host = this.owner;
						// The old dialog is dismissed and cleared first, so only one tip dialog
						// stays open for this host.
						if (host.tipDialog != null) {
							host.tipDialog.dismiss();
							host.tipDialog = null;
						}

						host.tipDialog = new ConfirmDialog(host.context);
						host.tipDialog.setTitle("温馨提示");
						host.tipDialog.setPositiveText("立即开通");
						host.tipDialog.setNegativeText("取消");
						host.tipDialog.setMessageText("您暂未开通炫铃功能，DIY作品无法成为您的炫铃，请开通后再试。");
						host.tipDialog.applyCancelBehavior();
						host.tipDialog.setListener(new OrderDialogCallback4(host));
						host.tipDialog.show();
					} else {
						MyAuditDiyView.showOrderDialog(this.owner);
					}
				} else if (UserSession.isVip()) {
					MyAuditDiyView host = this.owner;
					String id = item.getId();
					// The controller is built once and then reused, but each tap stores a fresh
					// request on the host that carries this item's id.
					if (host.auditLoader == null) {
						host.auditLoader = new RequestController(host.auditCallback);
					}

					host.auditRequest = new AudioCheckRequest(id);
					host.auditLoader.execute(host.auditRequest);
				} else {
					MyAuditDiyView.showOrderDialog(this.owner);
				}
			} else {
				MyAuditDiyView host = this.owner;
				if (host.loginDialog != null) {
					host.loginDialog.dismiss();
					host.loginDialog = null;
				}

				host.loginDialog = new ConfirmDialog(host.context);
				host.loginDialog.setTitle("温馨提示");
				host.loginDialog.setPositiveText(host.context.getString(R.string.v3_mymusic_logintip));
				host.loginDialog.setNegativeText(host.context.getString(R.string.cancel));
				host.loginDialog.setMessageText(host.context.getString(R.string.login_propt));
				host.loginDialog.applyCancelBehavior();
				host.loginDialog.setListener(new LoginDialogCallback2(host));
				host.loginDialog.show();
			}

		}
	}
}
