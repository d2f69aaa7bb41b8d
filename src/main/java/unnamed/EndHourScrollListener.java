/*
 * When the end-hour wheel stops scrolling, copies its selected hourItems entry into the end-hour
 * text and resets the end-minute wheel to index 0.
 */
package unnamed;

import kankan.wheel.widget.WheelScrollFinishListener;

final class EndHourScrollListener implements WheelScrollFinishListener {

    private TimeSelectDialog dialog;

    EndHourScrollListener(TimeSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onScrollingFinished() {
        dialog.endHourText.setText(dialog.hourItems[dialog.endHourWheel.getCurrentItem()]);
        dialog.endMinuteWheel.setCurrentItem(0);
    }

}
