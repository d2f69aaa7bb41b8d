/*
 * Passes MediaPlayer's buffering percentage to AudioPlayer.notifyBuffering, which hands it to each
 * listener.
 */
package unnamed;

import android.media.MediaPlayer;

final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    private AudioPlayer player;

    BufferingListener(AudioPlayer audioPlayer) {
        this.player = audioPlayer;
    }

    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        this.player.notifyBuffering(percent);
    }
}
