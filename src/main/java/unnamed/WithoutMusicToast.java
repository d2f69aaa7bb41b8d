/*
 * Runnable that shows the without_music_file text as a toast on the player controller's context;
 * the string is looked up each time it runs.
 */
package unnamed;

import cn.com.wo.v4.player.PlayerController;

import com.iflytek.womusicclient.R;

public final class WithoutMusicToast implements Runnable {
	private PlayerController controller;

	public WithoutMusicToast(PlayerController controller) {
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
										R.string.without_music_file));
	}
}
