/*
 * Orders File objects oldest first by last-modified time. Files with equal times keep the File
 * path order from compareTo. Any element that is not a File makes the cast throw
 * ClassCastException.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

public final class LastModifiedComparator implements Comparator {
	public LastModifiedComparator(CacheManager host) {
		super();
	}

	@Override
	public int compare(Object o1, Object o2) {
		int result = 0;
		File mp3File1 = (File) o1;
		File mp3File2 = (File) o2;

		result = mp3File1.compareTo(mp3File2);
		if (mp3File1.lastModified() > mp3File2.lastModified()) {
			result = 1;
		} else if (mp3File1.lastModified() < mp3File2.lastModified()) {
			result = -1;
		}
		return result;
	}
}
