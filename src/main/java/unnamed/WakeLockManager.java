/*
 * Lazily created instance holding at most one wake lock on the application context. The lock is
 * created and acquired on the first acquireWakeLock and dropped on release. Release nulls the
 * field, so the next acquire builds a fresh lock, while a second acquire without a release does
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

public final class WakeLockManager
{
    private static WakeLockManager instance = null;
    private Context appContext;
    private android.os.PowerManager.WakeLock wakeLock;

    private WakeLockManager(Context context)
    {
        appContext = null;
        // Only the context from the first getInstance call is used, and only its application
        // context is kept.
        appContext = context.getApplicationContext();
        wakeLock = null;
    }

    public static WakeLockManager getInstance(Context context)
    {
        if(instance == null)
            instance = new WakeLockManager(context);
        return instance;
    }

    public final void acquireWakeLock()
    {
        if(wakeLock == null)
        {
            wakeLock = ((PowerManager)appContext.getSystemService("power")).newWakeLock(536870922, "SystemSet");
            wakeLock.acquire();
        }
    }

    public final void releaseWakeLock()
    {
        if(wakeLock != null && wakeLock.isHeld())
        {
            wakeLock.release();
            wakeLock = null;
        }
    }
}
