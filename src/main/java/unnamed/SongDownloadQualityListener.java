/*
 * Handles the download quality dialog. Confirm downloads the selection unless the user is Cucc,
 * logged in and not VIP, in which case the order screen opens. Cancel downloads only in that same
 * case.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.activity.MyOrderActivity;

final class SongDownloadQualityListener implements DownloadQualityCallback {
	private SongDownloadHelper helper;
	
	SongDownloadQualityListener(SongDownloadHelper helper){
		this.helper = helper;
	}
	
	@Override
	public final void onConfirm() {
		if (!UserSession.isCucc()) {
			SongDownloadHelper.downloadSelectedQuality(this.helper);
		} else if (UserSession.isLoggedIn() && !UserSession.isVip()) {
			Intent intent = new Intent(this.helper.context, MyOrderActivity.class);
			this.helper.context.startActivity(intent);
		} else {
			SongDownloadHelper.downloadSelectedQuality(this.helper);
		}
	}
	
	@Override
	public final void onCancel() {
		// Equals isCucc and logged in and not VIP. Example: Cucc, logged in, not VIP gives true; a
		// non-Cucc user gives false.
		if (!(!UserSession.isCucc() || !UserSession.isLoggedIn() || UserSession
				.isVip())) {
			SongDownloadHelper.downloadSelectedQuality(this.helper);
		}
	}
}
