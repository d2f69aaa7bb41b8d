package unnamed;

import cn.com.wo.activity.WoBaseActivity;
import cn.com.wo.v4.player.PlayerController;

public final class PlaybackStatusUpdater implements Runnable {
    private WoBaseActivity activity = null;

    public PlaybackStatusUpdater(WoBaseActivity paramWoBaseActivity) {
        this.activity = paramWoBaseActivity;
    }

    /**
     * Keeps the top radio indicator's animation in step with the player, and only in online mode.
     * It animates during PLAYING, OPENING, PREPARE and REQUEST_PLAY_URL and stops for any other
     * state. Without an indicator nothing happens.
     */
    public final void run() {
        if (WoBaseActivity.getTopRadioHelper(this.activity) != null) {
            RadioPlayingIndicator indicator = WoBaseActivity.getTopRadioHelper(this.activity);
            if (PlayerController.getInstance(indicator.context).isOnlineMode()) {
                PlayState localPlayState = PlayerController.getInstance(indicator.context).getPlayState();
                if ((localPlayState != PlayState.PLAYING) && (localPlayState != PlayState.OPENING) && (localPlayState != PlayState.PREPARE) && (localPlayState != PlayState.REQUEST_PLAY_URL)) {
                    indicator.setAnimating(false);
                } else {
                    indicator.setAnimating(true);
                }
            }
        }
    }
}
