/*
 * Both buttons of TipDialog2 dismiss it when it is showing; confirm also reads the dialog's action
 * and index.
 */
package unnamed;

final class TipButtonListener implements DialogActionListener {

	private TipDialog2 dialog;

	TipButtonListener(TipDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onConfirm() {
		dialog.dismissIfShowing();

		if (dialog.action != null) {
			TipAction action = dialog.action;
			int index = dialog.index;
		}
	}
	
	@Override
    public final void onCancel() {
		dialog.dismissIfShowing();
    }
}
