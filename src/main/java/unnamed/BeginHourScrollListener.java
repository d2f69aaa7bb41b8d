/*
 * When the start-hour wheel stops scrolling, copies its selected hourItems entry into the
 * start-hour text and moves the start-minute wheel back to index 0.
 */
package unnamed;

import kankan.wheel.widget.WheelScrollFinishListener;

final class BeginHourScrollListener implements WheelScrollFinishListener {

    private TimeSelectDialog dialog;

    BeginHourScrollListener(TimeSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onScrollingFinished() {
        dialog.startHourText.setText(dialog.hourItems[dialog.beginHourWheel.getCurrentItem()]);
        dialog.beginMinuteWheel.setCurrentItem(0);
    }

}
