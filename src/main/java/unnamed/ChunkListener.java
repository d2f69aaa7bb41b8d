package unnamed;

/**
 * Told by StreamDownloader after each piece of data it has written.
 */
public interface ChunkListener {

	void onChunkWritten();
}
