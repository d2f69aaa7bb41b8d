package unnamed;

import com.iflytek.application.WoApplication;

/**
 * The application's crash handler: after CrashHandler has logged the exception, the settings are
 * saved and the app is marked as no longer running, then the previous handler takes over.
 */
public final class CrashHandler2 extends CrashHandler {

    private WoApplication app;

    public CrashHandler2(WoApplication app) {
        this.app = app;
    }

    @Override
    public void onCrash() {
        AppSettings.save();
        app.setRunning(false);
    }
}
