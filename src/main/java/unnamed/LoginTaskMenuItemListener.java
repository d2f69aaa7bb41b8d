/*
 * Menu callback registered by LoginTask.proceed before login. A BigWheel selection reruns the
 * product-status check with the prompt on; other items are ignored.
 */
package unnamed;

final class LoginTaskMenuItemListener implements MenuItemListener {
	private LoginTask loginTask;
	
	LoginTaskMenuItemListener(LoginTask loginTask){
		this.loginTask = loginTask;
	}
	@Override
	public final void onMenuSelected(MenuItem2 item,MusicItem song) {
		if (item == MenuItem2.BigWheel) {
			LoginTask.handleProductStatus(this.loginTask, true);
		}
	}

}
