/*
 * Turns headset and media-key presses into player commands, acting only on key release and
 * aborting the broadcast so later receivers do not also act on it.
 */
package cn.com.wo.activity.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import cn.com.wo.v4.player.PlayerController;

import unnamed.AppSettings;

public class MediaButtonReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// With line control off in the settings, the broadcast is still aborted, so the button
		// does nothing at all.
		if (!AppSettings.getInstance().lineControl) {
			abortBroadcast();
			return ;
		} 
		if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
			KeyEvent event = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
			if (event != null) {
				boolean isActionUp = event.getAction() == KeyEvent.ACTION_UP;
				// Key-down events are aborted as well, so each press is handled once, on its
				// release.
				if(!isActionUp) {
					abortBroadcast();
					return;
				}
				int keyCode = event.getKeyCode();
				// A press held longer than 2000 ms counts as long, and long presses of next and
				// previous are ignored.
				boolean longPress = (event.getEventTime() - event.getDownTime()) > 2000;

				switch (keyCode) {
				case KeyEvent.KEYCODE_MEDIA_NEXT:
					// Skipping needs a current play list; with none, the key is swallowed without
					// effect.
					if (!longPress && (PlayerController.getInstance(context).getCurrentList() != null)) {
						PlayerController.getInstance(context).startPlay(false);
					}
					break;
				case KeyEvent.KEYCODE_HEADSETHOOK:
				case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
					PlayerController.getInstance(context).resumeOrPlay();
					break;
				case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
					if (!longPress && (PlayerController.getInstance(context).getCurrentList() != null)) {
						PlayerController.getInstance(context).playAgain();
					}
					break;
				default:
					break;
				}
				abortBroadcast();
			}
		}
	}
}
