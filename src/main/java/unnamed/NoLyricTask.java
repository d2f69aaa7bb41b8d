/*
 * Runnable that logs a marker, parses the app's without_lyric string with LrcParser and installs
 * the parsed result as the holder player's song info.
 */
package unnamed;

import android.util.Log;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

public final class NoLyricTask implements Runnable {
	public NoLyricTask(LyricCallback holder) {
		this.holder = holder;
	}
	public final void run() {
		Log.i("message", "runOnUiThread");
		holder.player.setSongInfo(LrcParser.parse(WoApplication
				.getInstance().getAppResources().getString(R.string.without_lyric)));
	}
	private LyricCallback holder;
}
