/*
 * Menu listener that SonglistLoginDialogAction registers with MenuManager; it ignores its owner
 * and any selected menu item.
 */
package unnamed;

/**
 * 登录回调
 * 
 * 
 */
final class SonglistLoginCallback implements MenuItemListener {

	SonglistLoginCallback(SonglistLoginDialogAction owner) {
	}

	@Override
	public void onMenuSelected(MenuItem2 item, MusicItem music) {
	}
}
