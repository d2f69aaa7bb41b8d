package unnamed;

import android.widget.TextView;

/**
 * When the month wheel stops, the month label is updated.
 */
final class MonthScrollListener
  implements WheelScrollEndListener
{
  private MemorialDayDialog dialog;

  MonthScrollListener(MemorialDayDialog paramMemorialDayDialog)
  {
    this.dialog = paramMemorialDayDialog;
  }

  @Override
  public final void onScrollEnd()
  {
    TextView localTextView = this.dialog.monthText;
    String str = this.dialog.months[this.dialog.monthWheel.getCurrentItem()];
    localTextView.setText(str);
    // The day wheel goes back to index 0, day 01, after every month change.
    this.dialog.dayWheel.setCurrentItem(0);
  }
}
