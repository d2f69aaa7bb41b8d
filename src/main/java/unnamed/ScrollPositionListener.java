/*
 * Callback for scroll changes, giving whether the bottom was reached and a position value.
 */
package unnamed;

public interface ScrollPositionListener {
    void onScrollChanged(boolean reachedBottom, int progress);
}
