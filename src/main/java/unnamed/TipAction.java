/*
 * Holds no state; its constructor takes a RingOrderDialog and keeps nothing from it.
 */
package unnamed;

public class TipAction {
	TipAction(RingOrderDialog ringDialog) {
    }
}
