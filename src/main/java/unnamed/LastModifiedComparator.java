package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Raw Comparator: both arguments must be File.
 */
public final class LastModifiedComparator implements Comparator {
	public LastModifiedComparator(CacheManager host) {
		super();
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		int result = 0;
		File mp3File1 = (File) arg0;
		File mp3File2 = (File) arg1;

		// The path order only decides ties, because any difference in modification time overrides
		// it.
		result = mp3File1.compareTo(mp3File2);
		if (mp3File1.lastModified() > mp3File2.lastModified()) {
			result = 1;
		} else if (mp3File1.lastModified() < mp3File2.lastModified()) {
			result = -1;
		}
		return result;
	}
}
