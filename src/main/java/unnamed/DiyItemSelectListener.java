/*
 * Handles a tap on a record in the DIY list, gated first by a double-click filter, then by the
 * login state, then by ring and member status. A logged-in member who has the ring gets a
 * confirmation that names the chosen title. Only that dialog's confirm button, through
 * SetDefaultDiyCallback, sends the request. The other cases show a login, ring-enable or order
 * prompt.
 */
package unnamed;

import com.iflytek.womusicclient.R;

final class DiyItemSelectListener implements ItemSelectListener2 {
	private MyDiyPageView owner;

	DiyItemSelectListener(MyDiyPageView owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemSelected(LocalSongDetail item) {
		if (!ViewUtils.isDoubleClick()) {
			if (UserSession.isLoggedIn()) {
				// Without the ring, members are told to enable it, and non-members get the shared
				// order dialog.
				if (!UserSession.hasRing()) {
					if (UserSession.isVip()) {
						MyDiyPageView host = this.owner;
						if (host.diyDialog != null) {
							host.diyDialog.dismiss();
							host.diyDialog = null;
						}

						host.diyDialog = new ConfirmDialog(host.context);
						host.diyDialog.setTitle("温馨提示");
						host.diyDialog.setPositiveText("立即开通");
						host.diyDialog.setNegativeText("取消");
						host.diyDialog.setMessageText("您暂未开通炫铃功能，DIY作品无法成为您的炫铃，请开通后再试。");
						host.diyDialog.applyCancelBehavior();
						host.diyDialog.setListener(new OrderDialogCallback2(host));
						host.diyDialog.show();
					} else {
						MyDiyPageView.showOrderDialog(this.owner);
					}
				} else if (UserSession.isVip()) {
					MyDiyPageView host = this.owner;
					// Each dialog field is dismissed and nulled before it is reused, so a second
					// tap replaces the open dialog of that kind rather than stacking a new one.
					if (host.confirmDialog != null) {
						host.confirmDialog.dismiss();
						host.confirmDialog = null;
					}

					// The message wraps the item title: a title X gives a sentence asking to set
					// 《X》 as the default ring.
					StringBuffer buffer = new StringBuffer().append("您将设置《")
							.append(item.getTitle()).append("》为您的默认炫铃");
					host.confirmDialog = new ConfirmDialog(host.context);
					host.confirmDialog.setTitle("温馨提示");
					host.confirmDialog.setPositiveText("确定");
					host.confirmDialog.setNegativeText("取消");
					host.confirmDialog.setMessageText(buffer.toString());
					host.confirmDialog.applyCancelBehavior();
					// The callback captures the selected item, so the later request uses this
					// item's id.
					host.confirmDialog.setListener(new SetDefaultDiyCallback(host, item));
					host.confirmDialog.show();
				} else {
					MyDiyPageView.showOrderDialog(this.owner);
				}
			} else {
				MyDiyPageView host = this.owner;
				if (host.tipDialog != null) {
					host.tipDialog.dismiss();
					host.tipDialog = null;
				}

				host.tipDialog = new ConfirmDialog(host.context);
				host.tipDialog.setTitle("温馨提示");
				host.tipDialog.setPositiveText(host.context.getString(R.string.v3_mymusic_logintip));
				host.tipDialog.setNegativeText(host.context.getString(R.string.cancel));
				host.tipDialog.setMessageText(host.context.getString(R.string.login_propt));
				host.tipDialog.applyCancelBehavior();
				host.tipDialog.setListener(new LoginDialogCallback(host));
				host.tipDialog.show();
			}

		}
	}
}
