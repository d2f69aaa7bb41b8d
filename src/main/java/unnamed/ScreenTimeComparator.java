/*
 * Orders splash entries for saveToPrefs: when btime is equal, the entry with the larger or equal
 * ctime comes first. For example, ctimes 5 and 3 return -1.
 */
package unnamed;

import java.util.Comparator;

public final class ScreenTimeComparator implements Comparator {
	@Override
	public final int compare(Object o1, Object o2) {
		FlushScreenItem flushScreenItem1 = (FlushScreenItem) o1;
		FlushScreenItem flushScreenItem2 = (FlushScreenItem) o2;

		if (flushScreenItem1.getBtime() >= flushScreenItem2.getBtime()) {
			if (flushScreenItem1.getBtime() == flushScreenItem2.getBtime()) {
				if (flushScreenItem1.getCtime() >= flushScreenItem2.getCtime()) {
					return -1;
				}
			} else {
				return 0;
			}
		}
		return 1;
	}
}
