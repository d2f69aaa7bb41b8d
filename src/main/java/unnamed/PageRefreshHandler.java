package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that processes local music page refresh requests on the UI thread.
 * It receives messages with what == 1 and triggers the refresh of the music list
 * by calling refreshList() on the associated LocalMusicPage instance.
 */
final class PageRefreshHandler extends Handler {
	private LocalMusicPage page;

	PageRefreshHandler(LocalMusicPage localMusicPage) {
		page = localMusicPage;
	}

	@Override
	public final void handleMessage(Message message) {
		// Only what == 1 is handled, which is what DelayedRefreshCallback and LocalSearchCallback
		// send. Other messages are ignored.
		if (message.what == 1) {
			page.refreshList();
		}
	}
}
