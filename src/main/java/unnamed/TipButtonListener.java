package unnamed;

final class TipButtonListener implements DialogActionListener {

	private TipDialog dialog;

	TipButtonListener(TipDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Dismisses first; action and index are read only when an action was set.
	 */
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
