/*
 * When message 1 arrives, presses the player's download button and sets its background from the
 * playing item's download state: the "downloaded" drawable if SongDownloadHelper reports it
 * downloaded, otherwise the plain download drawable. Any other message code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.iflytek.womusicclient.R;

final class DownloadButtonHandler extends Handler {

	private PlayerView2 view;

	DownloadButtonHandler(PlayerView2 view) {
		this.view = view;
	}

	public final void handleMessage(Message msg) {
		  switch (msg.what){
	        case 1:
	            MusicItem playingItem = this.view.playerController.getPlayingItem();
	            SongDownloadHelper helper = new SongDownloadHelper(this.view.context, playingItem);
	            // The pressed state is set before the check, so both outcomes leave the button
	            // pressed.
	            this.view.downloadButton.setPressed(true);
	            if (!helper.isDownloaded())
	            {
	              this.view.downloadButton.setBackgroundResource(R.drawable.v46_player_download);
	              return;
	            }
	            this.view.downloadButton.setBackgroundResource(R.drawable.v46_player_downloaded);
	            break;
	    }
	}
}
