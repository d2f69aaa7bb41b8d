/*
 * Ignores the item and song. A VIP user gets a forced download; otherwise the order screen opens
 * when isCucc is true, and nothing happens for anyone else.
 */
package unnamed;

final class SongDownloadMenuItemListener implements MenuItemListener {
	private SongDownloadHelper helper;
	
	SongDownloadMenuItemListener(SongDownloadHelper helper){
		this.helper = helper;
	}

    @Override
    public final void onMenuSelected(MenuItem2 item, MusicItem song) {
        if (UserSession.isVip()) {
            this.helper.forceDownload();
        } else if (UserSession.isCucc()) {
            this.helper.openOrder();
        }
    }
}
