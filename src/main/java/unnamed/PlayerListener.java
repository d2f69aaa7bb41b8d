package unnamed;

/**
 * Player events: integer progress, state change, prepared, completion, and error with no detail.
 */
public interface PlayerListener {
    void onProgress(final int p0);

    void onStateChanged(final PlayState p0);

    void onPrepared();

    void onCompletion();

    void onErrorOccurred();
}
