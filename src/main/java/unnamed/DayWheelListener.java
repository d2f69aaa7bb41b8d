package unnamed;

import kankan.wheel.widget.WheelItemListener;

/**
 * Keeps the day wheel on the changed item, animated.
 */
final class DayWheelListener
  implements WheelItemListener
{
  private MemorialDayDialog dialog;

  DayWheelListener(MemorialDayDialog paramMemorialDayDialog)
  {
    this.dialog = paramMemorialDayDialog;
  }

  @Override
  public final void onChanged(int paramInt)
  {
    this.dialog.dayWheel.setCurrentItem(paramInt, true);
  }
}
