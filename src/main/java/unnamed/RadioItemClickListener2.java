package unnamed;

import android.content.Intent;
import android.view.View;

import cn.com.wo.http.result.RadioListResult;
import cn.com.wo.v4.activity.PlayerActivity;
import cn.com.wo.v4.player.PlayerController;

/**
 * Tapping a radio item opens the player screen, first making the radio current if it is not.
 */
final class RadioItemClickListener2
  implements View.OnClickListener
{
  private RadioListResult.Radio radio;
  private RadioListAdapter2 owner;

  RadioItemClickListener2(RadioListAdapter2 paramRadioListAdapter, RadioListResult.Radio paramRadio)
  {
    this.owner = paramRadioListAdapter;
    this.radio = paramRadio;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (ViewUtils.isDoubleClick())
      return;
    // Already current: the player screen opens without touching playback.
    if (this.radio.getUniqueId().equals(RadioCache.getInstance().getCurrentRadioKey()))
    {
        PlayState2 localPlayState21 = this.owner.playState;
        PlayState2 localPlayState22 = PlayState2.Play;
        Intent localIntent2 = new Intent(this.owner.context, PlayerActivity.class);
        localIntent2.putExtra("id", this.radio.getRadioid());
        localIntent2.putExtra("title", this.radio.getTitle());
        // The key was just checked equal, so changed_radio is false on this path.
        boolean bool2 = this.radio.getUniqueId().equals(RadioCache.getInstance().getCurrentRadioKey());
        if (bool2)
            localIntent2.putExtra("changed_radio", false);
        else
            localIntent2.putExtra("changed_radio", true);
        this.owner.context.startActivity(localIntent2);
        return;
    }
    // Taken before playRadio makes this radio current, so changed_radio is true on this path.
    boolean bool1 = this.radio.getUniqueId().equals(RadioCache.getInstance().getCurrentRadioKey());
    // With the first flag true, playRadio only marks the radio current and redraws. It starts no
    // loading here.
    PlayerController.getInstance(this.owner.context).releaseAll();
    this.owner.playRadio(this.radio, true, true);
    Intent localIntent1 = new Intent(this.owner.context, PlayerActivity.class);
    localIntent1.putExtra("id", this.radio.getRadioid());
    localIntent1.putExtra("title", this.radio.getTitle());
    if (bool1)
    {
        localIntent1.putExtra("changed_radio", false);
    }
    else
    {
        localIntent1.putExtra("changed_radio", true);
    }
    this.owner.context.startActivity(localIntent1);
  }
}
