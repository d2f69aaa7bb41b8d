package unnamed;

import android.os.Message;

/**
 * This class is a delayed refresh callback.
 * It is used to refresh the view after a short delay.
 */
final class DelayedRefreshCallback implements CacheChangeListener {

	private LocalMusicPage page;
 	DelayedRefreshCallback(LocalMusicPage page) {
		this.page = page;
	}

	@Override
	public final void onChanged() {
		Message message = new Message();
		message.what = 1;
		// A fresh Message is sent each time. After 100 ms, PageRefreshHandler runs refreshList()
		// on the handler's thread.
		page.handler.sendMessageDelayed(message, 100L);
	}
}
