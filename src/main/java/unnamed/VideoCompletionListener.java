/*
 * Handles the end of video playback. Result 0 flags the activity for reload when a controller
 * exists, any other result finishes the activity, and progress updates stop in both cases. Any
 * exception is logged and also finishes the activity.
 */
package unnamed;

import android.util.Log;

import cn.com.wo.v45.video.VideoViewActivity;

import com.baidu.cyberplayer.core.BVideoView;

public final class VideoCompletionListener implements
		BVideoView.OnCompletionWithParamListener {
	private VideoViewActivity activity;

	public VideoCompletionListener(VideoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void OnCompletionWithParam(int result) {
		try {
			VideoViewActivity.getVideoView(activity).videoLoaded = false;
			switch (result) {
			case 0: {
				if (activity.mediaController != null) {
					Log.i(VideoViewActivity.getLogTag(), "OnCompletionWithParam:"
							+ activity.mediaController.lastPosition);
					VideoViewActivity.setNeedReload(activity, true);
				}
				break;
			}
			default: {
				try {
					activity.finish();
				} catch (Exception e) {
				}
				break;
			}
			}
			if (activity.mediaController != null) {
				activity.mediaController.updateProgress = false;
			}
		} catch (Exception e) {
			AppLogger.logException(e);
			activity.finish();
		}

	}
}
