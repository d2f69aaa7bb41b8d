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

  DayScrollListener(MemorialDayDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void onScrollingFinished()
  {
    // Wheel indexes are zero based, so month runs from 1 to 12 and day from 1 to 31.
    int month = 1 + this.dialog.monthWheel.getCurrentItem();
    int day = 1 + this.dialog.dayWheel.getCurrentItem();
    int clampedIndex;
    // clamp the day to the last day of the chosen month (February by the current year)
    if ((month == 4) || (month == 6) || (month == 9) || (month == 11))
    {
      if (day > 30)
      {
        WheelView dayWheel = this.dialog.dayWheel;
        // Only day = 31 reaches this point, and index 29 is day 30.
        clampedIndex = day - 2;
        dayWheel.setCurrentItem(clampedIndex);
      }
    }
    else if ((month == 2) && (day > 28))
    {
      int year = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
      // Gregorian leap rule on the current year: 2023 gives index 27 (day 28), 2024 and 2000 give
      // index 28 (day 29).
      if ((year % 400 != 0) && ((year % 4 != 0) || (year % 100 == 0)))
        this.dialog.dayWheel.setCurrentItem(27);
      else
        this.dialog.dayWheel.setCurrentItem(28);
    }
    TextView dayText = this.dialog.dayText;
    // The label reads the wheel after any clamping.
    String dayLabel = this.dialog.days[this.dialog.dayWheel.getCurrentItem()];
    dayText.setText(dayLabel);
  }
}
