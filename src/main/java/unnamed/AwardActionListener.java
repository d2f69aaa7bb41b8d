/*
 * Runs when the action that AwardDialogCallback registered with CallbackDispatcher fires. It
 * rechecks the product status with the prompt turned off, so a status of zero shows nothing.
 */
package unnamed;

final class AwardActionListener implements ActionListener {
    private AwardDialogCallback callback;

    AwardActionListener(AwardDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onAction() {
        LoginTask.handleProductStatus(this.callback.loginTask, false);
    }
}
