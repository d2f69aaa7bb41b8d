/*
 * Restarts MediaPlayer after a seek, which seekTo began by pausing, only when autoPlay is true;
 * otherwise playback stays paused and the state is left as it was.
 */
package unnamed;

import android.media.MediaPlayer;

final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    private AudioPlayer player;

    SeekCompleteListener(AudioPlayer player) {
        this.player = player;
    }

    public final void onSeekComplete(MediaPlayer mp) {
        if (this.player.autoPlay) {
            this.player.mediaPlayer.start();
            this.player.state = PlayState.PLAYING;
            this.player.notifyStarted();
        }
    }
}
