/*
 * Turns MediaPlayer errors into a stop plus an error code for listeners. what 1
 * (MEDIA_ERROR_UNKNOWN) maps to 8, 100 (MEDIA_ERROR_SERVER_DIED) is ignored, and any other value
 * maps to -1. Returning true marks the error as handled, so MediaPlayer does not also call the
 * completion listener.
 */
package unnamed;

import android.media.MediaPlayer;

final class ErrorListener implements MediaPlayer.OnErrorListener {
    private AudioPlayer player;

    ErrorListener(AudioPlayer player) {
        this.player = player;
    }

    public final boolean onError(MediaPlayer mp, int what, int extra) {
        switch (what) {
            default:
                this.player.stop(true);
                AudioPlayer.notifyError(this.player, -1);
                break;
            case 100:
                break;
            case 1:
                this.player.stop(true);
                AudioPlayer.notifyError(this.player, 8);
                break;
        }
        return true;
    }
}
