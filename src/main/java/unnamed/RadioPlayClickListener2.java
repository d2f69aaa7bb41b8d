/*
 * Handles a radio row's play button. First it registers a RadioEventListener as the pending RADIO
 * action. Then, for the current radio, it stops playback if the adapter's state is Play and
 * otherwise calls playRadio with false, false; any other radio is started with playRadio(false,
 * true).
 */
package unnamed;

import android.view.View;

import cn.com.wo.http.result.RadioListResult;

final class RadioPlayClickListener2
  implements View.OnClickListener
{
  /**
   * Package-visible so that RadioEventListener can stop playback through it.
   */
  final RadioListAdapter2 owner;
  private RadioListResult.Radio radio;

  RadioPlayClickListener2(RadioListAdapter2 owner, RadioListResult.Radio radio)
  {
    this.owner = owner;
    this.radio = radio;
  }

  @Override
  public final void onClick(View v)
  {
    if (ViewUtils.isDoubleClick())
      return;
    // Registered on every tap that passes the double-click check, before any branch is taken.
    PendingActionHolder.getInstance().setPending(new RadioEventListener(this), PlayerSource.RADIO);
    if (this.radio.getUniqueId().equals(RadioCache.getInstance().getCurrentRadioKey()))
    {
      if (this.owner.playState == PlayState2.Play)
        this.owner.stop();
      else
        this.owner.playRadio(this.radio, false, false);
      return;
    }
    this.owner.playRadio(this.radio, false, true);
  }
}
