/*
 * Opens PlayerActivity for a tapped radio row, passing its id, title and a changed_radio flag.
 * Tapping the radio that RadioCache already holds as current opens the player with changed_radio
 * false. For any other radio, all playback is released and the radio is started through the
 * adapter's playRadio, then the player opens with changed_radio true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.com.wo.http.result.RadioListResult;
import cn.com.wo.v4.activity.PlayerActivity;
import cn.com.wo.v4.player.PlayerController;

final class RadioItemClickListener2
  implements View.OnClickListener
{
  private RadioListResult.Radio radio;
  private RadioListAdapter2 owner;

  RadioItemClickListener2(RadioListAdapter2 owner, RadioListResult.Radio radio)
  {
    this.owner = owner;
    this.radio = radio;
  }

  @Override
  public final void onClick(View v)
  {
    if (ViewUtils.isDoubleClick())
      return;
    // The radio is current when its unique id equals RadioCache's current radio key.
    if (this.radio.getUniqueId().equals(RadioCache.getInstance().getCurrentRadioKey()))
    {
        Intent intent = new Intent(this.owner.context, PlayerActivity.class);
        intent.putExtra("id", this.radio.getRadioid());
        intent.putExtra("title", this.radio.getTitle());
        boolean isCurrent = this.radio.getUniqueId().equals(RadioCache.getInstance().getCurrentRadioKey());
        if (isCurrent)
            intent.putExtra("changed_radio", false);
        else
            intent.putExtra("changed_radio", true);
        this.owner.context.startActivity(intent);
        return;
    }
    // Taken before playRadio makes this radio current, so changed_radio is true on this path.
    boolean wasCurrent = this.radio.getUniqueId().equals(RadioCache.getInstance().getCurrentRadioKey());
    // releaseAll runs before playRadio, so the new radio starts on a released player.
    PlayerController.getInstance(this.owner.context).releaseAll();
    // Both flags are true here; the play button in RadioPlayClickListener2 always passes false as
    // the first flag.
    this.owner.playRadio(this.radio, true, true);
    Intent intent = new Intent(this.owner.context, PlayerActivity.class);
    intent.putExtra("id", this.radio.getRadioid());
    intent.putExtra("title", this.radio.getTitle());
    if (wasCurrent)
    {
        intent.putExtra("changed_radio", false);
    }
    else
    {
        intent.putExtra("changed_radio", true);
    }
    this.owner.context.startActivity(intent);
  }
}
