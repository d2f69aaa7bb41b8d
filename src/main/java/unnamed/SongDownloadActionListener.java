/*
 * Action callback: refreshes the buttons on the helper's quality dialog, then forces the download
 * only for a VIP user.
 */
package unnamed;

final class SongDownloadActionListener implements ActionListener {
	private SongDownloadHelper helper;
	
	SongDownloadActionListener(SongDownloadHelper helper){
		this.helper = helper;
	}
	
	@Override
	public final void onAction() {
		this.helper.qualityPrefs.refreshButtons();
		if (UserSession.isVip()) {
			this.helper.forceDownload();
		}
	}
}
