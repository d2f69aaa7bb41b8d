/*
 * The constructor ignores the player, and cache changes trigger nothing.
 */
package unnamed;

final class LocalRadioCallback implements CacheChangeListener {
	LocalRadioCallback(RadioPlayer radioPlayer) {
	}

	public final void onChanged() {
	}
}
