/*
 * Runs once MediaPlayer finishes prepareAsync. In order, it sends onPrepared, starts playback,
 * stamps PlayerController.lastPlayTime, sets PLAYING and sends onStart.
 */
package unnamed;

import android.media.MediaPlayer;

import cn.com.wo.v4.player.PlayerController;

final class PreparedListener implements MediaPlayer.OnPreparedListener {
    private AudioPlayer player;

    PreparedListener(AudioPlayer player) {
        this.player = player;
    }

    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.player.notifyPrepared();
        this.player.mediaPlayer.start();
        PlayerController.lastPlayTime = System.currentTimeMillis();
        this.player.state = PlayState.PLAYING;
        this.player.notifyStarted();
    }
}
