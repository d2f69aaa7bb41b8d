/*
 * Answers the audit page's login prompt held in loginDialog. Both buttons dismiss the prompt, and
 * confirm then opens the login screen through the host's context.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.activity.LoginActivity;

final class LoginDialogCallback2 implements ConfirmCallback {
	private MyAuditDiyView owner;

	LoginDialogCallback2(MyAuditDiyView owner) {
		this.owner = owner;
	}

	@Override
	public final void onConfirm() {
		this.owner.loginDialog.dismiss();
		Intent intent = new Intent(this.owner.context, LoginActivity.class);
		this.owner.context.startActivity(intent);
	}

	@Override
	public final void onCancel() {
		this.owner.loginDialog.dismiss();
	}
}
