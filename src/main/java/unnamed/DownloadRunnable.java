/*
 * Downloads a URL into a file on the calling thread and keeps the connection, streams and counters
 * in a shared DownloadState, so other code can watch or cancel the transfer. Each buffer read is
 * written and flushed at once. The state's listener gets one onStart once more than a twentieth of
 * the content has arrived, progress in one-percent steps, and onError on failure. onFinish is
 * called in the finally block, after the streams' last use and before they close.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;

public final class DownloadRunnable implements Runnable {
	private String filePath;
	private String url;
	private DownloadState download;

	public DownloadRunnable(DownloadState download, String url,
			String filePath) {
		super();
		this.download = download;
		this.url = url;
		this.filePath = filePath;
	}

	@Override
	public void run() {
		try {
			URL url = new URL(this.url);
			this.download.connection = (HttpURLConnection) url
					.openConnection();
			this.download.connection.connect();
			this.download.rawInput = this.download.connection.getInputStream();
			this.download.totalBytes = this.download.connection
					.getContentLength();
			this.download.bufferedInput = new BufferedInputStream(
					this.download.rawInput, this.download.bufferSize);
			byte[] buffer = new byte[this.download.bufferSize];
			int segment = 0;
			this.download.downloadedBytes = 0L;
			int readCount = 0;
			// Any existing file is deleted first, so the download never appends to old data.
			File file = new File(this.filePath);
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			this.download.outputStream = new FileOutputStream(file);
			while (true) {
				readCount = this.download.bufferedInput.read(buffer);
				if (readCount == -1) {
					break;
				}
				this.download.downloadedBytes += readCount;
				this.download.outputStream.write(buffer, 0, readCount);
				this.download.outputStream.flush();
				// 0x14 is 20, so for a 200000-byte body onStart fires once more than 10000 bytes
				// have arrived; the content length is passed as the offset.
				if (!this.download.startReported
						&& this.download.downloadedBytes > this.download.totalBytes / 0x14) {
					if (this.download.listener != null) {
						this.download.listener
								.onStart(this.filePath,
										this.download.totalBytes);
					}

					this.download.startReported = true;
				}

				// Cancel is checked only after a chunk is written, so up to one more buffer
				// reaches the file.
				if (this.download.cancelled) {
					break;
				}

				// Progress rises by at most one per read: if the first read reaches 10%, listeners
				// see 1, and later reads report 2, 3 and so on until the count catches up.
				long percent = (this.download.downloadedBytes * 100) / this.download.totalBytes;
				if (segment + 1 <= percent) {
					++segment;
					if (this.download.listener != null) {
						this.download.listener.onProgress(segment);
					}
				}
			}
		} catch (SocketException se) {
			// A dropped socket reports an error only if at least ten buffers are still missing,
			// which is 102400 bytes with the default 10240-byte buffer.
			if (this.download.totalBytes - this.download.downloadedBytes >= 10 * this.download.bufferSize
					&& this.download.listener != null) {
				this.download.listener.onError("Exception " + se);
			}
		} catch (Exception e) {
			if (this.download.listener != null) {
				this.download.listener.onError("Exception " + e);
			}
		}
		finally {
			// Runs after success, cancel or error alike, before the streams are closed.
			if (this.download.listener != null) {
				this.download.listener.onFinish(this.filePath);
			}
			try {
				if (this.download.outputStream != null) {
					this.download.outputStream.close();
				}
				if (this.download.rawInput != null) {
					this.download.rawInput.close();
				}
				if (this.download.bufferedInput != null) {
					this.download.bufferedInput.close();
				}
				if (this.download.connection != null) {
					this.download.connection.disconnect();
				}
				this.download.rawInput = null;
				this.download.bufferedInput = null;
				this.download.connection = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
