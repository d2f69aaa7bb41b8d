/*
 * When the month wheel stops, the chosen month's label is copied into the month text. The day
 * wheel is then reset to its first item, "01", so the previous day is not carried into the new
 * month.
 */
package unnamed;

import android.widget.TextView;
import kankan.wheel.widget.WheelScrollFinishListener;

final class MonthScrollListener
  implements WheelScrollFinishListener
{
  private MemorialDayDialog dialog;

  MonthScrollListener(MemorialDayDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void onScrollingFinished()
  {
    TextView monthLabel = this.dialog.monthText;
    String month = this.dialog.months[this.dialog.monthWheel.getCurrentItem()];
    monthLabel.setText(month);
    this.dialog.dayWheel.setCurrentItem(0);
  }
}
