/*
 * Handles the play or pause icon on a radio cell. Each accepted tap first registers a
 * RadioFocusListener for the radio source. It then pauses the current station if it is playing,
 * resumes it if it is not, or switches to a different station with queue replacement.
 */
package unnamed;

import android.view.View;

import cn.com.wo.http.result.RadioListResult;

final class RadioPlayClickListener implements View.OnClickListener {

    /**
     * Package access lets RadioFocusListener reach the adapter.
     */
    final RadioListAdapter owner;

    private RadioListResult.Radio radio;

    RadioPlayClickListener(RadioListAdapter owner, RadioListResult.Radio radio) {
        this.owner = owner;
        this.radio = radio;
    }

    @Override
    public final void onClick(View v) {
        if (!ViewUtils.isDoubleClick()) {
            // Registered before any playback change, so a later radio-source action can stop this
            // adapter.
            PendingActionHolder.getInstance().setPending(new RadioFocusListener(this),
                    PlayerSource.RADIO);
            if (radio.getUniqueId().equals(RadioCache.getInstance().getCurrentRadioKey())) {
                /*
                 * 当前电台正在播放中 = 是 ：暂停/播放
                 * 当前电台正在播放中 = 否 ： 播放当前电台
                 */
                if (owner.playState == PlayState2.Play) {
                    owner.stopPlaying();
                } else {
                    owner.playOrToggle(radio, false, false);
                }
            } else {
                owner.playOrToggle(radio, false, true);
            }
        }

    }

}
