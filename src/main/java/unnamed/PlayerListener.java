/*
 * Callbacks for player progress, state changes, preparation, completion and errors.
 */
package unnamed;

public interface PlayerListener {
    void onProgress(final int progress);

    void onStateChanged(final PlayState state);

    void onPrepared();

    void onCompletion();

    void onErrorOccurred();
}
