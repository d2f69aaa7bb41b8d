/*
 * Records the checked state under "tip1" on every callback. On confirm it opens LoginActivity only
 * while UserSession reports no login; an already logged-in user gets a short toast instead.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.com.wo.activity.LoginActivity;

final class LoginTipListener implements TipDialogListener {
	private LoginTipDialog owner;
	
	LoginTipListener(LoginTipDialog parent) {
		owner = parent;
	}
	
	@Override
	public final void onConfirm(boolean checked) {
		owner.saveShownState(checked);
		if (!UserSession.isLoggedIn()) {
			Intent intent = new Intent(owner.context, LoginActivity.class);
			owner.context.startActivity(intent);
		} else {
			Toast.makeText(owner.context, "您已登录！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onCancel(boolean checked) {
		owner.saveShownState(checked);
	}

	@Override
	public final void onCheckChanged(boolean checked) {
		owner.saveShownState(checked);
	}
}
