/*
 * Keeps the splash screen's playing flag and play button in step with its player. Completion,
 * error, preparation and a pause all clear the playing flag, and all of them except completion
 * also restore the play-button background. Progress and other states change nothing.
 */
package unnamed;

import cn.com.wo.activity.SplashActivity;

/**
 * 启动页播放器监听
 */
public final class SplashPlayerListener implements PlayerListener{

	private SplashActivity activity;
	
	public SplashPlayerListener(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCompletion() {
		SplashActivity.setPlaying(activity, false);
	}

	@Override
	public final void onErrorOccurred() {
		SplashActivity.setPlaying(activity, false);
		SplashActivity.getPlayButton(activity).setBackgroundResource(com.iflytek.womusicclient.R.drawable.v45_splash_play);
	}

	@Override
	public final void onPrepared() {
		SplashActivity.setPlaying(activity, false);
		SplashActivity.getPlayButton(activity).setBackgroundResource(com.iflytek.womusicclient.R.drawable.v45_splash_play);
	}

	@Override
	public final void onProgress(int progress) {
	}

	@Override
	public final void onStateChanged(PlayState state) {
		switch (state) {
		case PAUSED:
			SplashActivity.setPlaying(activity, false);
			SplashActivity.getPlayButton(activity).setBackgroundResource(com.iflytek.womusicclient.R.drawable.v45_splash_play);
			break;
		default:
			break;
		}
	}
	
}
