/*
 * Callback with a single method, called on cancellation.
 */
package unnamed;

public interface CancelListener {
    void onCancel();
}
