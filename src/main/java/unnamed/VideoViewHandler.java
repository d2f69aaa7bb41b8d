/*
 * Maps UI message codes to video screen actions: 1 enables the controller, 2 shows it for 5000 ms,
 * 3 hides it and 4 finishes the activity. Codes 1 to 3 do nothing without a controller, and other
 * codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.com.wo.v45.video.VideoViewActivity;

public final class VideoViewHandler extends Handler {
	private VideoViewActivity activity;

	public VideoViewHandler(VideoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			if (activity.mediaController != null) {
				activity.mediaController.setEnabled(true);
			}
			break;
		}
		case 2: {
			if (activity.mediaController != null) {
				activity.mediaController.show(5000);
			}
			break;
		}
		case 3: {
			if (activity.mediaController != null) {
				activity.mediaController.hide();
			}
			break;
		}
		case 4: {
			activity.finish();
			break;
		}
		default:
			break;
		}
	}
}
