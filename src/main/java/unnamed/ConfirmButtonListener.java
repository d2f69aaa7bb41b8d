/*
 * Button callback of ConfirmDialog: each button first dismisses the dialog, then forwards the
 * matching onConfirm or onCancel to the dialog's ConfirmCallback.
 */
package unnamed;

final class ConfirmButtonListener implements DialogActionListener {

	private ConfirmDialog dialog;

	ConfirmButtonListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onConfirm() {
		dialog.dismiss();

		// With no listener set, a button press only closes the dialog.
		if (dialog.listener != null) {
			ConfirmCallback callback = dialog.listener;
			int code = dialog.requestCode;
			callback.onConfirm();
		}
	}

	@Override
    public final void onCancel() {
		dialog.dismiss();
		
		if (dialog.listener != null) {
			ConfirmCallback callback = dialog.listener;
			int code = this.dialog.requestCode;
            callback.onCancel();
        }
    }
}
