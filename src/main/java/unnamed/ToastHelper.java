/*
 * Reuses one static toast, so a new message replaces the current one instead of queuing behind it.
 * The toast is cancelled 1,000 ms after the most recent show.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public final class ToastHelper {
    static Toast toast;
    private static Handler handler = new Handler();
    private static Runnable hideTask = new ToastCancelTask();

    public static void show(Context context, String text) {
        // Removing the pending hide first restarts the one-second timer on each call.
        handler.removeCallbacks(hideTask);
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            toast.setText(text);
        }
        toast.setText(text);
        handler.postDelayed(hideTask, 1000);
        toast.show();
    }
}
