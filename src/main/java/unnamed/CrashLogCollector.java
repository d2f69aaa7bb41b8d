package unnamed;

/**
 * Owner of the crash-log upload started by SplashActivity: the DeleteFileCallback it is handed to
 * removes the uploaded error log. It carries no state of its own.
 */
public final class CrashLogCollector {
}
