package unnamed;

import android.media.MediaPlayer;

/**
 * Passes the MediaPlayer buffering percentage, 0 to 100, on to the player's listeners.
 */
final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    private AudioPlayer player;

    BufferingListener(AudioPlayer paramAudioPlayer) {
        this.player = paramAudioPlayer;
    }

    public final void onBufferingUpdate(MediaPlayer paramMediaPlayer, int paramInt) {
        this.player.notifyBuffering(paramInt);
    }
}
