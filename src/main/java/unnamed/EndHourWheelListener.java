/*
 * Clicking an item on the end-hour wheel scrolls that wheel to the clicked index, animated by the
 * true flag.
 */
package unnamed;

import kankan.wheel.widget.WheelItemListener;

final class EndHourWheelListener implements WheelItemListener {

    private TimeSelectDialog dialog;

    EndHourWheelListener(TimeSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(int index) {
        dialog.endHourWheel.setCurrentItem(index, true);
    }

}
