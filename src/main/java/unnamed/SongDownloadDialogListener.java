/*
 * Handles the helper's alert dialog, dismissing it on both buttons. Confirm opens the order screen
 * for a logged-in user when isCucc is true and does nothing more for other logged-in users. A user
 * not logged in is sent to login, with a menu listener registered first.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.activity.LoginActivity;

final class SongDownloadDialogListener implements ConfirmCallback {
	private SongDownloadHelper helper;
	
	SongDownloadDialogListener(SongDownloadHelper helper){
		this.helper = helper;
	}
	
	@Override
	public final void onConfirm() {
		this.helper.alertDialog.dismiss();
		if (UserSession.isLoggedIn()) {
			if (UserSession.isCucc()) {
				this.helper.openOrder();
			}
		} else {
			// SongDownloadMenuItemListener forces the download or opens the order screen when it
			// is called later.
			MenuManager.getInstance().configure(new SongDownloadMenuItemListener(this.helper), MenuItem2.PlayLossless, null);
			Intent intent = new Intent(this.helper.context, LoginActivity.class);
			this.helper.context.startActivity(intent);
		}
	}
	
	@Override
	public final void onCancel() {
		this.helper.alertDialog.dismiss();
	}
}
