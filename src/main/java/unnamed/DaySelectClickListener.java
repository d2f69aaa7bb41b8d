/*
 * Switches the memorial-day picker between its two wheels and its two text labels when the
 * select_day area is tapped. It uses MemorialDayDialog's expanded flag to know which pair is
 * currently showing.
 */
package unnamed;

import android.view.View;

import com.iflytek.womusicclient.R;

final class DaySelectClickListener
    implements View.OnClickListener
{
    private MemorialDayDialog dialog;

    DaySelectClickListener(MemorialDayDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        // A tap that ViewUtils reports as a double click is dropped, so a quick second tap does
        // not flip the picker straight back.
        if (ViewUtils.isDoubleClick()){
            return;
        }else {
            switch (v.getId()) {
                default:
                break;
                case R.id.select_day:
                    // When expanded is false the labels are showing, so the wheels are shown and
                    // the flag is set; otherwise the labels come back. Within this method the
                    // wheels and the labels are always set to opposite visibilities.
                    if (!this.dialog.expanded) {
                        this.dialog.expanded = true;
                        this.dialog.monthWheel.setVisibility(View.VISIBLE);
                        this.dialog.dayWheel.setVisibility(View.VISIBLE);
                        this.dialog.monthText.setVisibility(View.GONE);
                        this.dialog.dayText.setVisibility(View.GONE);
                    } else {
                        this.dialog.expanded = false;
                        this.dialog.monthWheel.setVisibility(View.GONE);
                        this.dialog.dayWheel.setVisibility(View.GONE);
                        this.dialog.monthText.setVisibility(View.VISIBLE);
                        this.dialog.dayText.setVisibility(View.VISIBLE);
                    }
                break;
            }
        }
    }
}
