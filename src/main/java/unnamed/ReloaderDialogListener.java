/*
 * Handles the lossless membership prompt. Confirm sends a logged-in user to the order screen when
 * isCucc is true and otherwise resumes playback; a user not logged in goes to login. Cancel brings
 * the quality dialog back.
 */
package unnamed;

final class ReloaderDialogListener implements ConfirmCallback {
	private Reloader reloader;
	
	ReloaderDialogListener(Reloader reloader) {
		this.reloader = reloader;
	}
	
	@Override
	public final void onConfirm() {
		reloader.confirmDialog.dismiss();
		if (UserSession.isLoggedIn()) {
			if (UserSession.isCucc()) {
				reloader.openOrder();
			} else if (Reloader.getPlayerBinding(reloader) != null) {
				Reloader.getPlayerBinding(reloader).startPlayback();
			}
		} else {
			reloader.openLogin();
		}
	}
	
	@Override
	public final void onCancel() {
		reloader.enablePrompt();
		reloader.confirmDialog.dismiss();
	}
}
