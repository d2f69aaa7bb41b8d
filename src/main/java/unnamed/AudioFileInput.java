package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * The bytes of a FLAC file, from a path or an http URL. A path may name a file still being
 * downloaded: while its decoder streams, reading at the end of what is there waits for more
 * instead of ending, until the decoder stops or nothing comes for a while.
 */
public final class AudioFileInput extends InputStream {
	/** Reading gives up on a stream that has not grown for this long. */
	private static final long STALL_TIMEOUT_MS = 30000L;

	private final String source;
	private InputStream in;
	AudioDecoder decoder;

	public AudioFileInput(String pathOrUrl) throws IOException {
		this.source = pathOrUrl;
		open();
	}

	private void open() throws IOException {
		if (source.startsWith("http")) {
			in = new URL(source).openStream();
		} else {
			in = new FileInputStream(source);
		}
	}

	/** Starts reading again from the first byte. */
	final void rewind() throws IOException {
		in.close();
		open();
	}

	@Override
	public int read() throws IOException {
		byte[] one = new byte[1];
		int count = read(one, 0, 1);
		return count < 0 ? -1 : one[0] & 0xff;
	}

	@Override
	public int read(byte[] buffer, int offset, int length) throws IOException {
		int count = in.read(buffer, offset, length);
		if (count >= 0 || decoder == null || !decoder.isStreaming()) {
			return count;
		}
		long waitStart = System.currentTimeMillis();
		decoder.notifyBuffering();
		while (count < 0) {
			if (decoder.isStopped() || System.currentTimeMillis() - waitStart > STALL_TIMEOUT_MS) {
				return -1;
			}
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				return -1;
			}
			count = in.read(buffer, offset, length);
		}
		decoder.notifyBuffered();
		return count;
	}

	@Override
	public void close() throws IOException {
		in.close();
	}
}
