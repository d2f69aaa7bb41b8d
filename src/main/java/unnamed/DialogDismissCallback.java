package unnamed;

public class DialogDismissCallback {
    final LoadingDialog2 owner;

    DialogDismissCallback(LoadingDialog2 dialog) {
        this.owner = dialog;
    }

    /**
     * Forwards to the owner's cancelListener when one is set, and otherwise does nothing.
     */
    public void onDismiss() {
        if (owner.cancelListener != null) {
            owner.cancelListener.onCancel();
        }
    }
}
