/*
 * Shared mutable state for one download: DownloadRunnable fills in the connection, the streams and
 * the counters, and other code reads progress or sets cancelled. It starts with no listener,
 * nothing downloaded and a 10240-byte buffer.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class DownloadState {
    public DownloadListener listener;
    public long downloadedBytes;
    public int totalBytes;
    public Context context;
    InputStream rawInput;
    boolean startReported;
    FileOutputStream outputStream;
    boolean cancelled;
    BufferedInputStream bufferedInput;
    int bufferSize;
    HttpURLConnection connection;

    public DownloadState(Context context) {
        super();
        this.listener = null;
        this.startReported = false;
        this.cancelled = false;
        this.downloadedBytes = 0L;
        this.totalBytes = 0;
        this.bufferSize = 10240;
        this.context = context;
    }
}
