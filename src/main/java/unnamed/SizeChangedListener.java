/*
 * Callback that receives a position and a duration when a size changes.
 */
package unnamed;

public interface SizeChangedListener {
    void onSizeChanged(final int position, final int duration);
}
