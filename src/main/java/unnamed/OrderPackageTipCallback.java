/*
 * Receives the tip dialog's check toggles, and its check state when ok is pressed.
 */
package unnamed;

public interface OrderPackageTipCallback {
    void onCheckChanged(boolean z);

    void onConfirm(boolean z);
}
