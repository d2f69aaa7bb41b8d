/*
 * Passes download events from DownloadRunnable into the fields and methods of an
 * AudioStreamPlayer. onStart stores the file path and offset and marks the player ready, while
 * onProgress and onError forward directly. onFinish turns streaming off on a ready decoder, takes
 * over a path that differs from the stored one, reports 100 and clears the player's listener.
 */
package unnamed;

public class DownloadListener {
    final AudioStreamPlayer manager;

    public DownloadListener(final AudioStreamPlayer streamPlayer, final String name) {
        super();
        this.manager = streamPlayer;
    }

    public void onProgress(final int progress) {
        this.manager.notifyProgress(progress);
    }

    public void onError(final String message) {
        this.manager.handleError(message);
    }

    public void onStart(final String path, final long seekOffset) {
        this.manager.filePath = path;
        this.manager.seekOffset = seekOffset;
        this.manager.readyFlag = true;
    }

    public void onFinish(final String path) {
        if (this.manager.readyFlag && this.manager.decoder != null) {
            this.manager.decoder.setStreaming(false);
        }
        if (this.manager.filePath != null && !this.manager.filePath.equals(path)) {
            this.manager.filePath = path;
            // A path that differs from the stored one is read from offset 1024.
            this.manager.seekOffset = 1024L;
            this.manager.readyFlag = true;
        }
        this.manager.notifyProgress(100);
        this.manager.listener = null;
    }
}
