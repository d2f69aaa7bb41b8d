/*
 * Callback that RadioPlayer and RadioResourceCallback invoke after a radio load ends with no
 * playable resource or fails.
 */
package unnamed;

public interface RadioStateListener {
	public abstract void refresh();
}
