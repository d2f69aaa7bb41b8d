/*
 * Callback with a single method, called on completion.
 */
package unnamed;

public interface CompleteCallback {
    void onComplete();
}
