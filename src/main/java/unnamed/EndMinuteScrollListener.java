/*
 * When the end-minute wheel stops scrolling, writes its selected minuteItems entry, for instance
 * "45" for index 45, into the end-minute text.
 */
package unnamed;

import kankan.wheel.widget.WheelScrollFinishListener;

final class EndMinuteScrollListener implements WheelScrollFinishListener {

    private TimeSelectDialog dialog;

    EndMinuteScrollListener(TimeSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onScrollingFinished() {
        dialog.endMinuteText.setText(dialog.minuteItems[dialog.endMinuteWheel.getCurrentItem()]);
    }

}
