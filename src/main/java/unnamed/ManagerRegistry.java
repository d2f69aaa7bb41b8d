package unnamed;

import android.content.Context;

/**
 * Sets up, once per process, the shared configuration that StartupHelper reads when it loads the
 * user and picks the network mode.
 */
public final class ManagerRegistry {

    private static ManagerRegistry instance = null;

    private Context context;
    private boolean initialized = false;

    private ManagerRegistry(Context context) {
        this.context = context;
    }

    /**
     * Only the first call creates the instance; the context passed to later calls is ignored.
     */
    public static synchronized ManagerRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new ManagerRegistry(context);
        }
        return instance;
    }

    /**
     * Later calls do nothing.
     */
    public final synchronized void init() {
        if (!initialized) {
            AppConfig.init(context);
            initialized = true;
        }
    }
}
