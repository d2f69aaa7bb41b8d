package unnamed;

/**
 * State of the decoding: started, waiting for a stream still being written (onBuffering) and
 * going on once data came (onCompleteCallback), the whole stream decoded (onPauseCallback), and
 * warnings about frames that could not be decoded.
 */
public interface DecoderListener {
	void onStartCallback();

	void onBuffering(int percentage);

	void onCompleteCallback();

	void onPauseCallback();

	void onWarning(String msg);
}
