/*
 * Clicking an item on the start-hour wheel scrolls that wheel to the clicked index, with true
 * passed for an animated move.
 */
package unnamed;

import kankan.wheel.widget.WheelItemListener;

final class BeginHourWheelListener implements WheelItemListener {

    private TimeSelectDialog dialog;

    BeginHourWheelListener(TimeSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(int index) {
        dialog.beginHourWheel.setCurrentItem(index, true);
    }

}
