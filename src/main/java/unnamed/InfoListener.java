/*
 * Ignores every MediaPlayer info event; returning false reports each one as not handled.
 */
package unnamed;

import android.media.MediaPlayer;

final class InfoListener implements MediaPlayer.OnInfoListener {
    InfoListener(AudioPlayer player) {
    }

    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }
}
