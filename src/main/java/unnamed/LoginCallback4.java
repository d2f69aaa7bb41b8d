package unnamed;

import android.content.Intent;

import cn.com.wo.activity.LoginActivity;

/**
 * Confirm opens LoginActivity from the download dialog's context; cancel does nothing.
 */
final class LoginCallback4 implements ConfirmCallback {

	private DownloadDialog owner;

	LoginCallback4(DownloadDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public final void onConfirm() {
		Intent intent = new Intent(this.owner.context, LoginActivity.class);
		this.owner.context.startActivity(intent);
	}

	@Override
	public final void onCancel() {
	}
}
