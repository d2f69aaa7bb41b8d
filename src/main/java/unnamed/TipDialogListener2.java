package unnamed;

final class TipDialogListener2 implements DialogActionListener {
  private TipDialog dialog = null;

  TipDialogListener2(TipDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Dismisses first, then reports resultCode. Cancel does nothing.
   */
  public final void onConfirm() {
    this.dialog.dismiss();
    if (this.dialog.tipCallback != null) {
      this.dialog.tipCallback.onSelected(this.dialog.resultCode);
    }

  }

  public final void onCancel() {
  }
}
