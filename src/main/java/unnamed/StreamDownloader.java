/*
 * Downloads a URL into an OutputStream on a private worker thread. It reports through a
 * DownloadCallback and optional progress and chunk listeners. startAt records the output, listener
 * and start offset, then starts the worker. run opens a MultiInputStream, checks the response code
 * and length, and announces the response; pumpData then copies chunks of up to 5120 bytes until
 * the byte count reaches the content length. Reported errors and cancellation close both streams,
 * and so does a completion reported to a listener. cancel also clears the listeners and sets the
 * flags that pumpData checks on each pass.
 */
package unnamed;

import com.iflytek.http.MultiInputStream;

import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

public final class StreamDownloader implements Runnable {

	private URL url;
	private MultiInputStream input;
	private OutputStream output;
	private boolean throttled;
	private int delayMillis;
	/**
	 * pumpData and notifyError copy these volatile listeners into locals before calling them, so a
	 * cancel on another thread that nulls the fields cannot fail between the check and the call.
	 */
	private volatile DownloadCallback listener;
	public volatile ProgressListener progressListener;
	public volatile ChunkListener chunkListener;
	public boolean rangeSupported;
	private byte[] requestKey;
	private byte[] requestIv;
	private long startHint;

	private String username;
	private String password;
	private boolean keyedRequest;
	private boolean opened;
	/**
	 * Starts at the requested offset and grows with each chunk, so it also serves as the resume
	 * position handed to MultiInputStream and to skipBytes.
	 */
	private long bytesWritten;
	private volatile boolean finished;
	private volatile boolean cancelled;
	private byte[] buffer;
	private Thread worker;
	private Action detail;

	public StreamDownloader() {
		this.input = null;
		this.output = null;
		this.throttled = false;
		this.delayMillis = 100;
		this.listener = null;
		this.progressListener = null;
		this.chunkListener = null;
		this.detail = null;
		this.rangeSupported = true;
		this.requestKey = null;
		this.requestIv = null;
		this.startHint = 0;
		this.keyedRequest = false;
		this.opened = false;
		this.bytesWritten = 0;
		this.finished = false;
		this.cancelled = false;
		this.buffer = new byte[5120];
		// Each instance owns one worker thread, and a Thread can be started only once, so a
		// StreamDownloader runs at most one download.
		this.worker = new Thread(this);
	}

	public StreamDownloader(byte[] requestKey) {
		this.input = null;
		this.output = null;
		this.throttled = false;
		this.delayMillis = 100;
		this.listener = null;
		this.progressListener = null;
		this.chunkListener = null;
		this.detail = null;
		this.rangeSupported = true;
		this.requestKey = null;
		this.requestIv = null;
		this.startHint = 0;
		this.keyedRequest = false;
		this.opened = false;
		this.bytesWritten = 0;
		this.finished = false;
		this.cancelled = false;
		this.buffer = new byte[5120];
		this.worker = new Thread(this);
		this.requestKey = requestKey;
	}

	public StreamDownloader(byte[] requestKey, byte[] requestIv) {
		this.input = null;
		this.output = null;
		this.throttled = false;
		this.delayMillis = 100;
		this.listener = null;
		this.progressListener = null;
		this.chunkListener = null;
		this.detail = null;
		this.rangeSupported = true;
		this.requestKey = null;
		this.requestIv = null;
		this.startHint = 0;
		this.keyedRequest = false;
		this.opened = false;
		this.bytesWritten = 0;
		this.finished = false;
		this.cancelled = false;
		this.buffer = new byte[5120];
		this.worker = new Thread(this);
		this.requestKey = requestKey;
		this.requestIv = requestIv;
	}

	public StreamDownloader(byte[] requestKey, byte[] requestIv,
			String username, String password) {
		this.input = null;
		this.output = null;
		this.throttled = false;
		this.delayMillis = 100;
		this.listener = null;
		this.progressListener = null;
		this.chunkListener = null;
		this.detail = null;
		this.rangeSupported = true;
		this.requestKey = null;
		this.requestIv = null;
		this.startHint = 0;
		this.keyedRequest = false;
		this.opened = false;
		this.bytesWritten = 0;
		this.finished = false;
		this.cancelled = false;
		this.buffer = new byte[5120];
		this.worker = new Thread(this);
		this.requestKey = requestKey;
		this.requestIv = requestIv;
		this.username = username;
		this.password = password;
	}

	private void notifyError(int err) {
		DownloadCallback callback = this.listener;
		// Only the first error reaches the listener: cancel sets cancelled and drops the listener,
		// so later errors find nothing to notify.
		if (!this.cancelled && callback != null) {
			callback.onError(err);
			this.cancel();
		}
	}

	private void pumpData(final long total) {
		while (true) {
			if (!this.finished) {
				if (this.bytesWritten < total) {
					try {
						int read = 0;
						// Without range support the current offset is passed to the stream with
						// each read; otherwise the stream is read sequentially.
						if (!this.rangeSupported) {
							read = this.input.unableRangeRead(buffer,
									buffer.length, bytesWritten);
						} else {
							read = this.input.read(buffer);
						}
						if (read != -1) {
							this.bytesWritten += read;
							this.output.flush();
							this.output.write(buffer, 0, read);
							long count = this.bytesWritten;
							ProgressListener progress = this.progressListener;
							if (!this.cancelled) {
								if (progress != null) {
									progress.onProgress(count);
								}
							}
							ChunkListener chunk = this.chunkListener;
							if (!this.cancelled) {
								if (chunk != null) {
									chunk.onChunkWritten();
								}
							}

						} else {
							// Reaching the end of the stream before the content length counts as
							// error 0.
							this.notifyError(0);
							this.closeStreams();
							break;
						}
					} catch (IOException ex) {
						this.notifyError(0);
						ex.printStackTrace();
						return;
					}
					// With throttling on, each chunk of up to 5120 bytes is followed by a 100 ms
					// pause by default, which caps the rate near 51,200 bytes per second;
					// disableSleep sets the pause to 0.
					if (this.throttled) {
						if (this.delayMillis > 0) {
							try {
								Thread.sleep(delayMillis);
							} catch (InterruptedException ex) {
								ex.printStackTrace();
							}
						}
					}
				} else {
					// The streams are closed and onFinished is called only while a listener is
					// still set and the download was not cancelled.
					DownloadCallback callback = this.listener;
					if (!this.cancelled) {
						if (callback != null) {
							this.closeStreams();
							callback.onFinished();
						}
					}
					break;
				}
			} else {
				break;
			}
		}
	}

	/**
	 * Setting finished makes pumpData leave its loop on its next pass.
	 */
	private void cancel() {
		this.cancelled = true;
		this.listener = null;
		this.progressListener = null;
		this.chunkListener = null;
		this.finished = true;
		this.closeStreams();
	}

	private void closeStreams() {
		try {
			if (this.input != null) {
				this.input.close();
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		try {
			if (this.output != null) {
				this.output.close();
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	public final void enableThrottle() {
		this.throttled = true;
	}

	public final void setChunkListener(final ChunkListener listener) {
		this.chunkListener = listener;
	}

	public final void startAt(String urlAsString, OutputStream output,
			long start, DownloadCallback listener) {
		this.listener = listener;
		this.output = output;
		// A nonzero start resumes at that byte offset. run passes it to MultiInputStream and,
		// without range support, skips that many bytes after opening.
		this.bytesWritten = start;
		// A null URL reports error 0 and a malformed one error 3; in both cases the worker is
		// never started.
		if (urlAsString == null) {
			this.notifyError(0);
		} else {
			try {
				this.url = new URL(urlAsString);
				this.worker.start();
			} catch (MalformedURLException ex) {
				this.notifyError(3);
				ex.printStackTrace();
			}
		}
	}

	public final void startDownload(String urlAsString, OutputStream output,
			DownloadCallback listener) {
		this.startAt(urlAsString, output, 0, listener);
	}

	public final void startWithKey(String urlAsString, OutputStream output,
			DownloadCallback listener, byte[] key) {
		// A keyed request makes run call openInterfaceRequest instead of open, which leaves opened
		// false, so onNotOpened is fired.
		this.keyedRequest = true;
		this.requestKey = key;
		this.startAt(urlAsString, output, 0, listener);
	}

	public final void setRangeSupported(boolean supported) {
		this.rangeSupported = supported;
	}

	public final void disableSleep() {
		this.delayMillis = 0;
	}

	public final void stop() {
		this.cancel();
	}

	public final long getContentLength() {
		// Works only after run has created the input stream; before that, input is null.
		return this.input.getContentLength();
	}

	@Override
	public final void run() {
		// 启动下载，连接处理
		boolean success = true;
		try {
			this.input = new MultiInputStream(this.url, this.bytesWritten,
					this.requestKey, this.requestIv, this.startHint,
					this.username, this.password);
			// rangeSupported is read here on the worker thread, so setRangeSupported takes effect
			// only if called before startAt.
			this.input.setIsUseRange(this.rangeSupported);
			if (this.keyedRequest) {
				this.input.openInterfaceRequest();
			} else {
				this.opened = this.input.open();
			}
			int resp = this.input.getResponseCode();
			// Only 200 and 206 go on; 404 reports error 1 and every other code error 0, matching
			// the codes listed in DownloadCallback.
			if (resp != 200) {
				if (resp != 206) {
					if (resp == 404) {
						this.notifyError(1);
					} else {
						this.notifyError(0);
					}
					success = false;
				}
			}
			if (success) {
				long total = this.input.getContentLength();
				if (!this.opened) {
					if (this.listener != null) {
						this.listener.onNotOpened();
					}
				}
				// A content length of 0 or less reports error 0 instead of starting the copy.
				if (total > 0) {
					String type = this.input.getContentType();
					String url = this.input.getRealUrl();
					if (!this.cancelled) {
						if (this.listener != null) {
							this.listener.onResponse(type, total, url);
						}
					}
					if (!this.rangeSupported && this.bytesWritten > 0) {
						this.input.skipBytes(this.bytesWritten);
					}
					this.pumpData(total);
				} else {
					this.notifyError(0);
				}
			}
		} catch (IOException e) {
			this.notifyError(0);
		} catch (Exception e) {
			this.notifyError(0);
		}
	}

}
