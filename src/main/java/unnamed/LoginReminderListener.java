/*
 * Each callback saves the checked state under "tip3". Confirm then starts LoginActivity from the
 * owner's context without checking the current login state.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.activity.LoginActivity;

final class LoginReminderListener implements TipDialogListener {
	private LoginReminderDialog owner;
	
	LoginReminderListener(LoginReminderDialog parent) {
		owner = parent;
	}
	
	@Override
	public final void onConfirm(boolean checked) {
		owner.saveShownState( checked);

		Intent intent = new Intent(owner.context, LoginActivity.class);
		owner.context.startActivity(intent);
	}

	@Override
	public final void onCancel(boolean checked) {
		owner.saveShownState(checked);
	}

	@Override
	public final void onCheckChanged(boolean checked) {
		owner.saveShownState( checked);
	}
}
