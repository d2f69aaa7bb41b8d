package unnamed;

/**
 * What a download engine reports about the file it is fetching; BaseDownloadService attaches
 * itself with this type. Errors carry a message id and an error code.
 */
public interface DownloadEngineListener {
	void onProgress(int progress);

	void onError(int messageId, int errorCode);

	void onComplete(String path);

	void onFileInfo(String ext, long totalLength);

	void onCancel();
}
