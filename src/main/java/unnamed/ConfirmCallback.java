package unnamed;

/**
 * What ConfirmDialog reports once a button has dismissed it: confirm or cancel.
 */
public interface ConfirmCallback {
    void onConfirm();

    void onCancel();
}
