/*
 * An update strategy that inherits the empty callbacks of UpdateStrategy.
 */
package unnamed;

public final class DefaultUpdateStrategy extends UpdateStrategy {

	public DefaultUpdateStrategy(UpdatePanel panel) {
	
	}
}
