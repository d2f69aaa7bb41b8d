/*
 * Play strategy that cycles through the whole list, wrapping at both ends.
 */
package unnamed;

public final class LoopAllPlayMode extends PlayStrategy {
	
	@Override
	public final int getNextIndex(final MusicList list, final int index) {
		// With 3 items, index 2 gives 3, which is not below the count, so playback returns to 0; a
		// null list also yields 0.
		int count = index + 1;
		if (list != null && list.getCount() >= 0 && count < list.getCount()) {
			count = index + 1;
		} else {
			count = 0;
		}
		return count;
	}

	@Override
	public final int getPreviousIndex(final MusicList list, final int index) {
		int count = index - 1;
		// From index 0 this wraps to count - 1, which requires a non-null list.
		if (count < 0) {
			count = list.getCount() - 1;
		}
		return count;
	}

	@Override
	public final String getName() {
		return "全部循环";
	}
	
	@Override
	public final PlayMode getMode() {
		return PlayMode.CircleMode;
	}
}
