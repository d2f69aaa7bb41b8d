/*
 * Runnable that shows the storage_invalid_please_check text as a toast on the player controller's
 * context; the string is looked up when it runs, not when it is built.
 */
package unnamed;

import cn.com.wo.v4.player.PlayerController;

import com.iflytek.womusicclient.R;

public final class StorageInvalidToast implements Runnable {
	private PlayerController controller;

	public StorageInvalidToast(PlayerController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void run() {
		ToastHelper
				.show(PlayerController.getContext(this.controller),
						PlayerController
								.getContext(this.controller)
								.getString(
										R.string.storage_invalid_please_check));
	}
}
