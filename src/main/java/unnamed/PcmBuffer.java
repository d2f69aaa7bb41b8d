package unnamed;

/**
 * One decoded block: interleaved little-endian PCM, size bytes of data.
 */
public final class PcmBuffer {
	private final byte[] data;
	private final int size;

	PcmBuffer(byte[] data, int size) {
		this.data = data;
		this.size = size;
	}

	public byte[] getData() {
		return data;
	}

	public int getSize() {
		return size;
	}
}
