package unnamed;

import android.media.MediaPlayer;

final class InfoListener implements MediaPlayer.OnInfoListener {
    InfoListener(AudioPlayer paramAudioPlayer) {
    }

    /**
     * Returns false, so every info event counts as not handled and none is acted on.
     */
    public final boolean onInfo(MediaPlayer paramMediaPlayer, int paramInt1, int paramInt2) {
        return false;
    }
}
