/*
 * On any playback error, shows a toast, schedules message 4 after 2000 ms and stops progress
 * updates, returning true for every error code.
 */
package unnamed;

import cn.com.wo.v45.video.VideoViewActivity;

import com.baidu.cyberplayer.core.BVideoView;

public final class VideoErrorListener implements BVideoView.OnErrorListener {
	private VideoViewActivity activity;

	public VideoErrorListener(VideoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onError(int err, int extra) {
		ToastHelper.show(VideoViewActivity.getContext(activity),
				"播放资源获取错误");
		VideoViewActivity.getUiHandler(activity).sendEmptyMessageDelayed(4, 2000);
		activity.mediaController.updateProgress = false;
		return true;
	}
}
