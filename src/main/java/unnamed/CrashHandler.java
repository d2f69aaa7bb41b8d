/*
 * Logs any uncaught exception with its full stack trace and lets a subclass react through onCrash.
 * It then passes the exception on to whatever default handler existed when this object was
 * created.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 异常捕获
 * <p>
 * Crash handler of application
 */
public abstract class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler() {
        // Captured at construction; that earlier handler gets the exception last, after logging
        // and onCrash.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringBuffer buffer = CommonUtils.createStringBuffer(1000);
        buffer.append("\r\n######Un Catched Exception begin######\r\n");
        // A null throwable is logged with this text in place of a trace.
        String stackTrace = "No Exception";
        if (ex != null) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            ex.printStackTrace(pw);
            stackTrace = sw.toString();
        }
        buffer.append(stackTrace).append("\r\n######Un Catched Exception end######\r\n");

        AppLogger.logError("UnCatchedException", buffer.toString());

        onCrash();

        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    public abstract void onCrash();
}
