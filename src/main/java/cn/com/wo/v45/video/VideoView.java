/*
 * SurfaceView that drives an Android MediaPlayer and implements PlaybackControl for a
 * VideoController. playState follows the player through the values set in the code: 0 after init
 * or release, 1 once prepareAsync is issued, 3 after start, 4 after pause, and -1 when opening
 * fails. targetState records the last requested state even when the player is not ready. openVideo
 * runs only when both a URI and a surface holder are present, so setVideoURI may only store the
 * URI until a holder is set through setSurfaceHolder and triggerOpenVideo runs it again. Player
 * events go to internal listener objects built with this view, and static getters and setters
 * expose private state to other classes. Touch handling matches BDVideoView, except that seeking
 * also depends on the prepared, seekable and seekEnabled flags.
 */
package cn.com.wo.v45.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;
import java.util.Map;

import unnamed.CommonUtils;
import unnamed.VideoController;
import unnamed.PlaybackControl;
import unnamed.VideoSizeListener;
import unnamed.PreparedListener2;
import unnamed.CompletionListener2;
import unnamed.ErrorListener2;
import unnamed.BufferingListener2;
import unnamed.SeekCompleteListener2;
import unnamed.InfoListener2;
import unnamed.SurfaceCallback;

public class VideoView extends SurfaceView implements PlaybackControl {

    private String tag = "VideoView";
    private Uri videoUri;
    /**
     * isInPlaybackState treats every value except -1, 0 and 1 as ready.
     */
    private int playState = 0;
    /**
     * The start and pause calls set this to 3 or 4 even when the player is not ready; a failed
     * open sets it to -1.
     */
    private int targetState = 0;
    private SurfaceHolder surfaceHolder = null;
    private MediaPlayer mediaPlayer = null;
    /**
     * Position to resume from. seekTo2 stores it when the player is not ready, and pause2 stores
     * the pause point. start2, startPlayback, a successful seek and a new URI reset it to 0.
     */
    private int seekPosition;
    private int videoWidth;
    private int videoHeight;
    private int surfaceWidth;
    private int surfaceHeight;
    private VideoController mediaController;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnPreparedListener preparedListener;
    private int bufferPercent;
    private MediaPlayer.OnErrorListener errorListener;
    private Context context;
    /**
     * These flags are written only through the static setters. All three must be true before a
     * horizontal drag seeks, and prepared alone answers canPause.
     */
    private boolean prepared;
    private boolean seekable;
    private boolean seekEnabled;
    private boolean gestureActive = false;

    /**
     * Each internal listener is built with this view and registered on every new MediaPlayer in
     * openVideo. The listeners supplied from outside are only stored in fields.
     */
    private MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new VideoSizeListener ( this );

    private MediaPlayer.OnPreparedListener internalPreparedListener = new PreparedListener2 ( this );
    private MediaPlayer.OnCompletionListener internalCompletionListener = new CompletionListener2 ( this );
    private MediaPlayer.OnErrorListener internalErrorListener = new ErrorListener2 ( this );

    private MediaPlayer.OnBufferingUpdateListener bufferingListener = new BufferingListener2 ( this );
    private MediaPlayer.OnSeekCompleteListener seekCompleteListener = new SeekCompleteListener2 ( this );
    private MediaPlayer.OnInfoListener infoListener = new InfoListener2 ( this );

    private SurfaceHolder.Callback surfaceCallback = new SurfaceCallback ( this );
    private float touchStartX;
    private float touchStartY;

    /**
     * Delegates to the three-argument constructor, which already calls init, so init runs a second
     * time on this path.
     */
    public VideoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		init(context);
	}

    public VideoView(Context context) {
        super(context);
        init ( context );
    }

    public VideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init( context );
    }

    /**
     * Each static setter returns the value it stored, so a caller can assign and use the value in
     * one expression.
     */
    public static int getVideoWidth(VideoView videoView) {
        return videoView.videoWidth;
    }
    public static int setVideoWidth(VideoView videoView, int videoWidth) {
		return (videoView.videoWidth = videoWidth);
	}
    public static SurfaceHolder setSurfaceHolder(VideoView videoView, SurfaceHolder surfaceHolder) {
    	return (videoView.surfaceHolder = surfaceHolder);
    }
    private int touchDownX;
	private int touchDownY;
	private float viewWidth;
	private float viewHeight;
	private int touchSlop = 20;

	private void init(Context context) {
		this.context = context;
		videoWidth = 0;
		videoHeight = 0;
		// The surface callback is registered with the holder here. setType is ignored on newer
		// platform versions, while older ones needed push buffers for video output.
		getHolder().addCallback(surfaceCallback);
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// Focus is requested so that onKeyDown receives media keys.
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		playState = 0;
		targetState = 0;
	}
	/**
	 * Does nothing when no player exists. Otherwise it resets and releases the player and returns
	 * playState to 0. targetState is cleared only when asked, so openVideo, which passes false,
	 * keeps a pending start or pause request.
	 */
	private void release(boolean cleanTargetState) {
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
			playState = 0;
			if (cleanTargetState) {
				targetState = 0;
			}
		}
	}

	public static boolean checkFlag(VideoView videoView, boolean flag) {
		return flag;
	}
    public static int getVideoHeight(VideoView videoView) {
        return videoView.videoHeight;
    }
    public static int setVideoHeight(VideoView videoView, int videoHeight) {
        return (videoView.videoHeight = videoHeight);
    }
    private void openVideo() {
        // A URI and a surface holder are both required; if either is missing the method returns
        // without doing anything.
        if ((videoUri != null) && (surfaceHolder != null)) {
            // Broadcasts a pause command on the music-service command action, so a music player
            // listening for it stops before the video starts.
            Intent intent = new Intent( "com.android.music.musicservicecommand");
            intent.putExtra("command", "pause");
            context.sendBroadcast(intent);
            release(false);
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnPreparedListener(this.internalPreparedListener);
                mediaPlayer.setOnVideoSizeChangedListener(this.videoSizeListener);
                // Clears the cached duration so that getDurationMedia queries the new source.
                duration = -1;
                mediaPlayer.setOnCompletionListener(this.internalCompletionListener);
                mediaPlayer.setOnErrorListener(this.internalErrorListener);
                mediaPlayer.setOnBufferingUpdateListener(this.bufferingListener);
                mediaPlayer.setOnSeekCompleteListener(this.seekCompleteListener);
                mediaPlayer.setOnInfoListener(this.infoListener);
                bufferPercent = 0;
                mediaPlayer.setDataSource(context, videoUri);
                mediaPlayer.setDisplay(surfaceHolder);
                mediaPlayer.setAudioStreamType(3);
                mediaPlayer.setScreenOnWhilePlaying(true);
                // Preparation finishes asynchronously. playState 1 keeps isInPlaybackState false
                // until another state is set through setPlayState.
                mediaPlayer.prepareAsync();
                playState = 1;
                // The controller is bound at this point but starts disabled, because it is enabled
                // only in a playback state.
                attachController();
            } catch ( IOException e) {
                Log.w(tag, "Unable to open content: " + videoUri, e);
                // Only IOException and IllegalArgumentException reach these handlers. Both move
                // the states to -1 and report the failure through the same internal error listener
                // that player errors use.
                playState = -1;
                targetState = -1;
                internalErrorListener.onError(mediaPlayer, 1, 0);
            } catch ( IllegalArgumentException e) {
                Log.w(tag, "Unable to open content: " + videoUri, e);
                playState = -1;
                targetState = -1;
                internalErrorListener.onError(mediaPlayer, 1, 0);
            }
        }
    }
    public static boolean setPrepared(VideoView videoView, boolean prepared) {
        return (videoView.prepared = prepared);
    }
    public static int setPlayState(VideoView videoView, int playState) {
        return (videoView.playState = playState);
    }
    public static MediaPlayer.OnPreparedListener getPreparedListener(VideoView videoView) {
        return videoView.preparedListener;
    }

    private void attachController() {
		if ((mediaPlayer != null) && (mediaController != null)) {
			mediaController.setMediaPlayer(this);
			mediaController.setEnabled(isInPlaybackState());
		}
	}

	public static boolean setSeekable(VideoView videoView, boolean seekable) {
		return (videoView.seekable = seekable);
	}
    public static int setTargetState(VideoView videoView, int targetState) {
        return (videoView.targetState = targetState);
    }
    public static MediaPlayer getMediaPlayer(VideoView videoView) {
        return videoView.mediaPlayer;
    }
    public static boolean setSeekEnabled(VideoView videoView, boolean seekEnabled) {
		return (videoView.seekEnabled = seekEnabled);
	}
	public static int setBufferPercent(VideoView videoView, int bufferPercent) {
		return (videoView.bufferPercent = bufferPercent);
	}
	public static VideoController getMediaController(VideoView videoView) {
		return videoView.mediaController;
	}
	public static void releasePlayer(VideoView videoView, boolean cleanTargetState) {
		videoView.release(cleanTargetState);
	}
    public static int getSeekPosition(VideoView videoView) {
        return videoView.seekPosition;
    }
    public static int setSurfaceWidth(VideoView videoView, int surfaceWidth) {
    	return (videoView.surfaceWidth = surfaceWidth);
    }
    public static int getSurfaceWidth(VideoView videoView) {
        return videoView.surfaceWidth;
    }
    public static int setSurfaceHeight(VideoView videoView, int surfaceHeight) {
        return (videoView.surfaceHeight = surfaceHeight);
    }
    public static int getSurfaceHeight(VideoView videoView) {
        return videoView.surfaceHeight;
    }

	public static int getTargetState(VideoView videoView) {
		return videoView.targetState;
	}

    private void toggleController() {
        // The caller must make sure mediaController is non-null; every caller in this class checks
        // it first.
        if (mediaController.controlsVisible) {
            mediaController.hide();
        } else {
            mediaController.show(5000);
        }
    }
    public static MediaPlayer.OnCompletionListener getCompletionListener(VideoView videoView) {
        return videoView.completionListener;
    }

    private boolean isInPlaybackState() {
        return (this.mediaPlayer != null) && (this.playState != -1) && (this.playState != 0) && (this.playState != 1);
    }
    public static String getTag(VideoView videoView) {
		return videoView.tag;
	}
    public static MediaPlayer.OnErrorListener getErrorListener(VideoView videoView) {
        return videoView.errorListener;
    }
    /**
     * Lets another class run openVideo, which proceeds only after a holder has been set through
     * setSurfaceHolder.
     */
    public static void triggerOpenVideo(VideoView videoView) {
        videoView.openVideo();
    }

	public final void startPlayback() {
		// Starts only when ready, but always records 3 as the target, so a request made while
		// preparing is still stored.
		if (isInPlaybackState()) {
			mediaPlayer.start();
			seekPosition = 0;
			playState = 3;
		}
		targetState = 3;
	}

	@Override
	public final void seekTo2(int pos) {
		if (isInPlaybackState()) {
			// MediaPlayer seeks in milliseconds, and the value is passed through unchanged.
			mediaPlayer.seekTo(pos);
			seekPosition = 0;
		} else {
			seekPosition = pos;
		}
	}

	@Override
	public final void pause2() {
		// Saves the pause point in seekPosition, so getLastPosition returns it until the next
		// start or seek.
		if ((isInPlaybackState()) && (mediaPlayer.isPlaying())) {
			seekPosition = mediaPlayer.getCurrentPosition();
			mediaPlayer.pause();
			playState = 4;
		}
		targetState = 4;
	}
	@Override
	public final boolean isPlaying2() {
		// Unlike BDVideoView, this asks the player itself and returns false whenever it is not
		// ready.
		return (isInPlaybackState()) && (mediaPlayer.isPlaying());
	}
	@Override
	public final boolean canPause() {
		return prepared;
	}

	@Override
	public final boolean isVolumeAvailable() {
		return gestureActive;
	}

	@Override
	public int getBufferPercentageMedia() {
		// The last stored buffer percentage is returned only while a player exists, and 0
		// otherwise.
		if (mediaPlayer != null) {
			return bufferPercent;
		}
		return 0;
	}

    private int duration;
	@Override
	public int getCurrentPositionMedia() {
    	if (isInPlaybackState()) {
    		return mediaPlayer.getCurrentPosition();
    	}
    	return 0;
	}
	@Override
	public int getDurationMedia() {
		if (isInPlaybackState()) {
		  // The first positive duration is cached; for example, a 180000 ms clip is queried once
		  // and then read from the field. Outside a playback state the cache is reset and -1 is
		  // returned.
		  if (this.duration > 0){
			  return  this.duration;
		  }else{
			  this.duration = mediaPlayer.getDuration();
			  return this.duration;
		  }
		}else{
			this.duration = -1;
			return  this.duration;
		}
	}


	public int getLastPosition() {
		return seekPosition;
	}
	@Override
	public final void start2() {
		if (isInPlaybackState()) {
			mediaPlayer.start();
			seekPosition = 0;
			playState = 3;
		}
		targetState = 3;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Media keys are handled only when the player is ready and a controller is attached;
		// otherwise every key goes straight to the superclass.
		if ((isInPlaybackState()) && (mediaController != null)) {
			if ((keyCode == KeyEvent.KEYCODE_HEADSETHOOK) || (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)) {
				if (mediaPlayer.isPlaying()) {
					pause2();
					mediaController.show(5000);
				} else {
					startPlayback();
					mediaController.hide();
				}
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
				if (!mediaPlayer.isPlaying()) {
					startPlayback();
					mediaController.hide();
				}
				return true;
			}
			// Stop is handled like pause, so the player is paused rather than stopped.
			if ((keyCode == KeyEvent.KEYCODE_MEDIA_STOP) || (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE)) {
				if (mediaPlayer.isPlaying()) {
					pause2();
					mediaController.show(5000);
				}
				return true;
			}
			// Back stops a playing player and passes the key on. When nothing is playing it still
			// reaches the superclass below without toggling the controls.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
					return super.onKeyDown(keyCode, event);
				}
			} else {
				// Any other key toggles the controls and is then still passed to the superclass.
				toggleController();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize returns the spec size under AT_MOST or EXACTLY and the video dimension
		// only under UNSPECIFIED. The stored video size therefore matters only when the parent
		// sets no limit.
		setMeasuredDimension(getDefaultSize(videoWidth, widthMeasureSpec),
				getDefaultSize(videoHeight, heightMeasureSpec));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchStartX = event.getX();
			touchStartY = event.getY();
			touchDownX = (int) touchStartX;
			touchDownY = (int) touchStartY;
			break;
		case MotionEvent.ACTION_MOVE:
			float x = event.getX();
			float y = event.getY();
			float deltaX = x - touchStartX;
			float deltaY = y - touchStartY;
			float deltaXAbs = Math.abs(deltaX);
			float deltaYAbs = Math.abs(deltaY);
			boolean isVerticalSlide = false;
			// When both axes pass the slop, the larger one decides the direction. Otherwise only a
			// clear single-axis move counts, and the break skips the anchor reset, so small moves
			// add up.
			if (deltaXAbs > touchSlop && deltaYAbs > touchSlop) {

				if (deltaXAbs < deltaYAbs) {
					isVerticalSlide = true;
				} else {
					isVerticalSlide = false;
				}
				if (mediaController != null) {
					mediaController.show(5000);
				}
			} else {
				if (deltaXAbs < touchSlop && deltaYAbs > touchSlop) {// 左右间距小于触摸阀值时判断为上下滑动
					isVerticalSlide = true;
					if (mediaController != null) {
						mediaController.show(5000);
					}
				} else if (deltaXAbs > touchSlop && deltaYAbs < touchSlop) {// 反之就判断为左右滑动
					if (mediaController != null) {
						mediaController.show(5000);
					}
				} else {
					break;
				}
			}
			if (isVerticalSlide) {
				if (x < viewWidth / 2f) {
					// left
					if (deltaY > 0) {
						if (isInPlaybackState()) {

							// For example, a 40 px drag on a 1000 px tall view changes brightness
							// by 30 (30.6 truncated). Dragging down darkens and dragging up
							// brightens, and context must be an Activity.
							int value = (int) (deltaYAbs / viewHeight * 255 * 3);
							int brightness = (CommonUtils
									.getScreenBrightness((Activity) context) - value);

							CommonUtils.setScreenBrightness((Activity) context, brightness);
						}
					} else if (deltaY < 0) {
						if (isInPlaybackState()) {

							int value = (int) (deltaYAbs / viewHeight * 255 * 3);
							int brightness = (CommonUtils
									.getScreenBrightness((Activity) context)) + value;

							CommonUtils.setScreenBrightness((Activity) context, brightness);
						}
					}
				} else {
					// right
					if (deltaY > 0) {
						if (isInPlaybackState()) {
							// Marks a volume gesture as under way, so isVolumeAvailable returns
							// true until release.
							gestureActive = true;
							CommonUtils.decreaseVolume(context, deltaYAbs, viewHeight);

						}
					} else if (deltaY < 0) {
						if (isInPlaybackState()) {
							gestureActive = true;
							CommonUtils.increaseVolume(context, deltaYAbs, viewHeight);
						}
					}
				}
			} else {
				if (deltaX > 0) {
					// The offset is the drag's share of the width times the duration. For example,
					// 54 px of a 1080 px wide view on a 180000 ms clip moves 9000 ms.
					if (prepared)
						if (seekable)
							if (seekEnabled) {
								seekTo2(getCurrentPositionMedia() + (int) (deltaXAbs / viewWidth * getDurationMedia()));
							}
				} else if (deltaX < 0) {
					if (prepared)
						if (seekable)
							if (seekEnabled) {
								  seekTo2(getCurrentPositionMedia() - (int) (deltaXAbs / viewWidth * getDurationMedia()));
							}
				}
			}
			// Re-anchor so the next move measures only new motion.
			touchStartX = x;
			touchStartY = y;
			break;
		case MotionEvent.ACTION_UP:
			float upX = event.getX();
			float upY = event.getY();
			boolean isTouchMove = (Math.abs(upX - touchDownX) > touchSlop) || (Math.abs(upY - touchDownY) > touchSlop);

			// A release within the slop of the down point on both axes is a tap and toggles the
			// controls. Every release ends the volume gesture and hides the volume bar.
			if ((Math.abs(upX - touchDownX) < touchSlop) && (Math.abs(upY - touchDownY) < touchSlop) && (mediaController != null)) {
				toggleController();
			}
			touchStartX = 0.0f;
			touchStartY = 0.0f;
			touchDownX = 0;
			gestureActive = false;
			if (mediaController != null) {
				mediaController.hideVolumeBar(View.INVISIBLE);
			}
			break;
		}
		return true;
	}

	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		// Toggles the controls when the player is ready, but returns false, so the event is not
		// consumed.
		if (isInPlaybackState() && mediaController != null){
			toggleController();
		}
		return false;
	}

	public void setMediaController(VideoController controller) {
		// The old controller is hidden before the swap. attachController binds the new one only if
		// a player already exists; otherwise openVideo binds it when a player is created.
		if (mediaController != null)
			mediaController.hide();
		mediaController = controller;
		attachController();
	}

	public void setOnCompletionListener(
			MediaPlayer.OnCompletionListener listener) {
		// Stored only; the player is wired to the internal listeners, and this one is reachable
		// through getCompletionListener.
		completionListener = listener;
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
		errorListener = listener;
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
		preparedListener = listener;
	}

	public void setVideoPath(String path) {
		setVideoURI(Uri.parse(path));
	}

	public void setVideoURI(Uri uri) {
		setVideoURI(uri, null);
	}

	public void setVideoURI(Uri uri, Map<String, String> headers) {
		// Stores the URI, clears any pending seek position and tries to open the source at once. A
		// new layout is requested so onMeasure runs again.
		videoUri = uri;
		seekPosition = 0;
		openVideo();
		requestLayout();
		invalidate();
	}
}
