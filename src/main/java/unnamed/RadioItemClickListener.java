/*
 * Handles a tap on a radio cell by opening the player screen with the radio's id and title. If the
 * radio is already current, it only opens the screen with changed_radio false. Otherwise it
 * releases the player, makes the radio current through playOrToggle, and opens the screen with
 * changed_radio true. Taps caught by the double-click check are ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.com.wo.http.result.RadioListResult;
import cn.com.wo.v4.activity.PlayerActivity;
import cn.com.wo.v4.player.PlayerController;

final class RadioItemClickListener implements View.OnClickListener {

    private RadioListAdapter owner;

    private RadioListResult.Radio radio;

    RadioItemClickListener(RadioListAdapter owner, RadioListResult.Radio radio) {
        this.owner = owner;
        this.radio = radio;
    }

    @Override
    public final void onClick(View v) {
        if (!ViewUtils.isDoubleClick()) {
            RadioListResult.Radio mRadio = this.radio;
            if (mRadio.getUniqueId().equals(RadioCache.getInstance().getCurrentRadioKey())) {
                PlayState2 state = owner.playState;
                PlayState2 playState = PlayState2.Play;

                Intent intent = new Intent(owner.context, PlayerActivity.class);
                intent.putExtra("id", mRadio.getRadioid());
                intent.putExtra("title", mRadio.getTitle());

                // This branch only runs when the radio is current, so this test holds and
                // changed_radio is put as false.
                if (mRadio.getUniqueId().equals(RadioCache.getInstance().getCurrentRadioKey())) {
                    intent.putExtra("changed_radio", false);
                } else {
                    intent.putExtra("changed_radio", true);
                }
                owner.context.startActivity(intent);
            } else {
                // Computed before playOrToggle, because that call makes this radio current and the
                // comparison would match afterwards. In this branch the value is always true.
                boolean changedRadio = !mRadio.getUniqueId().equals(RadioCache.getInstance().getCurrentRadioKey());
                PlayerController.getInstance(owner.context).releaseAll();

                // enterAnimi is true, so playOrToggle only marks the radio current and sets the
                // Play state; it loads no tracks itself.
                owner.playOrToggle(mRadio, true, true);

                Intent intent = new Intent(owner.context, PlayerActivity.class);
                intent.putExtra("id", mRadio.getRadioid());
                intent.putExtra("title", mRadio.getTitle());

                if (!changedRadio) {
                    intent.putExtra("changed_radio", false);
                } else {
                    intent.putExtra("changed_radio", true);
                }
                owner.context.startActivity(intent);
            }
        }
    }

}
