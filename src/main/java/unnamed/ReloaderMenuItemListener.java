/*
 * Registered by Reloader.openLogin. It ignores its arguments: a VIP user resumes playback,
 * otherwise the order screen opens when isCucc is true.
 */
package unnamed;

final class ReloaderMenuItemListener implements MenuItemListener {
	private Reloader reloader;
	
	ReloaderMenuItemListener(Reloader reloader) {
		this.reloader = reloader;
	}
	
	@Override
	public final void onMenuSelected(MenuItem2 item, MusicItem song) {
		if (UserSession.isVip()) {
			reloader.resumeDownload();
		} else if (UserSession.isCucc()) {
			reloader.openOrder();
		}
	}
}
