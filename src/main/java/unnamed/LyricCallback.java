/*
 * Receives the result of a lyric load for PlayerView2. A loaded text is parsed into the view's
 * currentSongInfo, and a task is posted to the UI thread in both the success and the failure case.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.iflytek.womusicclient.R;

public class LyricCallback {
    public final PlayerView2 player;

    public LyricCallback(final PlayerView2 player) {
        super();
        this.player = player;
    }

    public void onLyricLoadFailed() {
        Log.i("message", "onLoadLyricFail");
        ((Activity) this.player.context).runOnUiThread(new NoLyricTask(this));
    }

    public void onLyricLoaded(final String lyric) {
        Log.i("message", "onLoadLyricSuccess");
        // A short text, under 10 characters, that contains the marker string is replaced by the
        // app's own no-lyric resource text before parsing.
        if (lyric.contains("\u6682\u65e0\u6b4c\u8bcd") && lyric.length() < 10) {
            this.player.currentSongInfo = LrcParser.parse(player.context.getResources().getString(R.string.without_lyric));
        } else {
            this.player.currentSongInfo = LrcParser.parse(lyric);
        }
        ((Activity) this.player.context).runOnUiThread(new LyricsSetTask(this));
    }
}
