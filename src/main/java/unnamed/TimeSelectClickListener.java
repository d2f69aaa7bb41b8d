/*
 * Switches TimeSelectDialog between showing its four wheels and showing its four hour and minute
 * texts whenever the time area is tapped. The dialog's expanded flag records which set is visible,
 * and taps that ViewUtils.isDoubleClick flags are ignored.
 */
package unnamed;

import android.view.View;

import com.iflytek.womusicclient.R;

final class TimeSelectClickListener implements View.OnClickListener {

    private TimeSelectDialog dialog;

    TimeSelectClickListener(TimeSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (!ViewUtils.isDoubleClick()) {
            // Only the select_time area reacts; TimeSelectDialog attaches this listener to that
            // view, and any other id falls through to default.
            switch (v.getId()) {
                case R.id.select_time:
                    // Going from collapsed to expanded makes the wheels visible and removes the
                    // texts from the layout with GONE.
                    if (!dialog.expanded) {
                        dialog.expanded = true;
                        dialog.beginHourWheel.setVisibility(View.VISIBLE);
                        dialog.beginMinuteWheel.setVisibility(View.VISIBLE);
                        dialog.endHourWheel.setVisibility(View.VISIBLE);
                        dialog.endMinuteWheel.setVisibility(View.VISIBLE);
                        dialog.startHourText.setVisibility(View.GONE);
                        dialog.startMinuteText.setVisibility(View.GONE);
                        dialog.endHourText.setVisibility(View.GONE);
                        dialog.endMinuteText.setVisibility(View.GONE);
                    } else {
                        // Going from expanded to collapsed reverses every visibility, bringing
                        // back the texts that the scroll listeners have been updating.
                        dialog.expanded = false;
                        dialog.startHourText.setVisibility(View.VISIBLE);
                        dialog.startMinuteText.setVisibility(View.VISIBLE);
                        dialog.endHourText.setVisibility(View.VISIBLE);
                        dialog.endMinuteText.setVisibility(View.VISIBLE);
                        dialog.beginHourWheel.setVisibility(View.GONE);
                        dialog.beginMinuteWheel.setVisibility(View.GONE);
                        dialog.endHourWheel.setVisibility(View.GONE);
                        dialog.endMinuteWheel.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
