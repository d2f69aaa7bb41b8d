package unnamed;

/**
 * Something running that asks the user before it is cancelled.
 */
public interface CancelConfirmable {
    void showCancelConfirm();
}
