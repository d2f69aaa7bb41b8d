package unnamed;

import cn.com.wo.v45.video.BDVideoView;

/**
 * Keeps the screen on while the video plays. It looks at the player once a second from the time
 * the view is attached; once the view has left its window the check no longer runs.
 */
public final class PlayerStateMonitor implements Runnable {
	private BDVideoView view;

	public PlayerStateMonitor(BDVideoView view) {
		this.view = view;
		view.post(this);
	}

	@Override
	public final void run() {
		view.setKeepScreenOn(view.isPlaying());
		view.postDelayed(this, 1000);
	}
}
