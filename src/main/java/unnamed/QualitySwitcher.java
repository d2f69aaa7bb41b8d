/*
 * Switches playback to another stream of the same video by quality code: 1 流畅, 2 标清, 3 高清. Each
 * case reads that quality's URL from the VideoViewActivity and returns early if the URL is null or
 * blank. Otherwise it rewinds the video view to 0, marks the activity as allowed to play and hands
 * the URL to playVideoPath. Any other code is ignored.
 */
package unnamed;

import cn.com.wo.v45.video.VideoViewActivity;

/** 在VideoController中被使用 */
public class QualitySwitcher {

	final VideoViewActivity activity;

	public QualitySwitcher(VideoViewActivity activity) {
		this.activity = activity;
	}

	public void switchQuality(int quality) {
		switch (quality) {
			case 1:// 流畅
				if (VideoViewActivity.getLiVideoUrl(activity) == null
						|| CommonUtils.isBlank(VideoViewActivity.getLiVideoUrl(activity))) {
					return;
				}
				// Seeking to 0 first means the new stream starts from its beginning, not from
				// where the previous stream was.
				VideoViewActivity.getVideoView(activity).seekTo2(0);
				VideoViewActivity.setCanPlay(activity, true);
				VideoViewActivity.playVideoPath(activity, VideoViewActivity.getLiVideoUrl(activity));
				break;
			case 2:// 标清
				if (VideoViewActivity.getSdVideoUrl(activity) == null
						|| CommonUtils.isBlank(VideoViewActivity.getSdVideoUrl(activity))) {
					return;
				}
				VideoViewActivity.getVideoView(activity).seekTo2(0);
				VideoViewActivity.setCanPlay(activity, true);
				VideoViewActivity.playVideoPath(activity, VideoViewActivity.getSdVideoUrl(activity));
				break;
			case 3:// 高清
				if (VideoViewActivity.getHdVideoUrl(activity) == null
						|| CommonUtils.isBlank(VideoViewActivity.getHdVideoUrl(activity))) {
					return;
				}
				VideoViewActivity.getVideoView(activity).seekTo2(0);
				VideoViewActivity.setCanPlay(activity, true);
				VideoViewActivity.playVideoPath(activity, VideoViewActivity.getHdVideoUrl(activity));
				break;
		}
	}
}
