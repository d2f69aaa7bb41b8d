/*
 * Mutable pair of a text value and an enabled flag, starting as null and false.
 */
package unnamed;

public final class PairHolder {
	public String text = null;
	public boolean enabled = false;
}
