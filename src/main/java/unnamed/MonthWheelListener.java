/*
 * When a month item on the month wheel is clicked, the wheel scrolls to that index with animation.
 */
package unnamed;

import kankan.wheel.widget.WheelItemListener;

final class MonthWheelListener
  implements WheelItemListener
{
  private MemorialDayDialog dialog;

  MonthWheelListener(MemorialDayDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void onChanged(int item)
  {
    this.dialog.monthWheel.setCurrentItem(item, true);
  }
}
