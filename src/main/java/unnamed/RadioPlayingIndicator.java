/*
 * Animates a radio icon in step with the player, registering itself as a state listener in the
 * constructor. The frame animation starts only for an active state (playing, opening, preparing or
 * requesting the URL) while the player is in online mode. Every other state, as well as onPrepared
 * and onCompletion, shows the static icon.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import cn.com.wo.v4.player.PlayerController;

import com.iflytek.womusicclient.R;

/**
 * 收音机图标播放动画
 */
public final class RadioPlayingIndicator implements PlayerListener {

	private ImageView imageView;
	private AnimationDrawable animation;
	public Context context;

	public RadioPlayingIndicator(Context ctx, ImageView imageView) {
		super();
		this.imageView = imageView;
		this.context = ctx;

		PlayerController.getInstance(this.context).addStateListener(this);
	}

	@Override
	public final void onErrorOccurred() {
	}

	@Override
	public final void onStateChanged(PlayState newState) {
		switch (newState) {
		case PLAYING:
		case OPENING:
		case PREPARE:
		case REQUEST_PLAY_URL:
			if (PlayerController.getInstance(context).isOnlineMode()) {
				setAnimating(true);
			} else {
				setAnimating(false);
			}
			break;
		default:
			setAnimating(false);
			break;
		}
	}

	public final void setAnimating(boolean set) {
		if (set) {
			// The drawable is fetched from the background after it is set, and it is kept so that
			// a later stop can reach it.
			imageView.setBackgroundResource(R.anim.radio_playing);
			animation = (AnimationDrawable) imageView.getBackground();
			animation.start();
		} else {
			// animation stays null until the first start, so stopping before then only swaps the
			// image.
			if (animation != null) {
				animation.stop();
			}
			imageView.setBackgroundResource(R.drawable.v4_top_radio01);
		}
	}

	@Override
	public final void onProgress(int progress) {
	}

	@Override
	public final void onPrepared() {
		setAnimating(false);
	}

	@Override
	public final void onCompletion() {
		setAnimating(false);
	}
}
