/*
 * When MediaPlayer finishes a source, calls notifyCompleted, which sets READY and informs each
 * listener.
 */
package unnamed;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {
    private AudioPlayer player;

    CompletionListener(AudioPlayer audioPlayer) {
        this.player = audioPlayer;
    }

    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.player.notifyCompleted();
    }
}
