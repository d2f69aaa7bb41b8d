/*
 * Checked exception with no fields or message of its own.
 */
package unnamed;

@SuppressWarnings("serial")
public final class StatsException extends Exception {
}
