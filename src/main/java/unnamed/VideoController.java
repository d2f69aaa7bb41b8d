/*
 * Drives an on-screen video control overlay. It finds the play/pause button, progress and vertical
 * volume bars, quality menu, title, download and back views in a root view, and keeps them in step
 * with a PlaybackControl given through setMediaPlayer. show and hide slide the head and content
 * layouts in and out. Timed work runs as ControllerHandler messages: 1 auto-hides, 2 repeats
 * syncProgress about once a second while visible and playing, 3 and 4 set the volume icon, and 5
 * hides the volume bar. setMediaPlayer must come before show, because updatePlayButton calls the
 * player.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.wo.http.result.SongDownloadInfoResult;
import cn.com.wo.v4.views.VerticalSeekBar;

import com.iflytek.womusicclient.R;

import java.util.Formatter;
import java.util.Locale;

public final class VideoController {

	/**
	 * One builder and Formatter are reused by every formatTime call. formatTime empties the
	 * builder first, and takes each result with toString before the next call overwrites it.
	 */
	private StringBuilder formatBuilder;
	private Formatter formatter;

	/**
	 * Set only by setMediaPlayer. syncProgress tolerates null here, but updatePlayButton and the
	 * click and seek listeners call it directly.
	 */
	PlaybackControl player;

	/** 播放/暂停按钮 */
	private ImageButton pauseButton;

	private ProgressBar bufferingBar;

	/** 播放进度条 */
	public SeekBar progressBar;

	/**
	 * Both this bar and progressBar are given a maximum of 1000 in the constructor, so their
	 * values are per-mille of the system's maximum volume or of the duration.
	 */
	VerticalSeekBar volumeBar;

	private TextView durationView;

	public TextView currentTimeView;

	Context context;

	private View rootView;

	/** 仅仅控制竖直方向音量控制条的显示或隐藏 */
	ImageButton volumeButton;

	private boolean hasAnimated = false;

	private RelativeLayout contentLayout;

	private LinearLayout headLayout;

	public LinearLayout qualityLayout;

	LinearLayout backgroundLayout;

	private ImageView backButton;

	public ImageButton downloadButton;

	/** 控制条是否显示 */
	public boolean controlsVisible = true;

	/** 是否继续更新状态条 */
	public boolean updateProgress = false;

	/** 第一次更新进度条 */
	private boolean firstUpdate = true;

	private TextView titleView;

	MusicItem mediaInfo;

	/**
	 * True while the user drags either seek bar. While it is set, syncProgress returns 0 without
	 * touching any view, and the refresh loop stops rescheduling itself.
	 */
	boolean seeking;

	/**
	 * Stays null until assigned from outside this class; while it is null, the download button
	 * does nothing.
	 */
	SongDownloadInfoResult downloadInfo = null;

	Button qualitySdButton;// 标清

	Button qualityHdButton;// 高清

	Button qualityLiButton;// 流畅

	public Button qualityButton;

	public QualitySwitcher qualitySwitcher;

	/**
	 * Handler's no-argument constructor binds to the constructing thread's Looper, so the
	 * controller must be built on the thread that owns its views for the messages to update them.
	 */
	Handler handler = new ControllerHandler(this);

	// 默认标清
	private int quality = 2;

	/**
	 * Holds the latest positive position seen by syncProgress, or -1 until one arrives; readings
	 * of 0 or less leave it unchanged.
	 */
	public int lastPosition = -1;

	/**
	 * Keeps the last positive duration from the player, so the duration label keeps a valid value
	 * even if a later reading is 0 or negative.
	 */
	private int duration = -1;

	/**
	 * Each listener is created once and shared by every view it is set on; ControlClickListener
	 * tells its views apart by id.
	 */
	private View.OnClickListener playPauseListener = new PlayPauseClickListener(this);

	private View.OnClickListener controlClickListener = new ControlClickListener(this);

	private SeekBar.OnSeekBarChangeListener progressListener = new ProgressSeekListener(this);

	private SeekBar.OnSeekBarChangeListener volumeListener = new VolumeSeekListener(this);

	/**
	 * Finds every control under root by id. The pause button, seek bars and current-time view are
	 * null-checked. The volume, quality, download, back, title and buffering views are used
	 * directly, so the layout must contain them. The title is filled only when mediaInfo is given.
	 */
	public VideoController(Context context, View root, MusicItem mediaInfo) {
		new RewindClickListener(this);
		new ForwardClickListener(this);
		rootView = root;
		this.context = context;
		this.mediaInfo = mediaInfo;
		// 播放暂停
		pauseButton = (ImageButton) rootView.findViewById(R.id.video_pause);
		if (pauseButton != null) {
			pauseButton.requestFocus();
			pauseButton.setOnClickListener(playPauseListener);
		}
		// 其他按钮
		volumeButton = (ImageButton) rootView.findViewById(R.id.video_vol);
		downloadButton = (ImageButton) rootView.findViewById(R.id.video_download);
		backButton = (ImageView) rootView.findViewById(R.id.video_controll_back);
		qualityLiButton = (Button) rootView.findViewById(R.id.video_qulity_LI);
		qualityHdButton = (Button) rootView.findViewById(R.id.video_qulity_HD);
		qualitySdButton = (Button) rootView.findViewById(R.id.video_qulity_SD);
		qualityButton = (Button) rootView.findViewById(R.id.video_qulity);
		titleView = (TextView) rootView.findViewById(R.id.video_controll_title);
		if (this.mediaInfo != null) {
			titleView.setText(this.mediaInfo.getTitle());
		}
		volumeButton.setOnClickListener(controlClickListener);
		qualityLiButton.setOnClickListener(controlClickListener);
		qualityHdButton.setOnClickListener(controlClickListener);
		qualitySdButton.setOnClickListener(controlClickListener);
		qualityButton.setOnClickListener(controlClickListener);
		downloadButton.setOnClickListener(controlClickListener);
		backButton.setOnClickListener(controlClickListener);

		qualityLayout = (LinearLayout) rootView.findViewById(R.id.video_quality_layout);
		progressBar = (SeekBar) rootView.findViewById(R.id.video_progress);
		volumeBar = (VerticalSeekBar) rootView.findViewById(R.id.video_vol_progress);
		if (progressBar != null) {
			if (progressBar instanceof SeekBar) {
				SeekBar seeker = progressBar;
				seeker.setOnSeekBarChangeListener(progressListener);
			}
			// Per-mille scale lets syncProgress map any duration onto the bar: 30 s into a 120 s
			// video gives 250.
			progressBar.setMax(1000);
			progressBar.setProgress(0);
		}
		if (volumeBar != null) {
			if (volumeBar instanceof VerticalSeekBar) {
				VerticalSeekBar seeker = volumeBar;
				seeker.setOnSeekBarChangeListener(volumeListener);
			}
			volumeBar.setMax(1000);
		}

		bufferingBar = (ProgressBar) rootView.findViewById(R.id.video_buffer);
		// The buffering spinner starts hidden.
		bufferingBar.setVisibility(View.GONE);

		durationView = (TextView) rootView.findViewById(R.id.video_time);
		currentTimeView = (TextView) rootView.findViewById(R.id.video_time_current);
		if (currentTimeView != null) {
			currentTimeView.setText("00:00");
		}

		backgroundLayout = (LinearLayout) rootView.findViewById(R.id.video_bk);
		headLayout = (LinearLayout) rootView.findViewById(R.id.video_controll_head);
		contentLayout = (RelativeLayout) rootView.findViewById(R.id.video_controll_content);
		formatBuilder = new StringBuilder();
		formatter = new Formatter(formatBuilder, Locale.getDefault());
	}

	private void updateControls() {
		try {
			if (pauseButton != null) {
				player.canPause();
			}
		} catch (IncompatibleClassChangeError ex) {
		}
	}

	/** 隐藏控制器 */
	public final void hide() {
		// Does nothing when the controls are already hidden. Otherwise it stops the progress
		// refresh loop (what 2) and starts the slide-out animations. Hiding the background and
		// quality menu waits for the bottom animation to end. An IllegalArgumentException is only
		// logged, and controlsVisible becomes false either way.
		if (controlsVisible) {
			try {
				handler.removeMessages(2);
				Animation hideTopAnimation = AnimationUtils
						.loadAnimation(context, R.anim.v4_cbrt_dialog_push_top_out);
				Animation hideBottomAnimation = AnimationUtils.loadAnimation(context,
						R.anim.v4_cbrt_dialog_push_bottom_out);
				headLayout.startAnimation(hideTopAnimation);
				contentLayout.startAnimation(hideBottomAnimation);
				hideBottomAnimation.setAnimationListener(new HideAnimationListener(this));
			} catch (IllegalArgumentException ex) {
				Log.w("MediaController", "already removed");
			}
			controlsVisible = false;
		}
	}

	/** Show the controller on screen. It will go away automatically after {@code timeout} milliseconds of inactivity. */
	public final void show(int timeout) {
		// When hidden, progress is synced first so the bars already show current values as they
		// slide in. The background is then made visible and the slide-in animations are started.
		if (!controlsVisible) {
			syncProgress();
			if (pauseButton != null) {
				pauseButton.requestFocus();
			}
			updateControls();
			backgroundLayout.setVisibility(View.VISIBLE);
			Animation topAnimation = AnimationUtils.loadAnimation(context,
					R.anim.v4_cbrt_dialog_push_top_in);
			Animation bottomAnimation = AnimationUtils.loadAnimation(context,
					R.anim.v4_cbrt_dialog_push_bottom_in);
			headLayout.startAnimation(topAnimation);
			contentLayout.startAnimation(bottomAnimation);
			controlsVisible = true;
		}
		// The steps from here run even when the controls are already showing. They refresh the
		// play icon and kick the refresh loop. A nonzero timeout replaces any pending hide with
		// one timeout ms away; with 0, an already queued hide stays. ProgressSeekListener passes
		// 3600000, which keeps the controls up for an hour while a bar is dragged.
		updatePlayButton();
		handler.sendEmptyMessage(2);
		Message msg = handler.obtainMessage(1);
		if (timeout != 0) {
			handler.removeMessages(1);
			handler.sendMessageDelayed(msg, timeout);
		}
	}

	/**
	 * Call before show or any button click, since those paths use player without a null check; the
	 * play icon is refreshed straight away.
	 */
	public final void setMediaPlayer(PlaybackControl player) {
		this.player = player;
		updatePlayButton();
	}

	/**
	 * Enables or disables the pause button, both bars and the volume button together, skipping any
	 * that were not found in the layout.
	 */
	public final void setEnabled(boolean enabled) {
		if (pauseButton != null) {
			pauseButton.setEnabled(enabled);
		}
		if (progressBar != null) {
			progressBar.setEnabled(enabled);
		}
		if (volumeBar != null) {
			volumeBar.setEnabled(enabled);
		}
		if (volumeButton != null) {
			volumeButton.setEnabled(enabled);
		}
		updateControls();
	}

	/**
	 * Drops milliseconds and switches to H:MM:SS only from one hour up: 3725000 ms gives
	 * "1:02:05", 65000 ms gives "01:05".
	 */
	public String formatTime(int timeMs) {
		int totalSeconds = timeMs / 1000;

		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		formatBuilder.setLength(0);
		return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
				: formatter.format("%02d:%02d", minutes, seconds).toString();
	}

	// 刷新音量控制条和音量按钮
	public final void updateVolumeBar() {

		// Maps system volume onto the bar's 0–1000 scale: 7 of 15 gives 466. A position of 0 shows
		// the mute icon. When the maximum volume is 0 or less, the bar position and icon are left
		// alone.
		int currentVolume = CommonUtils.getCurrentVolume(context);
		int maxVolume = CommonUtils.getMaxVolume(context);

		if (volumeBar != null) {
			volumeBar.setVisibility(View.VISIBLE);
			if (maxVolume > 0) {
				long pos = 1000L * currentVolume / maxVolume;
				volumeBar.setProgressAndThumb((int) pos);
				if (pos == 0) {
					volumeButton.setImageResource(R.drawable.v46_mv_btn_mute);
				} else {
					volumeButton.setImageResource(R.drawable.v46_mv_btn_sound);
				}
			}
			// Replacing any pending hide (what 5) means the bar disappears one second after the
			// latest call, not the first.
			handler.removeMessages(5);
			handler.sendEmptyMessageDelayed(5, 1000L);
		}
	}

	/** 刷新状态条和音量条 */
	int syncProgress() {
		// Returns the player's position in ms, or 0 when there is no player or the user is
		// seeking; the refresh loop uses the return value to time its next run.
		int position = 0;
		if (player == null || seeking) {
			return 0;
		}
		// 实时更新当前播放的位置
		position = player.getCurrentPositionMedia();
		if (position > 0) {
			lastPosition = position;
		}

		// 更新总时长
		int tmpDuration = player.getDurationMedia();
		if (tmpDuration > 0) {
			duration = tmpDuration;
		}

		int currentVolume = CommonUtils.getCurrentVolume(context);
		int maxVolume = CommonUtils.getMaxVolume(context);

		// 更新状态条 当前位置/总时长=percent/1000
		if (progressBar != null) {
			if (tmpDuration > 0) {
				// Position scaled to per-mille of duration: 45000 of 180000 ms gives 250. Long
				// math avoids overflow before the division.
				long pos = 1000L * position / tmpDuration;
				if (updateProgress) {
					// The progress views change only while updateProgress is true. The very first
					// such update writes 0 and "00:00" instead of the real position. firstUpdate
					// is never set back within this class, so this happens once per controller.
					if (firstUpdate) {
						firstUpdate = false;
						progressBar.setProgress(0);
						if (currentTimeView != null) {
							currentTimeView.setText(formatTime(0));
						}
					} else {
						progressBar.setProgress((int) pos);
						if (currentTimeView != null) {
							currentTimeView.setText(formatTime(position));
						}
					}
					// Uses the stored duration rather than this call's reading, so the label only
					// ever shows a positive value.
					if (durationView != null && duration > 0) {
						durationView.setText(formatTime(duration));
					}
				}
			}
			player.getBufferPercentageMedia();
		}
		// 更新音量条和音量喇叭
		if (volumeBar != null) {
			// While volume is available, the bar is moved to per-mille of the maximum, and message
			// 3 (mute icon) or 4 (sound icon) is queued. Then a second 3 or 4 is queued based on
			// the raw volume being zero. The handler processes these in order, so the raw-volume
			// message decides the final icon.
			if (player.isVolumeAvailable()) {
				volumeBar.setVisibility(View.VISIBLE);
				if (maxVolume > 0) {
					long pos = 1000L * currentVolume / maxVolume;
					volumeBar.setProgressAndThumb((int) pos);
					if (pos == 0) {
						handler.sendEmptyMessage(3);
					} else {
						handler.sendEmptyMessage(4);
					}
				}
			}
			if (currentVolume == 0) {
				handler.sendEmptyMessage(3);
			} else {
				handler.sendEmptyMessage(4);
			}
		}
		return position;
	}

	// 隐藏音量控制条
	public final void hideVolumeBar(int delayMillis) {

		volumeBar.setVisibility(View.INVISIBLE);
	}

	// 根据当前画质情况，设置三个画质的勾勾显示不显示
	void updateQualityButtons() {
		// All three highlights are cleared first, so only the current quality is marked. The
		// marked button also gets its width from a dimen resource, and the menu button's label
		// shows that quality's name. A quality outside 1–3 leaves all three unmarked and the label
		// unchanged.
		qualityLiButton.setBackgroundResource(R.drawable.transparent);
		qualitySdButton.setBackgroundResource(R.drawable.transparent);
		qualityHdButton.setBackgroundResource(R.drawable.transparent);

		switch (quality) {
		case 1:// 流畅
			qualityLiButton.setBackgroundResource(R.drawable.v46_base_item_btn_select_orange_bk);
			qualityLiButton.getLayoutParams().width = context.getResources()
					.getDimensionPixelSize(R.dimen.v46_mv_quality_width);
			qualityButton.setText("流畅");
			break;
		case 2:// 标清
			qualitySdButton.setBackgroundResource(R.drawable.v46_base_item_btn_select_orange_bk);
			qualitySdButton.getLayoutParams().width = context.getResources()
					.getDimensionPixelSize(R.dimen.v46_mv_quality_width);
			qualityButton.setText("标清");
			break;
		case 3:// 高清
			qualityHdButton.setBackgroundResource(R.drawable.v46_base_item_btn_select_orange_bk);
			qualityHdButton.getLayoutParams().width = context.getResources()
					.getDimensionPixelSize(R.dimen.v46_mv_quality_width);
			qualityButton.setText("高清");
			break;
		}
	}

	/**
	 * Only records the quality and redraws the menu; switching the stream is done separately
	 * through QualitySwitcher.switchQuality.
	 */
	public final void setQuality(int quality) {
		this.quality = quality;
		updateQualityButtons();
	}

	// 改变播放/暂停的按钮
	void updatePlayButton() {
		// Returns early when the layout lacks the background or the pause button. Otherwise it
		// shows the pause image while playing and the play image while paused.
		if (backgroundLayout == null || pauseButton == null) {
			return;
		}
		pauseButton.requestFocus();
		if (player.isPlaying2()) {
			pauseButton.setBackgroundResource(R.drawable.v46_mv_btn_pause);
		} else {
			pauseButton.setBackgroundResource(R.drawable.v46_mv_btn_play);
		}
	}

}
