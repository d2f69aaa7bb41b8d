/*
 * Stand-in for com.baidu.cyberplayer.core.BVideoView, the Baidu Cyberplayer SDK's video view, which
 * no Maven registry serves (it needs the SDK's native decoders). It hands on to
 * android.media.MediaPlayer: it plays the set path, draws the picture on its surface, and reports
 * prepared, completion and error to its listeners. Positions and durations are whole seconds.
 */
package com.baidu.cyberplayer.core;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class BVideoView extends SurfaceView {
	public interface OnPreparedListener {
		void onPrepared();
	}

	public interface OnErrorListener {
		/** Returns true when the error has been handled. */
		boolean onError(int what, int extra);
	}

	public interface OnCompletionWithParamListener {
		/** Called when playback ends; 0 means it reached the end of the video. */
		void OnCompletionWithParam(int param);
	}

	private String path;
	private MediaPlayer player;
	private boolean prepared;
	private SurfaceHolder surfaceHolder;
	private OnPreparedListener preparedListener;
	private OnErrorListener errorListener;
	private OnCompletionWithParamListener completionListener;

	public BVideoView(Context context) {
		super(context);
		init();
	}

	public BVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		getHolder().addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				surfaceHolder = holder;
				if (player != null) {
					player.setDisplay(holder);
				}
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				surfaceHolder = null;
				if (player != null) {
					player.setDisplay(null);
				}
			}
		});
	}

	/** Sets the SDK's access and secret keys; the stand-in plays without them. */
	public static void setAKSK(String accessKey, String secretKey) {
	}

	/** Sets the video to play; anything playing stops. */
	public void setVideoPath(String path) {
		stopPlayback();
		this.path = path;
	}

	/** Opens the set video and plays it once prepared; after a pause it plays on. */
	public void start() {
		if (player != null) {
			if (prepared) {
				player.start();
			}
			return;
		}
		player = new MediaPlayer();
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				prepared = true;
				mp.start();
				if (preparedListener != null) {
					preparedListener.onPrepared();
				}
			}
		});
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if (completionListener != null) {
					completionListener.OnCompletionWithParam(0);
				}
			}
		});
		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				if (errorListener != null) {
					errorListener.onError(what, extra);
				}
				return true;
			}
		});
		if (surfaceHolder != null) {
			player.setDisplay(surfaceHolder);
		}
		try {
			player.setDataSource(path);
			player.prepareAsync();
		} catch (IOException | RuntimeException e) {
			if (errorListener != null) {
				errorListener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			}
		}
	}

	public void pause() {
		if (prepared && player.isPlaying()) {
			player.pause();
		}
	}

	public void resume() {
		if (prepared) {
			player.start();
		}
	}

	/** Stops playback and lets the video go. */
	public void stopPlayback() {
		if (player != null) {
			player.release();
			player = null;
		}
		prepared = false;
	}

	/** Moves playback to the given second. */
	public void seekTo(double seconds) {
		if (prepared) {
			player.seekTo((int) (seconds * 1000));
		}
	}

	public boolean isPlaying() {
		return prepared && player.isPlaying();
	}

	/** The playback position in seconds. */
	public int getCurrentPosition() {
		return prepared ? player.getCurrentPosition() / 1000 : 0;
	}

	/** The video's length in seconds. */
	public int getDuration() {
		return prepared ? player.getDuration() / 1000 : 0;
	}

	/** Turns the SDK's buffering read-out on or off; the stand-in shows none. */
	public void showCacheInfo(boolean show) {
	}

	public void setOnPreparedListener(OnPreparedListener listener) {
		preparedListener = listener;
	}

	public void setOnErrorListener(OnErrorListener listener) {
		errorListener = listener;
	}

	public void setOnCompletionWithParamListener(OnCompletionWithParamListener listener) {
		completionListener = listener;
	}
}
