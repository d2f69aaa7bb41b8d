/*
 * Video view built on the player library's BVideoView that adapts it to the PlaybackControl
 * interface and turns touch gestures into player actions. Positions passed through the *Media
 * methods and seekTo2 are the superclass values scaled by 1000. seekTo2 either seeks at once or
 * keeps the target in savedPosition when nothing is playing or loaded. onTouchEvent sorts each
 * move into vertical or horizontal. A vertical drag on the left half changes screen brightness,
 * one on the right half changes volume, and a horizontal drag seeks relative to the current
 * position. A short tap toggles the attached VideoController.
 */
package cn.com.wo.v45.video;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.cyberplayer.core.BVideoView;

import unnamed.CommonUtils;
import unnamed.GestureHelper;
import unnamed.PlayerStateMonitor;
import unnamed.VideoController;
import unnamed.PlaybackControl;

public class BDVideoView extends BVideoView implements PlaybackControl {
	private VideoController mediaController;
	private boolean gestureActive = false;
	/**
	 * Position kept for later. seekTo2 stores it when it cannot seek yet, and pause2 stores the
	 * pause point. A successful seek and setVideoPath reset it to 0, and getLastPosition reads it
	 * back.
	 */
	private int savedPosition;
	/**
	 * Records whether playback has been asked for through startPlaying or start2. isPlaying2
	 * reports this flag rather than the player's own state, and pause2 and setVideoPath clear it.
	 */
	private boolean playRequested = false;
	private float touchStartX;
	private float touchStartY;
	private float viewWidth;
	private float viewHeight;
	private int touchDownX;
	private int touchDownY;
	/**
	 * Pixel threshold an axis must pass before a move counts as a drag; a release closer than this
	 * to the down point on both axes counts as a tap.
	 */
	private int touchSlop = 20;
	private Context context;
	public boolean videoLoaded = false;

	public BDVideoView(Context context) {
		super(context);
		// Both helpers receive this view when built; no reference to either is kept in a field.
		new GestureHelper (this);
		new PlayerStateMonitor(this);
		this.context = context;
	}

	public BDVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		new GestureHelper (this);
		new PlayerStateMonitor(this);
		this.context = context;
	}

	public BDVideoView(Context context, AttributeSet attrls) {
		super(context, attrls);
		new GestureHelper (this);
		new PlayerStateMonitor(this);
		this.context = context;
	}

	/**
	 * Static accessor for other classes; the result is null until setMediaController attaches a
	 * controller.
	 */
	public static VideoController getMediaController(BDVideoView videoView) {
		return videoView.mediaController;
	}

	private boolean isPlayingOrLoaded() {
		return isPlaying() || videoLoaded;
	}

	@Override
	public final void seekTo2(int pos) {
		Log.i("BDVideoView", "pos" + pos );
		if (isPlayingOrLoaded()) {
			// Targets at or past the end are pulled back by 10. For example, duration 200000 and
			// pos 250000 give 199990, which is passed on as seekTo(199.99).
			int seekTime = pos >= getDurationMedia() ? getDurationMedia() - 10 : pos;
			seekTo(seekTime / 1000.0D);
			savedPosition = 0;
		} else {
			savedPosition = pos;
		}
	}


	public final void startPlaying() {
		playRequested = true;
		start();
	}
	@Override
	public final void pause2() {
		if (isPlaying()) {
			savedPosition = getCurrentPositionMedia();
			playRequested = false;
			pause();
		}
	}
	@Override
	public final boolean isPlaying2() {
		return playRequested;
	}
	@Override
	public final boolean canPause() {
		return isPlaying();
	}

	@Override
	public final boolean isVolumeAvailable() {
		// True only during a right-half vertical drag, from the first volume change until the
		// finger lifts.
		return gestureActive;
	}
	@Override
	public int getBufferPercentageMedia() {
		return 0;
	}
	@Override
	public int getCurrentPositionMedia() {
		// Scaled by 1000 to match seekTo2, which divides by 1000.0 before calling seekTo;
		// getDurationMedia uses the same scale.
		return getCurrentPosition() * 1000;
	}
	@Override
	public int getDurationMedia() {
		return getDuration() * 1000;
	}
	public int getLastPosition() {
		return savedPosition;
	}
	@Override
	public final void start2() {
		// Calls resume rather than start, so it continues a paused video; startPlaying is used
		// after a new path is set.
		playRequested = true;
		resume();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean isVerticalSlide = false;
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchStartX = x;
				touchStartY = y;
				touchDownX = (int) x;
				touchDownY = (int) y;
				break;
			case MotionEvent.ACTION_MOVE:
				float deltaX = x - touchStartX;
				float deltaY = y - touchStartY;
				float deltaXAbs = Math.abs(deltaX);
				float deltaYAbs = Math.abs(deltaY);
				// If either axis is within the slop, only a clear single-axis move counts. When
				// both are within it, or one equals it exactly, the event is dropped. Because that
				// break skips the anchor reset below, small moves add up until one axis passes the
				// slop.
				if ((deltaXAbs <= touchSlop) || (deltaYAbs <= touchSlop)) {
					if ((deltaXAbs < touchSlop) && (deltaYAbs > touchSlop)) {
						isVerticalSlide = true;
						if (mediaController != null)
							mediaController.show(5000);
					} else if ((deltaXAbs > touchSlop) && (deltaYAbs < touchSlop)) {
						if (mediaController != null)
							mediaController.show(5000);
					} else {
						break;
					}
				} else {
					// Both axes are past the slop, so the larger one decides the direction.
					if (deltaXAbs < deltaYAbs) {
						isVerticalSlide = true;
					} else {
						isVerticalSlide = false;
					}
					if (mediaController != null)
						mediaController.show(5000);
				}

				if (isVerticalSlide) {

					if (x < viewWidth / 2.0F) {
						if (deltaY > 0.0F) {
							if (isPlayingOrLoaded()) {
								// The step grows with drag length. A 40 px drag on a 1000 px tall
								// view gives 40/1000*255*3 = 30.6, truncated to 30. Dragging down
								// lowers brightness and dragging up raises it. context must be an
								// Activity for the cast.
								int value = (int) (deltaYAbs / viewHeight * 255.0F * 3.0F);
								int brightness = CommonUtils.getScreenBrightness((Activity) context) - value;
								CommonUtils.setScreenBrightness((Activity) context, brightness);
							}
						} else if ((deltaY < 0.0F) && (isPlayingOrLoaded())) {
							int value = (int) (deltaYAbs / viewHeight * 255.0F * 3.0F);
							int brightness = CommonUtils.getScreenBrightness((Activity) context) + value;
							CommonUtils.setScreenBrightness((Activity) context, brightness);
						}
					} else if (deltaY > 0.0F) {
						if (isPlayingOrLoaded()) {
							// Marks a volume gesture as under way, so isVolumeAvailable returns
							// true until release.
							gestureActive = true;
							CommonUtils.decreaseVolume(context, deltaYAbs, viewHeight);
						}
					} else if ((deltaY < 0.0F) && isPlayingOrLoaded()) {
						gestureActive = true;
						CommonUtils.increaseVolume(context, deltaYAbs, viewHeight);
					}
				} else if (deltaX > 0.0F) {
					int currPos = getCurrentPositionMedia();
					// The offset is the drag's share of the view width times the duration. For
					// example, 54 px on a 1080 px wide view with duration 200000 moves 10000
					// forward, clamped inside seekTo2.
					seekTo2((int) ((double) (deltaXAbs / viewWidth * getDurationMedia()) + currPos));
				} else if (deltaX < 0.0F) {
					int currPos = getCurrentPositionMedia();
					seekTo2((int) ((double) currPos - deltaXAbs / viewWidth * getDurationMedia()));
				}
				// Re-anchor so the next move measures only new motion, which makes each gesture
				// step incremental.
				touchStartX = x;
				touchStartY = y;
				break;
			case MotionEvent.ACTION_UP:
				boolean isTouchMove = (Math.abs(x - touchDownX) > touchSlop) || (Math.abs(y - touchDownY) > touchSlop);
				if ((Math.abs(x - touchDownX) < touchSlop) && (Math.abs(y - touchDownY) < touchSlop)) {
					if (mediaController != null)
						if (mediaController.controlsVisible) {
							mediaController.hide();
						} else {
							mediaController.show(5000);
						}
				}
				// Every release ends the gesture and hides the volume bar, whether or not it was a
				// tap.
				touchStartX = 0.0F;
				touchStartY = 0.0F;
				touchDownX = 0;
				gestureActive = false;
				if (mediaController != null)
					mediaController.hideVolumeBar(View.INVISIBLE);
		}
		return true;
	}

	public void setMediaController(VideoController mediaController) {
		// The old controller is hidden before it is replaced; passing null just detaches it.
		if (this.mediaController != null) {
			this.mediaController.hide();
		}
		this.mediaController = mediaController;
		if (this.mediaController != null) {
			this.mediaController.setMediaPlayer(this);
			this.mediaController.setEnabled(true);
		}
	}

	@Override
	public void setVideoPath(String path) {
		super.setVideoPath(path);
		// A new source starts fresh, with no pending play request and no saved position.
		playRequested = false;
		savedPosition = 0;
	}

}
