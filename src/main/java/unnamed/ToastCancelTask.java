/*
 * Cancels the shared toast; ToastHelper posts it one second after each show.
 */
package unnamed;

final class ToastCancelTask implements Runnable {
    ToastCancelTask() {
    }

    public final void run() {
        ToastHelper.toast.cancel();
    }
}
