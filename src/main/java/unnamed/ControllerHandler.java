/*
 * Runs the controller's timed work on this handler's thread, keyed by message code. Code 1 hides
 * the controls and 2 refreshes progress and reschedules itself. Code 3 sets the mute icon, 4 sets
 * the sound icon and 5 hides the volume bar.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.iflytek.womusicclient.R;

final class ControllerHandler extends Handler {
	private VideoController controller;

	ControllerHandler(VideoController controller) {
		this.controller = controller;
	}

	public final void handleMessage(Message msg) {
		int pos;
		switch (msg.what) {
		case 1:
			controller.hide();
			break;
		case 2: // 更新播放进度条和时间
			pos = controller.syncProgress();
			if (!controller.seeking && controller.controlsVisible && controller.player.isPlaying2()) {
				msg = obtainMessage(2);
				// The delay lands the next refresh on the next whole second of playback: at
				// position 12345 ms it is 1000 - 345 = 655 ms. The loop stops rescheduling while
				// seeking, while the controls are hidden, or while playback is paused.
				sendMessageDelayed(msg, 1000 - (pos % 1000));
			}
			break;
		case 3: // 将音量按钮更换为静音按钮
			controller.volumeButton.requestFocus();
			controller.volumeButton.setImageResource(R.drawable.v46_mv_btn_mute);
			break;
		case 4: // 将静音按钮更换为音量按钮
			controller.volumeButton.requestFocus();
			controller.volumeButton.setImageResource(R.drawable.v46_mv_btn_sound);
			break;
		case 5: // 隐藏音量条
			controller.volumeBar.setVisibility(View.INVISIBLE);
			break;
		}
	}
}
