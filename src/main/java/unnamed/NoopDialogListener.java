/*
 * Confirmation callback that ignores both answers; the controller passed in is not kept.
 */
package unnamed;

final class NoopDialogListener implements ConfirmCallback {
    NoopDialogListener(RingOrderController ringOrderController) {
    }

    public final void onConfirm() {
    }

    public final void onCancel() {
    }
}
