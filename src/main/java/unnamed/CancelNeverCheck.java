/*
 * Answers true to every cancellation check and ignores the thread it is given.
 */
package unnamed;

final class CancelNeverCheck implements CancelCheck{
	CancelNeverCheck(SaveAudioThread thread) {
	}

	@Override
	public final boolean isCancelled() {
		return true;
	}
}
