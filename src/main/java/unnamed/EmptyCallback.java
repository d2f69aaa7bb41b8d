/*
 * Cache change listener that ignores both its page and every change.
 */
package unnamed;

final class EmptyCallback implements CacheChangeListener {
	EmptyCallback(RadioPage page) {
	}

	@Override
	public void onChanged() {
	}
}
