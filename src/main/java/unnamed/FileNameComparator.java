/*
 * Orders File objects by name only: mode 0 uses a Chinese-locale Collator, mode 1 a
 * case-insensitive comparison, and any other mode reports every pair as equal.
 */
package unnamed;

import java.io.File;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public final class FileNameComparator implements Comparator {

	public FileNameComparator(SongListSorter basePane, int mode) {
		this.sortMode = mode;
	}

	private int sortMode = -1;

	@Override
	public final int compare(Object o1, Object o2) {
		// 按照本地文件名排序
		int result = 0;
		File file1 = (File) o1;
		File file2 = (File) o2;
		if (this.sortMode == 0) {
			result = Collator.getInstance(Locale.CHINESE).compare(file1.getName(),
					file2.getName());
		} else if (this.sortMode == 1) {
			result = file1.getName().compareToIgnoreCase(file2.getName());
		}

		return result;
	}
}
