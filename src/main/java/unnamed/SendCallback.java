package unnamed;

/**
 * Told whether one batch of statistics events reached the statistics server.
 */
interface SendCallback {

	void onSuccess();

	void onFailure();
}
