/*
 * Ties a download to its progress dialog and its result callback. The worker calls sendProgress,
 * which turns a byte count into a percentage and posts it to the handler. The handler's callback
 * passes it back to dispatchEvent on the handler's thread, which updates or closes the dialog and
 * informs the callback. The dialog's cancel, back-key and dismiss listeners all lead to
 * stopDownload, which raises the cancelled flag that the worker checks between chunks.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public final class DownloadController {
    public DownloadProgressDialog progressDialog = null;
    public Context context = null;
    public VersionUpdateCallback callback = null;
    public Runnable pendingTask;
    ConfirmDialog confirmDialog = null;
    public Thread downloadThread = null;
    /**
     * Handler(Callback) binds to the looper of the thread that builds the controller, so
     * dispatchEvent runs on that thread.
     */
    Handler handler = new Handler(new DownloadMessageHandler(this));
    public boolean cancelled = false;
    /**
     * The worker sets this from the server's content length before its first sendProgress call.
     */
    int totalSize = 0;

    public DownloadController(Context context) {
        this.context = context;
        this.progressDialog = new DownloadProgressDialog(context);
        this.progressDialog.setupKeys();
        this.progressDialog.asDialog().setOnCancelListener(new DownloadCancelListener(this));
        this.progressDialog.asDialog().setOnKeyListener(new DownloadKeyListener(this));
        this.progressDialog.asDialog().setOnDismissListener(new DownloadDismissListener(this));
    }

    /**
     * The flag is raised only while the thread is alive, so calling this after the worker has
     * ended leaves cancelled unchanged.
     */
    void stopDownload() {
        if (this.pendingTask != null) {
            this.handler.removeCallbacks(this.pendingTask);
        }
        if (this.downloadThread != null && this.downloadThread.isAlive()) {
            this.cancelled = true;
        }
    }

    // Posts the given event with the share of totalSize in percent
    void sendProgress(int what, int value) {
        // Multiplying as a long keeps large files from overflowing int. For example, 5,000,000 of
        // 20,000,000 bytes gives 500,000,000 / 20,000,000 = 25. A zero total gives 0 instead of
        // dividing by zero.
        int percent = this.totalSize == 0 ? 0 : (int) (value * 100L / this.totalSize);
        Message message = this.handler.obtainMessage();
        message.what = what;
        message.obj = percent;
        this.handler.sendMessage(message);
    }

    /**
     * Code 3 updates the bar, 4 means complete and 5 means failed; any other code is ignored. On
     * code 4 the dialog is closed only when a callback is set.
     */
    public final void dispatchEvent(int what, int percent) {
        if (what == 3) {
            if (this.progressDialog != null) {
                this.progressDialog.setProgress(percent);
            }
        } else if (what == 4) {
            if (this.callback != null) {
                if (this.progressDialog != null) {
                    this.progressDialog.dismiss();
                    // After the field is nulled, later events and the cancel paths skip the
                    // dialog.
                    this.progressDialog = null;
                }
                this.callback.onDownloadComplete();
            }
        } else if (what == 5) {
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            }
            if (this.callback != null) {
                this.callback.onDownloadFailed();
            }
        }
    }
}
