/*
 * Fixed-size byte ring that RecordThread reads from. Equal indexes mean empty, and one slot is
 * kept free so a full ring never looks empty.
 */
package unnamed;

public final class RingBuffer {
	public int capacity;
	public byte[] buffer;
	int readIndex;
	public int writeIndex;

	public RingBuffer(int capacity) {
		this.capacity = capacity;
		buffer = new byte[capacity];
		readIndex = 0;
		writeIndex = 0;
	}

	// true: free space left for writing; false: bytes waiting to be read
	public int getAvailable(boolean read) {
		int writeIndex = this.writeIndex;
		int readIndex = this.readIndex;
		if (read) {
			if (writeIndex > readIndex) {
				// With capacity 8, write index 5 and read index 2, 3 bytes are readable and 8 - 3
				// - 1 = 4 are free.
				return readIndex - writeIndex + capacity - 1;
			}

			if (writeIndex < readIndex) {
				return readIndex - writeIndex - 1;
			}
			return capacity - 1;
		} else {
			if (writeIndex > readIndex) {
				return writeIndex - readIndex;
			}

			if (writeIndex < readIndex) {
				return writeIndex - readIndex + capacity;
			}
			return 0;
		}
	}
}
