package unnamed;

/**
 * Callback interface for tracking the status of download requests.
 */
public interface ProgressListener {
	
	/**
	 * The number of bytes written to the local media file for a service
	 * download.
	 */
	void onProgress(final long progress);

}
