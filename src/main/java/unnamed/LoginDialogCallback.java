/*
 * Answers the DIY page's login prompt held in tipDialog. Both buttons dismiss the prompt, and
 * confirm then opens the login screen through the host's context.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.activity.LoginActivity;

final class LoginDialogCallback implements ConfirmCallback {
	private MyDiyPageView owner;

	LoginDialogCallback(MyDiyPageView owner) {
		this.owner = owner;
	}

	@Override
	public final void onConfirm() {
		this.owner.tipDialog.dismiss();
		Intent intent = new Intent(this.owner.context, LoginActivity.class);
		this.owner.context.startActivity(intent);
	}

	@Override
	public final void onCancel() {
		this.owner.tipDialog.dismiss();
	}
}
