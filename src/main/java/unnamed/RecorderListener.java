package unnamed;

/**
 * Told by the recorder, on the main thread, each time one more whole second has been recorded.
 */
public interface RecorderListener {
	void onRecordSecond(int second);
}
