/*
 * When a day item on the day wheel is clicked, the wheel scrolls to that index with animation.
 */
package unnamed;

import kankan.wheel.widget.WheelItemListener;

final class DayWheelListener
  implements WheelItemListener
{
  private MemorialDayDialog dialog;

  DayWheelListener(MemorialDayDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void onChanged(int index)
  {
    this.dialog.dayWheel.setCurrentItem(index, true);
  }
}
