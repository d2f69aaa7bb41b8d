package unnamed;

import cn.com.wo.v45.video.VideoViewActivity;

/** 在VideoController中被使用 */
public class QualitySwitcher {

	final VideoViewActivity activity;

	public QualitySwitcher(VideoViewActivity activity) {
		this.activity = activity;
	}

	/**
	 * Codes match VideoController: 1, 2 and 3. Each restarts playback from 0 with that quality's
	 * path, so the current position is not kept. A null or blank path leaves playback untouched,
	 * and other codes do nothing.
	 */
	public void switchQuality(int quality) {
		switch (quality) {
			case 1:// 流畅
				if (VideoViewActivity.getBoardId(activity) == null
						|| CommonUtils.isBlank(VideoViewActivity.getBoardId(activity))) {
					return;
				}
				VideoViewActivity.getVideoView(activity).seekTo2(0);
				VideoViewActivity.setCanPlay(activity, true);
				VideoViewActivity.playVideoPath(activity, VideoViewActivity.getBoardId(activity));
				break;
			case 2:// 标清
				if (VideoViewActivity.getMvName(activity) == null
						|| CommonUtils.isBlank(VideoViewActivity.getMvName(activity))) {
					return;
				}
				VideoViewActivity.getVideoView(activity).seekTo2(0);
				VideoViewActivity.setCanPlay(activity, true);
				VideoViewActivity.playVideoPath(activity, VideoViewActivity.getMvName(activity));
				break;
			case 3:// 高清
				if (VideoViewActivity.getMvCategory(activity) == null
						|| CommonUtils.isBlank(VideoViewActivity.getMvCategory(activity))) {
					return;
				}
				VideoViewActivity.getVideoView(activity).seekTo2(0);
				VideoViewActivity.setCanPlay(activity, true);
				VideoViewActivity.playVideoPath(activity, VideoViewActivity.getMvCategory(activity));
				break;
		}
	}
}
