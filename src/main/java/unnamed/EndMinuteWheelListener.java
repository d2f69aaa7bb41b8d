/*
 * Clicking an item on the end-minute wheel scrolls that wheel to the clicked index, with true
 * passed for an animated move.
 */
package unnamed;

import kankan.wheel.widget.WheelItemListener;

final class EndMinuteWheelListener implements WheelItemListener {

    private TimeSelectDialog dialog;

    EndMinuteWheelListener(TimeSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(int index) {
        dialog.endMinuteWheel.setCurrentItem(index, true);
    }

}
