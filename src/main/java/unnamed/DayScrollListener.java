package unnamed;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.WheelScrollFinishListener;

final class DayScrollListener
  implements WheelScrollFinishListener
{
  private MemorialDayDialog dialog;

  DayScrollListener(MemorialDayDialog paramMemorialDayDialog)
  {
    this.dialog = paramMemorialDayDialog;
  }

  @Override
  public final void onScrollingFinished()
  {
    // Wheel indexes are zero based, so i is the month from 1 to 12 and j the day from 1 to 31.
    int i = 1 + this.dialog.monthWheel.getCurrentItem();
    int j = 1 + this.dialog.dayWheel.getCurrentItem();
    int k;
    // clamp the day to the last day of the chosen month (February by the current year)
    if ((i == 4) || (i == 6) || (i == 9) || (i == 11))
    {
      if (j > 30)
      {
        WheelView localWheelView = this.dialog.dayWheel;
        // Only j = 31 reaches this point, and index 29 is day 30.
        k = j - 2;
        localWheelView.setCurrentItem(k);
      }
    }
    else if ((i == 2) && (j > 28))
    {
      int l = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
      // Gregorian leap rule on the current year: 2023 gives index 27 (day 28), 2024 and 2000 give
      // index 28 (day 29).
      if ((l % 400 != 0) && ((l % 4 != 0) || (l % 100 == 0)))
        this.dialog.dayWheel.setCurrentItem(27);
      else
        this.dialog.dayWheel.setCurrentItem(28);
    }
    TextView localTextView = this.dialog.dayText;
    // The label reads the wheel after any clamping.
    String str = this.dialog.days[this.dialog.dayWheel.getCurrentItem()];
    localTextView.setText(str);
  }
}
