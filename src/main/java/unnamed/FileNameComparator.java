package unnamed;

import java.io.File;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Mode 0 uses Chinese-locale collation, and mode 1 compares ignoring case. Any other mode reports
 * every pair as equal.
 */
public final class FileNameComparator implements Comparator {

	public FileNameComparator(SongListSorter basePane, int mode) {
		this.sortMode = mode;
	}

	private int sortMode = -1;

	@Override
	public final int compare(Object f1, Object f2) {
		// 按照本地文件名排序
		int result = 0;
		File s1 = (File) f1;
		File s2 = (File) f2;
		if (this.sortMode == 0) {
			result = Collator.getInstance(Locale.CHINESE).compare(s1.getName(),
					s2.getName());
		} else if (this.sortMode == 1) {
			result = s1.getName().compareToIgnoreCase(s2.getName());
		}

		return result;
	}
}
