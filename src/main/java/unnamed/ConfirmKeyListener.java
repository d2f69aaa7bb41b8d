/*
 * Key handler that ConfirmDialog installs from applyCancelBehavior: Back dismisses the dialog and
 * calls listener.onConfirm, and every key, Back or not, is reported as consumed.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ConfirmKeyListener implements DialogInterface.OnKeyListener {

	private ConfirmDialog dialog;

	ConfirmKeyListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent keyEvent) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.dialog.dismiss();
			this.dialog.listener.onConfirm();
		}
		return true;
	}
}
