/*
 * Exposes a read-only RandomAccessFile as an InputStream, and callers can still seek and query its
 * length and position directly. Reads pass straight to the file and share its single file pointer,
 * so seek and skip both move where the next read starts. Mark and reset do not work: markSupported
 * returns false, mark only logs, and reset throws.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public final class RandomFileInputStream extends InputStream {

	private RandomAccessFile file = null;

	public RandomFileInputStream(String path) throws FileNotFoundException {
		file = new RandomAccessFile(path, "r");
	}

	public final long getLength() throws IOException {
		return file.length();
	}

	public final void seek(long pos) throws IOException {
		file.seek(pos);
	}

	public final long getPosition() throws IOException {
		return file.getFilePointer();
	}

	@Override
	public final void close() throws IOException {
		file.close();
	}

	@Override
	public final synchronized void mark(int readlimit) {
		System.out.println("RandomFileInputStream: mark");
	}

	@Override
	public final boolean markSupported() {
		return false;
	}

	@Override
	public final int read() throws IOException {
		return file.read();
	}

	@Override
	public final int read(byte[] buffer) throws IOException {
		return file.read(buffer);
	}

	@Override
	public final int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
		return file.read(buffer, byteOffset, byteCount);
	}

	@Override
	public final synchronized void reset() {
		throw new UnsupportedOperationException("reset");
	}

	@Override
	public final long skip(long byteCount) throws IOException {
		// Skips by seeking. Seeking past the end is allowed and does not lengthen the file, so
		// even there the full requested count is returned. A target before offset 0 makes seek
		// throw an IOException.
		long start = file.getFilePointer();
		file.seek(start + byteCount);
		long end = file.getFilePointer();
		return end - start;
	}

}
