package unnamed;

import android.media.MediaPlayer;

/**
 * Forwards MediaPlayer completion: the state returns to READY and listeners get onCompleted.
 */
final class CompletionListener implements MediaPlayer.OnCompletionListener {
    private AudioPlayer player;

    CompletionListener(AudioPlayer paramAudioPlayer) {
        this.player = paramAudioPlayer;
    }

    public final void onCompletion(MediaPlayer paramMediaPlayer) {
        this.player.notifyCompleted();
    }
}
