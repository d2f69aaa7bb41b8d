/*
 * Lets long-running work ask whether it should stop.
 */
package unnamed;

public abstract interface CancelCheck
{
	boolean isCancelled();
}
