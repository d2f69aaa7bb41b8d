/*
 * Clicking an item on the start-minute wheel scrolls that wheel to the clicked index, with true
 * passed for an animated move.
 */
package unnamed;

import kankan.wheel.widget.WheelItemListener;

final class BeginMinuteWheelListener implements WheelItemListener {

    private TimeSelectDialog dialog;

    BeginMinuteWheelListener(TimeSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(int index) {
        dialog.beginMinuteWheel.setCurrentItem(index, true);
    }

}
