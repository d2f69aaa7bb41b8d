package unnamed;

/**
 * Records errors that are caught and passed over, in the app log.
 */
public final class ErrorReporter {

	private static ErrorReporter instance = null;

	public static synchronized ErrorReporter getInstance() {
		if (instance == null) {
			instance = new ErrorReporter();
		}
		return instance;
	}

	public void reportError(Throwable error) {
		AppLogger.logError("ErrorReporter", String.valueOf(error));
	}
}
