package unnamed;

final class TipDialogListener implements DialogActionListener {
  private TipDialog dialog = null;

  TipDialogListener(TipDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Dismisses first, then reports resultCode. Cancel does nothing.
   */
  public final void onConfirm() {
    this.dialog.dismiss();
    if (this.dialog.callback6 != null) {
      this.dialog.callback6.onSelected(this.dialog.resultCode);
    }

  }

  public final void onCancel() {
  }
}
