/*
 * When the start-minute wheel stops scrolling, writes its selected minuteItems entry, such as "05"
 * for index 5, into the start-minute text.
 */
package unnamed;

import kankan.wheel.widget.WheelScrollFinishListener;

final class BeginMinuteScrollListener implements WheelScrollFinishListener {

    private TimeSelectDialog dialog;

    BeginMinuteScrollListener(TimeSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onScrollingFinished() {
        dialog.startMinuteText.setText(dialog.minuteItems[dialog.beginMinuteWheel.getCurrentItem()]);
    }

}
