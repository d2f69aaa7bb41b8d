/*
 * Syncs the top radio indicator's animation with playback while PlayerController is in online
 * mode. With no indicator, or in offline mode, it does nothing.
 */
package unnamed;

import cn.com.wo.activity.WoBaseActivity;
import cn.com.wo.v4.player.PlayerController;

public final class PlaybackStatusUpdater implements Runnable {
    private WoBaseActivity activity = null;

    public PlaybackStatusUpdater(WoBaseActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        if (WoBaseActivity.getTopRadioHelper(this.activity) != null) {
            RadioPlayingIndicator indicator = WoBaseActivity.getTopRadioHelper(this.activity);
            if (PlayerController.getInstance(indicator.context).isOnlineMode()) {
                PlayState playState = PlayerController.getInstance(indicator.context).getPlayState();
                // Animates during PLAYING, OPENING, PREPARE and REQUEST_PLAY_URL, and stops for
                // any other state, such as PAUSED or READY.
                if ((playState != PlayState.PLAYING) && (playState != PlayState.OPENING) && (playState != PlayState.PREPARE) && (playState != PlayState.REQUEST_PLAY_URL)) {
                    indicator.setAnimating(false);
                } else {
                    indicator.setAnimating(true);
                }
            }
        }
    }
}
