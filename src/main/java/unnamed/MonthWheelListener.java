package unnamed;

import kankan.wheel.widget.WheelItemListener;

/**
 * Keeps the month wheel on the changed item, animated.
 */
final class MonthWheelListener
  implements WheelItemListener
{
  private MemorialDayDialog dialog;

  MonthWheelListener(MemorialDayDialog paramMemorialDayDialog)
  {
    this.dialog = paramMemorialDayDialog;
  }

  @Override
  public final void onChanged(int paramInt)
  {
    this.dialog.monthWheel.setCurrentItem(paramInt, true);
  }
}
