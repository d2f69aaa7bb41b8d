/*
 * Loads a local audio file, shows its waveform with two draggable markers that bound a selection,
 * plays that selection and hands the chosen span to a background save. onCreate builds the views,
 * schedules playbackTask, and for any source other than "record" shows a loading dialog and starts
 * two threads, one for the MediaPlayer and one for the SoundFile. onSoundFileLoaded then attaches
 * the sound to the waveform and sets the first selection. Positions are kept in waveform pixels
 * and converted to milliseconds or seconds through WaveformView. updateDisplay is the shared
 * redraw step: it moves the playhead, scrolls the view and places both markers. The public static
 * accessors expose the private fields to code outside the class.
 */
package cn.com.wo.v45.edit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.wo.activity.WoBaseActivity;
import cn.com.wo.v4.player.PlayerController;
import cn.com.wo.v45.recoder.MusicRecordActivity;

import com.iflytek.womusicclient.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;

import unnamed.AppPaths;
import unnamed.AudioLoadThread;
import unnamed.EditInitRunnable;
import unnamed.FinishOnClickListener2;
import unnamed.LoadingDialog2;
import unnamed.LocalSong;
import unnamed.MarkerListener;
import unnamed.MediaPlayerLoadThread;
import unnamed.MusicEditCancelCheck;
import unnamed.PlaybackCompletionListener;
import unnamed.ProgressSyncRunnable;
import unnamed.RecordResultDismissListener;
import unnamed.SaveAudioThread;
import unnamed.SoundFile;
import unnamed.ViewRefreshRunnable;
import unnamed.ViewUtils;
import unnamed.WaveformListener;

/**
 * Editor activity for cutting audio. The UI consists of the WaveformView,
 * play and finish buttons, and two MarkerViews. This class is also
 * responsible for loading the sound file and handling user actions.
 */
public class MusicEditActivity extends WoBaseActivity implements View.OnClickListener, MarkerListener, WaveformListener {
	/**
	 * When true and both byte offsets are valid, startPlayback gives MediaPlayer only the selected
	 * byte range instead of the whole file; onCreate sets it false before loading starts.
	 */
	private boolean useFileSubset;
	/**
	 * True between onStartDrag and onEndDrag; while set, updateDisplay neither flings nor eases
	 * the scroll, and clampTargetOffset changes nothing.
	 */
	private boolean userDragging;
	/**
	 * The playback window in milliseconds; updateDisplay pauses once the current position reaches
	 * playEndMs.
	 */
	private int playStartMs;
	private int playEndMs;
	/**
	 * Milliseconds added to MediaPlayer's position to get the position in the whole file; it is
	 * nonzero only after a byte-range load succeeds.
	 */
	private int seekOffsetMs;
	private boolean playing;
	private MediaPlayer player;
	private boolean loading;
	private Context context;
	private Handler handler;
	private WaveformView waveform;
	private MarkerView startMarker;
	private MarkerView endMarker;
	private LinearLayout playButton;
	private LinearLayout finishButton;
	private String sourceUrl;
	private LocalSong musicItem;
	private File sourceFile;
	private SoundFile soundFile;
	private LoadingDialog2 progressDialog;
	private TextView playIcon;
	private boolean markerTouched;
	/**
	 * Measured width of the waveform view, refreshed in onSoundFileLoaded and onWaveformDrawn;
	 * half of it centres the scroll targets.
	 */
	private int viewWidth;
	/**
	 * Waveform length in pixels from getMaxPos, used as the right bound for scrolling and for
	 * playback past the end marker.
	 */
	private int waveformWidth;
	/**
	 * Selection bounds in waveform pixels; onMarkerMoved keeps startPixel <= endPixel.
	 */
	private int startPixel;
	private int endPixel;
	private int lastStartPixel;
	private int lastEndPixel;
	/**
	 * Current scroll position; updateDisplay moves it toward offsetGoal, or by flingVelocity while
	 * a fling decays.
	 */
	private int offset;
	private int offsetGoal;
	private int flingVelocity;
	private float density;
	/**
	 * Vertical gap for the markers, 40 dp converted to pixels in setupViews, e.g. 80 px at density
	 * 2.0.
	 */
	private int markerBottomOffset;
	private String cutOutputPath = AppPaths.baseDir + "cuted.mp3";
	
	/**
	 * Multiplied by the screen density in setupViews, so at density 2.0 a marker is 40 px square.
	 */
	private int markerSizePx = 20;// marker宽高

	public MusicEditActivity() {
		String recordPath = AppPaths.baseDir + "recording.mp3";
	}

	/**
	 * First posted from onCreate 100 ms after setup.
	 */
	private Runnable playbackTask = new ProgressSyncRunnable(this);

	public static int setLastStartPixel(MusicEditActivity activity, int value) {
		activity.lastStartPixel = value;
		return value;
	}

	public static MediaPlayer setPlayer(MusicEditActivity activity, MediaPlayer player) {
		activity.player = player;
		return player;
	}

	public static MarkerView getStartMarker(MusicEditActivity activity) {
		return activity.startMarker;
	}

	public static SoundFile setSoundFile(MusicEditActivity activity, SoundFile soundFile) {
		activity.soundFile = soundFile;
		return soundFile;
	}

	/**
	 * Sets offsetGoal so that the view's centre stays on the waveform. The upper bound is checked
	 * first and then the lower bound. For example, with viewWidth 400 and waveformWidth 1000, a
	 * target of 900 puts the centre at 1100, so the goal becomes 800; a target of -50 becomes 0.
	 * The call does nothing while the user is dragging.
	 */
	private void clampTargetOffset(int targetOffset) {
		if (userDragging)
			return;
		offsetGoal = targetOffset;
		int center = offsetGoal + viewWidth / 2;
		if (center > waveformWidth)
			offsetGoal = (waveformWidth - viewWidth / 2);
		int goal = offsetGoal;
		if (goal < 0)
			offsetGoal = 0;
	}

	/**
	 * Only counts the error: it reads "error_count" from the activity's private preferences, adds
	 * one and writes it back synchronously with commit.
	 */
	public static void handleFatalError(MusicEditActivity activity,
			CharSequence title, CharSequence message, Exception e) {
		Log.i("Ringdroid", "handleFatalError");
		SharedPreferences preferences = activity.getPreferences(0);
		int errorCount = preferences.getInt("error_count", 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("error_count", errorCount + 1);
		editor.commit();
	}

	public static boolean setUseFileSubset(MusicEditActivity activity, boolean value) {
		activity.useFileSubset = value;
		return value;
	}

	public static float getDensity(MusicEditActivity activity) {
		return activity.density;
	}

	public static int setLastEndPixel(MusicEditActivity activity, int value) {
		activity.lastEndPixel = value;
		return value;
	}

	/**
	 * Toggles playback. If audio is playing it pauses; otherwise it plays from offsetPixel. Any
	 * playback held by the shared PlayerController is paused first.
	 */
	private synchronized void startPlayback(final int offsetPixel) {
		PlayerController.getInstance(this).pausePlayback();
		if (playing) {
			pausePlayback();
		} else {
			if (player == null) {
				return;
			}
			try {
				Drawable drawable = getResources().getDrawable(R.drawable.v4_music_item_pause_yellow_icon);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
				playIcon.setCompoundDrawables(drawable, null, null, null);
				// Picks the stop point. Starting before the start marker plays up to the start
				// marker; starting after the end marker plays to the end of the waveform;
				// otherwise playback runs to the end marker.
				playStartMs = waveform.pixelsToMillis(offsetPixel);

				if (offsetPixel < startPixel) {
					playEndMs = waveform.pixelsToMillis(startPixel);
				} else {
					if (offsetPixel > endPixel) {
						playEndMs = waveform.pixelsToMillis(waveformWidth);
					} else {
						playEndMs = waveform.pixelsToMillis(endPixel);
					}
				}
				seekOffsetMs = 0;
				// The window is converted from milliseconds to seconds and then back to pixels,
				// because getSeekableByteOffset takes a pixel position.
				double startSec = playStartMs * 0.001;
				double endSec = playEndMs * 0.001;
				int startByte = this.soundFile.getSeekableByteOffset(waveform
						.secondsToPixels(startSec));
				int endByte = this.soundFile
						.getSeekableByteOffset(waveform.secondsToPixels(endSec));
				// Subset playback hands MediaPlayer only the bytes from startByte to endByte, so
				// its position 0 corresponds to playStartMs; seekOffsetMs records that shift so
				// updateDisplay can add it back. If the subset fails, the whole file is loaded and
				// the shift returns to 0.
				if ((useFileSubset) && (startByte >= 0) && (endByte >= 0)) {
					FileInputStream subsetInputStream = null;
					try {
						player.reset();
						player.setAudioStreamType(AudioManager.STREAM_MUSIC);
						subsetInputStream = new FileInputStream(
								this.sourceFile.getAbsolutePath());
						player.setDataSource(subsetInputStream.getFD(),
								startByte, endByte - startByte);
						player.prepare();
						seekOffsetMs = playStartMs;
					} catch (Exception exception) {
						System.out
								.println("Exception trying to play file subset");
						player.reset();

						player.setAudioStreamType(AudioManager.STREAM_MUSIC);
						player.setDataSource(this.sourceFile.getAbsolutePath());
						player.prepare();
						seekOffsetMs = 0;
					} finally {
						if (subsetInputStream != null) {
							try {
								subsetInputStream.close();
							} catch (Exception ignored) {
							}
						}
					}
				}
				player.setOnCompletionListener(new PlaybackCompletionListener(
						this));
				playing = true;
				// A zero shift means MediaPlayer holds the whole file, so it must seek to the
				// window start itself. After a successful byte-range load, position 0 is already
				// playStartMs.
				if (seekOffsetMs == 0) {
					player.seekTo(playStartMs);
				}
				player.start();
				updateDisplay();
			} catch (Exception exception) {
				CharSequence message = getResources().getText(R.string.play_error);
				CharSequence title; 
				if (exception != null) {
					Log.e("Ringdroid", "Error: " + message);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					exception.printStackTrace(new PrintWriter(baos, true));
					Log.e("Ringdroid", baos.toString());
					title = getResources().getText(R.string.alert_title_failure);
					setResult(RESULT_CANCELED, new Intent());
				} else {
					Log.i("Ringdroid", "Success: " + message);
					title = getResources().getText(R.string.alert_title_success);
				}
				
				new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.alert_ok_button, new FinishOnClickListener2(this))
				.setCancelable(false).show();
			}
		}
	}

	public static WaveformView getWaveform(MusicEditActivity activity) {
		return activity.waveform;
	}

	/**
	 * Inflates the layout and wires the buttons, the waveform and the marker listeners. It resets
	 * waveformWidth and the last-pixel fields, and reattaches soundFile when one is already
	 * loaded, which is the case when onConfigurationChanged calls it.
	 */
	private void setupViews() {
		setContentView(R.layout.v45_music_edit_layout);
		initTopBar();
		radioImageView.setVisibility(View.VISIBLE);
		titleTextView.setText("裁剪");

		playButton = (LinearLayout) findViewById(R.id.v45_music_edit_play);
		playIcon = (TextView) findViewById(R.id.v45_music_edit_play_img);
		finishButton = (LinearLayout) findViewById(R.id.v45_music_edit_finish);
		playButton.setOnClickListener(this);
		finishButton.setOnClickListener(this);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		float density = displayMetrics.density;
		this.density = density;
		this.markerBottomOffset = ((int) (40.0F * density));
		markerSizePx *= density;

		waveform = (WaveformView) findViewById(R.id.v45_music_edit_waveform);
		waveform.setListener(this);

		this.waveformWidth = 0;
		this.lastStartPixel = -1;
		this.lastEndPixel = -1;
		if (this.soundFile != null) {
			this.waveform.setSoundFile(this.soundFile);
			this.waveform.setDensity(this.density);
			this.waveformWidth = this.waveform.getMaxPos();
		}

		startMarker = ((MarkerView) findViewById(R.id.v45_music_edit_startmarker));
		startMarker.setListener(this);
		startMarker.setAlpha(255);
		startMarker.setFocusable(true);
		startMarker.setFocusableInTouchMode(true);

		endMarker = (MarkerView) findViewById(R.id.v45_music_edit_endmarker);
		endMarker.setListener(this);
		endMarker.setAlpha(255);
		endMarker.setFocusable(true);
		endMarker.setFocusableInTouchMode(true);
		updateDisplay();
	}

	public static void refreshDisplay(MusicEditActivity activity) {
		activity.updateDisplay();
	}

	/**
	 * Runs in three phases. While playing, it moves the playhead and aims the scroll goal so the
	 * playhead is centred. When not dragging, it applies either a fling or easing. Finally it
	 * pushes the selection and offset to the waveform and positions the markers.
	 */
	private synchronized void updateDisplay() {
		if (playing) // 如果处于播放状态，先更新偏移量
		{
			// Adding seekOffsetMs turns a byte-range position back into a position in the whole
			// file.
			int currPlaySecond = player.getCurrentPosition() + seekOffsetMs;
			int currPlayPoint = waveform.millisToPixels(currPlaySecond);
			waveform.setPlayback(currPlayPoint);
			clampTargetOffset(currPlayPoint - viewWidth / 2);// 到头了的话就要马上停止了
			if (currPlaySecond >= playEndMs) {
				pausePlayback();

			}
		}
		if (!userDragging) // 如果不是在拖动滚动
		{
			if (flingVelocity != 0) // 如果Velocity不等于0
			{
				// Each call moves the offset by velocity/30 and brings the velocity 80 closer to
				// zero. For example, 400 moves 13 px and leaves 320, then 320 moves 10 px and
				// leaves 240. Hitting either scroll bound stops the fling at once.
				int prevVal = flingVelocity;
				int delta = flingVelocity / 30;
				if (flingVelocity > 80) {
					flingVelocity -= 80;
				} else if (flingVelocity < -80) {
					flingVelocity += 80;
				} else {
					flingVelocity = 0;
				}
				this.offset += delta;
				int center = this.offset + viewWidth / 2;
				if (center > this.waveformWidth) {
					offset = waveformWidth - viewWidth / 2;
					flingVelocity = 0;
				}
				if (offset < 0) {
					offset = 0;
					flingVelocity = 0;
				}
				offsetGoal = offset;
			} else {
				// Easing covers a tenth of the remaining distance when more than 10 px remain,
				// otherwise 1 px. For example, a gap of 55 moves 5 px; because of integer
				// division, a gap of 15 moves 1 px.
				int offsetDelta = offsetGoal - offset;
				if (offsetDelta > 10)
					offsetDelta /= 10;
				else if (offsetDelta > 0)
					offsetDelta = 1;
				else if (offsetDelta < -10)
					offsetDelta = offsetDelta / 10;
				else if (offsetDelta < 0) {
					offsetDelta = -1;
				}
				offset += offsetDelta;
			}
		}
		waveform.setParameters(startPixel, endPixel, offset);
		waveform.invalidate();

		// Subtracting half the marker's width centres each marker horizontally on its selection
		// pixel.
		int startX = startPixel
				- startMarker.getWidth() / 2;
		int endX = endPixel - endMarker.getWidth()
				/ 2;
		// The y position is measured up from the waveform's bottom by markerBottomOffset plus the
		// waveform's own bottomOffset.
		startMarker.setLayoutParams(new AbsoluteLayout.LayoutParams(
				markerSizePx, markerSizePx, startX, waveform
						.getMeasuredHeight()
						- markerBottomOffset - waveform.bottomOffset

		));
		endMarker.setLayoutParams(new AbsoluteLayout.LayoutParams(
				markerSizePx, markerSizePx, endX, waveform
						.getMeasuredHeight()
						- markerBottomOffset - waveform.bottomOffset));
	}

	public static boolean isLoading(MusicEditActivity activity) {
		return activity.loading;
	}

	public static File getSourceFile(MusicEditActivity activity) {
		return activity.sourceFile;
	}

	// 暂停播放并清除波形上的播放位置。
	private synchronized void pausePlayback() {
		if (player != null && player.isPlaying()) {
			player.pause();
			Drawable drawable = getResources().getDrawable(R.drawable.v4_music_item_play_yellow_icon);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			playIcon.setCompoundDrawables(drawable, null, null, null);

		}
		// The playing flag and the playhead are cleared even when no player exists, so
		// updateDisplay stops tracking playback.
		waveform.setPlayback(-1);
		playing = false;
	}

	public static Handler getHandler(MusicEditActivity activity) {
		return activity.handler;
	}

	public static SoundFile getSoundFile(MusicEditActivity activity) {
		return activity.soundFile;
	}

	public static LoadingDialog2 getProgressDialog(MusicEditActivity activity) {
		return activity.progressDialog;
	}

	/**
	 * Resets all scroll and fling state and reads the view and waveform widths before computing
	 * the first selection, so updateDisplay starts from a known state.
	 */
	public static void onSoundFileLoaded(MusicEditActivity musicEditActivity) {
		musicEditActivity.waveform.setSoundFile(musicEditActivity.soundFile);
		musicEditActivity.waveform.setDensity(musicEditActivity.density);
		musicEditActivity.viewWidth = musicEditActivity.waveform
				.getMeasuredWidth();
		musicEditActivity.waveformWidth = musicEditActivity.waveform
				.getMaxPos();
		musicEditActivity.lastStartPixel = -1;
		musicEditActivity.lastEndPixel = -1;
		musicEditActivity.userDragging = false;
		musicEditActivity.offset = 0;
		musicEditActivity.offsetGoal = 0;
		musicEditActivity.flingVelocity = 0;
		// Initial selection: start at twice margin and end at twice start. For example,
		// margin 10 gives 20 and 40. The clamps keep start <= end and start >= 0.
		musicEditActivity.startPixel = musicEditActivity.waveform.margin * 2;
		musicEditActivity.endPixel = musicEditActivity.startPixel * 2;
		if (musicEditActivity.startPixel > musicEditActivity.endPixel) {
			musicEditActivity.startPixel = musicEditActivity.endPixel - 1;
		}
		if (musicEditActivity.startPixel < 0) {
			musicEditActivity.startPixel = 0;
		}
		musicEditActivity.updateDisplay();
	}

	public static int getStartPixel(MusicEditActivity activity) {
		return activity.startPixel;
	}

	public static int getLastStartPixel(MusicEditActivity activity) {
		return activity.lastStartPixel;
	}

	public static int getEndPixel(MusicEditActivity activity) {
		return activity.endPixel;
	}

	public static int getLastEndPixel(MusicEditActivity activity) {
		return activity.lastEndPixel;
	}

	public static Runnable getPlaybackTask(MusicEditActivity activity) {
		return activity.playbackTask;
	}

	public static TextView getPlayIcon(MusicEditActivity activity) {
		return activity.playIcon;
	}

	public static void pausePlayer(MusicEditActivity activity) {
		activity.pausePlayback();
	}

	public static String getCutOutputPath(MusicEditActivity activity) {
		return activity.cutOutputPath;
	}

	public static LocalSong getMusicItem(MusicEditActivity activity) {
		return activity.musicItem;
	}

	@Override
	public final void onStartDrag() {
		this.userDragging = true;
	}

	@Override
	public final void onMarkerFocus(MarkerView marker) {
		this.markerTouched = false;
		if (marker == this.startMarker) {
			clampTargetOffset(this.startPixel - this.viewWidth / 2);
		} else {
			clampTargetOffset(this.endPixel - this.viewWidth / 2);
		}
		this.handler.postDelayed(new ViewRefreshRunnable(this), 100L);
	}

	@Override
	public final void onMarkerMoved(MarkerView marker,
			float position) {
		// 重新计算marker的pixel位置
		int width = this.waveform.getMeasuredWidth();

		// Positions inside the left or right margin are ignored so markers stay over the
		// drawable waveform.
		if (((int) position < this.waveform.margin)
				|| ((int) position + this.waveform.margin > width)) {
			return;
		}
		if (marker == this.startMarker) {
			this.startPixel = ((int) position);
			if (this.startPixel > this.endPixel) {
				this.startPixel = this.endPixel;
			}
		} else {
			this.endPixel = ((int) position);
			if (this.endPixel < this.startPixel) {
				this.endPixel = this.startPixel;
			}

		}
		// Enforce maximum cutting duration when it fits the view
		int durationPixels = waveform.secondsToMaxPixels(48.0); //最大时长
		int resultPixels=waveform.getMeasuredWidth() - waveform.margin * 2;
		if(durationPixels <= resultPixels)
		{
			int offset = endPixel - startPixel - durationPixels;
			if (offset > 0) {
			    if (marker == startMarker) {
			        endPixel -= offset;
			    } else {
			        startPixel += offset;
			    }
			}
		}
		// 更新当前marker位置
		if (this.playing) {
			pausePlayback();
		} else {
			this.waveform.setParameters(this.startPixel, this.endPixel, 0);
			updateDisplay();
			ViewUtils.sleep(10);
		}
	}

	@Override
	public final void onEndDrag() {
		this.userDragging = false;
	}

	@Override
	public final void onWaveformDrawn() {
		// Another updateDisplay is requested only while the scroll is still easing toward
		// offsetGoal, audio is playing or a fling is decaying.
		this.viewWidth = this.waveform.getMeasuredWidth();
		if (this.offsetGoal != this.offset)
			updateDisplay();
		else {
			if (this.playing) {
				updateDisplay();
			} else if (this.flingVelocity != 0) {
				updateDisplay();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.v45_music_edit_play: {
			startPlayback(this.startPixel);
			break;
		}
		case R.id.v45_music_edit_finish: {
			// The selection is converted to seconds, the end is extended by 0.5 s, and both are
			// converted back to pixels for SaveAudioThread. A cancel-proof saving dialog stays up,
			// and its dismissal is handled by RecordResultDismissListener.
			double startTime = waveform.pixelsToSeconds(startPixel);
			double endTime = waveform.pixelsToSeconds(endPixel);
			endTime += 0.5;
			final int startBound = waveform.secondsToPixels(startTime);
			final int endBound = waveform.secondsToPixels(endTime);
			progressDialog = new LoadingDialog2(this);
			progressDialog.setMessage(getResources().getString(R.string.progress_dialog_saving));
			progressDialog.setCancelable(false);
			progressDialog.dialog.show();
			new SaveAudioThread(this, startBound, endBound).start();
			progressDialog.setOnDismissListener(new RecordResultDismissListener(this));
			break;
		}
		default:
			break;
		}
	}
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        waveform.getZoomLevel();
        super.onConfigurationChanged(newConfig);
        // setupViews rebuilds the layout and reattaches any loaded sound; EditInitRunnable is
        // posted 500 ms later.
        setupViews();
        handler.postDelayed(new EditInitRunnable(this), 500L);
    }

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		player = null;
		playing = false;
		final Intent intent = getIntent();
		if (intent != null) {
			// The song comes in as a serialized extra, and its URL selects the source; the value
			// "record" skips all loading.
			musicItem=(LocalSong) intent.getSerializableExtra(MusicRecordActivity.EXTRA_MUSIC_INFO);
			sourceUrl = musicItem.getUrl();
		}
		soundFile = null;
		markerTouched = false;
		
		handler = new Handler();
		setupViews();
		
		handler.postDelayed(playbackTask, 100);
		
		if(!sourceUrl.equals("record"))
		{
			sourceFile = new File(sourceUrl);
			long loadingLastUpdateTime = System.currentTimeMillis();
			long loadingStartTime = System.currentTimeMillis();
			// The loading flag and dialog are set up before either loader thread starts, so both
			// threads see them.
			loading = true;
			progressDialog = new LoadingDialog2(context);
			progressDialog.setMessage("温馨提示");
			progressDialog.setCancelable(false);
			progressDialog.dialog.show();

			MusicEditCancelCheck loadingCancelCheck = new MusicEditCancelCheck(this);
			useFileSubset = false;

			// 这两个线程需要考虑下，到底哪个先加载完
			MediaPlayerLoadThread mediaPlayerLoadThread = new MediaPlayerLoadThread(this);
			// The two loaders run at the same time, and either one may finish first.
			mediaPlayerLoadThread.start();

			AudioLoadThread audioLoadThread = new AudioLoadThread(this, loadingCancelCheck);
			audioLoadThread.start();
		}
	}

	@Override
	protected void onDestroy() {
		// The player is stopped if running, released and dropped before the activity is destroyed.
		if (player != null && player.isPlaying()) {
			player.stop();
		}
		if (player != null) {
			player.release();
		}
		player = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Only pauses; the player is kept for resuming and is released in onDestroy.
		if (player != null && playing) {
			pausePlayback();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
