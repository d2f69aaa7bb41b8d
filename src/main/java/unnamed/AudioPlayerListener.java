package unnamed;

/**
 * Events of an AudioPlayer, sent to every listener added with addListener.
 */
public interface AudioPlayerListener {
    /** The player was reset before a new source. */
    void onReset();

    /** A new source is being opened. */
    void onOpening();

    void onPrepared();

    void onStart();

    void onPause();

    void onResume();

    void onCompleted();

    /** Buffered share of the stream, in percent. */
    void onBuffering(int percent);

    void onError(int code);
}
