/*
 * Runs the ringtone DIY recording screen: the user picks an accompaniment, records a take of up to
 * 48 seconds while it plays, then previews, redoes or publishes the take. Clicks go through
 * onClick into toggleRecording and togglePlayback, which drive the recorder object and a single
 * shared MediaPlayer whose state is mirrored in the playing flag. The recorder reports elapsed
 * seconds to onRecordSecond, which moves the seek bar and ends the take once maxRecordTime is
 * passed. Helper classes such as RecordActivityHandler reach the private state through the static
 * getters. onPause, and the global player entering PLAYING, both call resetRecordingState to stop
 * any take and preview.
 */
package cn.com.wo.v45.recoder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.wo.activity.WoBaseActivity;
import cn.com.wo.v4.activity.DIYCourseActivity;
import cn.com.wo.v4.activity.DIYIntrodutionActivity;
import cn.com.wo.v4.player.PlayerController;
import cn.com.wo.v45.edit.MusicChooseActivity;
import cn.com.wo.v45.edit.WaveformView;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import java.io.File;
import java.io.IOException;

import unnamed.AnimationEndListener;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import unnamed.CommonUtils;
import unnamed.DiyProtocolDialog;
import unnamed.LocalSong;
import unnamed.PlayState;
import unnamed.PlayerListener;
import unnamed.RecordActivityHandler;
import unnamed.RecordPlaybackListener;
import unnamed.ActivityStack;
import unnamed.ViewUtils;
import unnamed.AudioUploadManager;
import unnamed.AppPaths;
import unnamed.RecorderListener;

/**
 * 炫铃DIY录音页面
 */
public class MusicRecordActivity extends WoBaseActivity implements View.OnClickListener, PlayerListener, RecorderListener {

	/**
	 * Also serves as the SharedPreferences file name and as the key of the first-run flag.
	 */
	private static String TAG = "MusicRecordActivity";
	/**
	 * 选择伴奏
	 */
	public static int REQUEST_CHOOSE_MUSIC = 1;
	/**
	 * 传递 本地音乐/伴奏的信息 的Key
	 */
	public static String EXTRA_MUSIC_INFO = "musicinfo";
	/**
	 * 选中伴奏的结果码
	 */
	public static int RESULT_MUSIC_CHOSEN = 2;
	/**
	 * 返回伴奏信息的结果码
	 */
	public static int RESULT_MUSIC_SAVED = 3;

	/**
	 * Slide animations take this many milliseconds, and the fades run 1.5 times as long, which is
	 * 900 ms.
	 */
	private static int ANIMATION_DURATION = 600;

	// 布局
	private TextView titleView;
	private TextView recordButton;// 录音按钮
	private SeekBar progressSeek;
	private LinearLayout tryListenButton;
	private LinearLayout repeatButton;
	private LinearLayout finishButton;
	private MediaPlayer player;
	private ImageView listenIcon;
	private RelativeLayout recordingLayout;
	private LinearLayout finishLayout;
	private TextView timeBegin;
	private TextView timeEnd;
	private ImageView introImage;
	private ImageView holesImage;
	private TextView protocolView;
	private Context context;

	/**
	 * 用户首次进入录音页面
	 */
	private SharedPreferences prefs = null;
	/**
	 * The recorder's isRecording value is what onClick and toggleRecording compare to tell whether
	 * a press started or stopped a take.
	 */
	private AppPaths recorder = new AppPaths();
	/**
	 * Receives the what=1 and what=3 messages posted here; message 1 is removed before every
	 * progress reset so stale posts are dropped.
	 */
	private Handler playbackHandler;
	/**
	 * 当前录音时间，单位s 0~maxRecordTime
	 */
	private int currentSecond = 0;

	/**
	 * 播放的路径
	 */
	private String playPath = null;

	private String musicId = "";// 炫铃id
	private boolean firstRun = false;// 用户是否第一次进入录音页面
	/**
	 * 录音文件路径
	 */
	private String recordingPath = null;
	private String chosenPath = null;// 所选音频文件路径

	private boolean playing = false;// 是否正在播放音频

	/**
	 * Upper bound in seconds for a take and for the seek bar range. onActivityResult lowers it to
	 * the accompaniment's length, capped at 48.
	 */
	private int maxRecordTime = 48;

	/**
	 * 音频时长，单位s
	 * 
	 * @param path
	 */
	public static int getAudioDuration(Context con, String path) {
		// Duration is truncated to whole seconds, so 47,900 ms gives 47. If MediaPlayer.create
		// returns null, the exception is swallowed and 0 is returned.
		MediaPlayer mediaPlayer = MediaPlayer.create(con, Uri.fromFile(new File(path)));
		int seconds = 0;
		try {
			seconds = mediaPlayer.getDuration() / 1000;
			mediaPlayer.release();
		} catch (Exception e) {
		}
		return seconds;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Registers the screen in ActivityStack before the layout is inflated.
		ActivityStack.pushActivity(this);
		this.setContentView(R.layout.v45_music_record_layout);

		initTopBar();
		radioImageView.setVisibility(View.VISIBLE);
		titleTextView.setText("铃声DIY");
		// Init ui
		titleView = (TextView) findViewById(R.id.v45_music_record_choose_bk_music);
		recordButton = (TextView) findViewById(R.id.v45_music_record_recording);
		tryListenButton = (LinearLayout) findViewById(R.id.v45_music_record_try_listen);
		repeatButton = (LinearLayout) findViewById(R.id.v45_music_record_repeat);
		finishButton = (LinearLayout) findViewById(R.id.v45_music_record_finish);
		progressSeek = (SeekBar) findViewById(R.id.v45_music_record_progress_seek);
		// The seek bar counts seconds; it spans 48 until an accompaniment sets a shorter
		// maxRecordTime.
		progressSeek.setMax(maxRecordTime);

		protocolView = (TextView) findViewById(R.id.v45_user_protocol);
		protocolView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		listenIcon = (ImageView) findViewById(R.id.v45_music_record_icon_listen_img);
		findViewById(R.id.v45_music_record_icon_listen_text);
		recordingLayout = (RelativeLayout) findViewById(R.id.v45_music_record_recorng_layout);
		finishLayout = (LinearLayout) findViewById(R.id.v45_music_record_finish_layout);
		timeEnd = (TextView) findViewById(R.id.v45_music_record_time_end);
		timeBegin = (TextView) findViewById(R.id.v45_music_record_time_begin);
		introImage = (ImageView) findViewById(R.id.iv_diy_introdution);
		holesImage = (ImageView) findViewById(R.id.iv_record_holes);

		// 图片自适应
		DisplayMetrics metric = new DisplayMetrics();
		metric = getResources().getDisplayMetrics();
		int width = metric.widthPixels; // 屏幕宽度（像素）
		// All sizes are derived from the screen width. On a 720 px screen the intro image is
		// 720x450, the holes image 380x110 and the square record button 200x200.
		LinearLayout.LayoutParams introlp = (LinearLayout.LayoutParams) introImage.getLayoutParams();
		introlp.width = width;
		introlp.height = width * 5 / 8;
		introImage.setLayoutParams(introlp);

		int holeWidth = width * 38 / 72;
		int holeHeight = width * 11 / 72;
		RelativeLayout.LayoutParams holeslp = (RelativeLayout.LayoutParams) holesImage.getLayoutParams();
		holeslp.width = holeWidth;
		holeslp.height = holeHeight;
		holesImage.setLayoutParams(holeslp);

		int recordBtnWidth = width * 5 / 18;
		RelativeLayout.LayoutParams recordBtnlp = (RelativeLayout.LayoutParams) recordButton.getLayoutParams();
		recordBtnlp.width = recordBtnWidth;
		recordBtnlp.height = recordBtnWidth;
		recordButton.setLayoutParams(recordBtnlp);
		// Set listeners
		titleView.setOnClickListener(this);
		recordButton.setOnClickListener(this);
		tryListenButton.setOnClickListener(this);
		repeatButton.setOnClickListener(this);
		finishButton.setOnClickListener(this);
		protocolView.setOnClickListener(this);
		introImage.setOnClickListener(this);
		playbackHandler = new RecordActivityHandler(this);// 录制活动句柄
		// Listening to the global player lets onStateChanged stop this screen's audio when that
		// player starts.
		PlayerController.getInstance(context).addStateListener(this);
		// Every take is written to this one fixed path, which the preview plays back.
		recordingPath = AppPaths.baseDir + "recording.mp3";// 录音文件路径
		publishDialog = new AudioUploadManager(context);// 输入炫铃名称弹出框
		int duration = maxRecordTime;
		player = new MediaPlayer();
		prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
		// Defaults to true on the first visit; onResume clears it and persists false.
		firstRun = prefs.getBoolean(TAG, true);// 是否第一次进入

	}

	@Override
	public void onClick(View view) {
		// Any click keeps the screen on from then on, and this class never clears the flag.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		switch (view.getId()) {
		case R.id.v45_music_record_choose_bk_music:// 选择伴奏
			startActivityForResult(new Intent(context, MusicChooseActivity.class), REQUEST_CHOOSE_MUSIC);
			break;
		case R.id.iv_diy_introdution:// 查看炫铃DIY录音介绍
			startActivity(new Intent(context, DIYIntrodutionActivity.class));
			break;

		case R.id.v45_music_record_finish:
			// The publish dialog receives the chosen accompaniment's id, or an empty string if
			// none was chosen.
			publishDialog.name = musicId;
			if (!publishDialog.nameDialog.isShowing()) {
				publishDialog.nameDialog.show();
			}

			break;
		case R.id.v45_user_protocol:// 用户协议
			int height = getWindow().getAttributes().height;
			DiyProtocolDialog protocoDialog = new DiyProtocolDialog(context, height);
			protocoDialog.show();
			break;
		case R.id.v45_music_record_recording:// 录音
			// The global player is paused so that only the accompaniment sounds during the take.
			PlayerController.getInstance(this).pausePlayback();
			// The accompaniment is toggled after the recorder, only when the recorder state changed.
			// The same press starts it with a new recording and pauses it when recording stops.
			boolean wasRecording = recorder.isRecording();
			toggleRecording();
			// Example: with no take running and an accompaniment chosen, the press starts the
			// recorder, the state changes, and togglePlayback starts the accompaniment. If the
			// double-click guard or a start failure leaves the state unchanged, the accompaniment
			// is left alone.
			if (recorder.isRecording() != wasRecording && chosenPath != null && chosenPath.length() > 0) {
				playPath = chosenPath;
				togglePlayback();
			}
			break;
		case R.id.v45_music_record_try_listen:// 试听
			playPath = recordingPath;
			// Progress is cleared before toggling; startPlayback posts message 1 again only for
			// the recording.
			playbackHandler.removeMessages(1);
			progressSeek.setProgress(0);
			timeBegin.setText(WaveformView.formatTime(0));
			togglePlayback();
			if (playing) {
				listenIcon.setBackgroundResource(R.drawable.v4_music_item_pause_yellow_icon);
			} else {
				listenIcon.setBackgroundResource(R.drawable.v4_music_item_play_yellow_icon);
			}

			break;
		case R.id.v45_music_record_repeat:// 重新开始录音
			// Redo stops the preview and slides the recording layout back over the finish layout
			// with the full time range shown.
			pausePlayback();
			playbackHandler.removeMessages(1);
			animateViewSwitch(recordingLayout, finishLayout);
			progressSeek.setProgress(0);
			timeBegin.setText(WaveformView.formatTime(0));
			timeEnd.setText(WaveformView.formatTime(maxRecordTime));
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both result codes carry a LocalSong under EXTRA_MUSIC_INFO; any other result, such as a
		// cancel, is ignored.
		if (resultCode == RESULT_MUSIC_CHOSEN || resultCode == RESULT_MUSIC_SAVED) {
			// If the finish layout is showing, choosing an accompaniment returns the screen to the
			// recording layout.
			if (recordingLayout.getVisibility() == View.GONE) {// 选中了伴奏
				animateViewSwitch(recordingLayout, finishLayout);
				progressSeek.setProgress(0);
				timeBegin.setText(WaveformView.formatTime(0));
				timeEnd.setText(WaveformView.formatTime(maxRecordTime));
			}
			LocalSong musicSong = (LocalSong) data.getSerializableExtra(MusicRecordActivity.EXTRA_MUSIC_INFO);
			chosenPath = musicSong.getUrl();
			musicId = musicSong.getId();
			// A 30 s accompaniment gives a 30 s limit and a 180 s one gives 48; an unreadable file
			// gives 0.
			maxRecordTime = getAudioDuration(context, chosenPath);
			maxRecordTime = maxRecordTime > 48 ? 48 : maxRecordTime;
			timeEnd.setText(WaveformView.formatTime(maxRecordTime));
			progressSeek.setMax(maxRecordTime);
			progressSeek.setProgress(0);
			timeBegin.setText(WaveformView.formatTime(0));
			if (musicSong.getTitle() != null) {
				titleView.setText(musicSong.getTitle());
			}

		}

	}

	/**
	 * 页面切换动画
	 * 
	 * @param from
	 * @param to
	 */
	private void animateViewSwitch(final View from, final View to) {
		int width = CommonUtils.getDisplayWidth();
		// The from view slides in from the right edge while fading in. Only after that set ends,
		// its 900 ms fade being the longest part, does the to view slide off to the left and fade
		// out. AnimationEndListener receives both views.
		from.setVisibility(View.VISIBLE);

		AnimatorSet outlist = new AnimatorSet();
		AnimatorSet middlelist = new AnimatorSet();
		AnimatorSet inlist = new AnimatorSet();

		outlist.playTogether(ObjectAnimator.ofFloat(from, "translationX", width, 0).setDuration(ANIMATION_DURATION),
				ObjectAnimator.ofFloat(from, "alpha", 0f, 1f).setDuration(ANIMATION_DURATION * 3 / 2));
		middlelist.playTogether(ObjectAnimator.ofFloat(to, "translationX", 0, -width).setDuration(ANIMATION_DURATION),
				ObjectAnimator.ofFloat(to, "alpha", 1f, 0f).setDuration(ANIMATION_DURATION * 3 / 2));
		inlist.play(outlist).before(middlelist);

		inlist.addListener(new AnimationEndListener(this, from, to));
		inlist.start();
		// The to view is hidden as soon as the animation starts, not when it ends.
		to.setVisibility(View.GONE);
	}

	/**
	 * Clears the flag even if the player was not playing, so the next togglePlayback always starts
	 * playback. It is synchronized with startPlayback.
	 */
	private synchronized void pausePlayback() {
		playing = false;
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}

	/**
	 * 录音按钮按下时，改变背景
	 */
	private void setRecordButtonPressed(boolean pressed) {
		if (pressed) {
			recordButton.setBackgroundResource(R.drawable.v48_music_record_btn_record_pressed);
		} else {
			recordButton.setBackgroundResource(R.drawable.v48_music_record_btn_record);
		}
	}

	/**
	 * 切换录音，启动/终止
	 */
	private void toggleRecording() {

		// Rapid repeat presses are ignored and leave the recorder state unchanged, so onClick also
		// skips the accompaniment.
		if (ViewUtils.isDoubleClick()) {
			return;
		}

		if (!recorder.isRecording()) {
			// 录音开始
			try {
				// Progress and time labels are reset before the recorder starts. If starting
				// throws, the button keeps its unpressed background.
				progressSeek.setProgress(0);
				progressSeek.setMax(maxRecordTime);
				timeBegin.setText(WaveformView.formatTime(0));
				timeEnd.setText(WaveformView.formatTime(maxRecordTime));
				listenIcon.setBackgroundResource(R.drawable.v4_music_item_play_yellow_icon);
				recorder.startRecording();
				setRecordButtonPressed(true);
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(this, "启动录音失败，请稍后重试！", Toast.LENGTH_SHORT).show();
			}
		} else {
			// 录音结束
			try {
				recorder.stopRecording();
				setRecordButtonPressed(false);
				// Message 3 is posted half a second after the take stops, and the finish layout
				// then slides in.
				playbackHandler.sendEmptyMessageDelayed(3, 500);
				showFinishLayout();
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(this, "录音失败，请稍后重试！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 显示输出layout
	 */
	private void showFinishLayout() {
		animateViewSwitch(finishLayout, recordingLayout);
	}

	private synchronized void startPlayback() {
		// Pausing the global player first keeps the two players from sounding together.
		PlayerController.getInstance(this).pausePlayback();
		if (playPath == null || playPath.length() <= 0) {
			return;
		}
		File file = new File(playPath);
		// A missing file only shows a toast; the prepare step then throws, and the catch clears
		// playing and shows the play error.
		if (!file.exists()) {
			Toast.makeText(context, "播放文件不存在", Toast.LENGTH_SHORT).show();
		}
		try {
			playing = true;
			// reset lets the one player be reused for both the recording and the accompaniment.
			player.reset();
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setDataSource(playPath);
			player.prepare();
			// Compared by reference, so the half volume applies only when playPath holds the same
			// String object as chosenPath, which is how onClick assigns it.
			if (playPath == chosenPath) {
				player.setVolume(0.5f, 0.5f);
			}

			player.setOnCompletionListener(new RecordPlaybackListener(this));
			player.start();

			// For the recording, the seek bar range becomes its length in seconds capped at 48. A
			// 12,700 ms take gives 12, and message 1 is posted to drive progress.
			if (playPath == recordingPath) {
				playbackHandler.removeMessages(1);
				int msec = (int) (player.getDuration() / 1000.0f);// 音频时长
				int sum = msec > 48 ? 48 : msec;
				progressSeek.setProgress(0);
				progressSeek.setMax(sum);
				Message msg = playbackHandler.obtainMessage();
				msg.what = 1;
				playbackHandler.sendMessage(msg);
			} else {
				playbackHandler.removeMessages(1);
			}
		} catch (Exception e) {
			playing = false;
			Toast.makeText(this, getString(R.string.play_error), Toast.LENGTH_SHORT).show();// 打开播放错误
		}
	}

	/**
	 * These static accessors give helper classes such as the handler and listeners access to
	 * private fields.
	 */
	public static SeekBar getProgressSeek(MusicRecordActivity activity) {
		return activity.progressSeek;
	}

	public static TextView getTimeBegin(MusicRecordActivity activity) {
		return activity.timeBegin;
	}

	public static TextView getTimeEnd(MusicRecordActivity activity) {
		return activity.timeEnd;
	}

	public static Context getContext(MusicRecordActivity activity) {
		return activity.context;
	}

	public static void pausePlayer(MusicRecordActivity activity) {
		activity.pausePlayback();
	}

	@Override
	public void onErrorOccurred() {

	}

	/**
	 * Chooses by the playing flag rather than by player.isPlaying, so the two must stay in step.
	 */
	private void togglePlayback() {
		if (playing) {
			pausePlayback();
		} else {
			startPlayback();
		}
	}

	public static ImageView getListenIcon(MusicRecordActivity activity) {
		return activity.listenIcon;
	}

	@Override
	protected void onDestroy() {
		// The player is stopped, released and set to null, so later pausePlayback calls skip it
		// through their null check.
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
		// Any running take and preview are stopped before the screen goes to the background.
		resetRecordingState();
		super.onPause();
	}

	/**
	 * 停止录音和试听，重置进度
	 */
	private void resetRecordingState() {
		// Uses the same stop sequence as toggleRecording, but a failure is only logged, with no
		// toast.
		if (recorder.isRecording()) {
			try {
				recorder.stopRecording();
				setRecordButtonPressed(false);
				playbackHandler.sendEmptyMessageDelayed(3, 500);
				showFinishLayout();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		playbackHandler.removeMessages(1);

		// The listen icon is reset to play only if a preview was actually running.
		if (playing) {
			pausePlayback();
			listenIcon.setBackgroundResource(R.drawable.v4_music_item_play_yellow_icon);
		}
		progressSeek.setProgress(0);
		timeBegin.setText(WaveformView.formatTime(0));
	}

	public static boolean isPlaying(MusicRecordActivity activity) {
		return activity.playing;
	}

	public static Handler getPlaybackHandler(MusicRecordActivity activity) {
		return activity.playbackHandler;
	}

	@Override
	public void onProgress(int progress) {

	}

	public static String getPlayPath(MusicRecordActivity activity) {
		return activity.playPath;
	}

	@Override
	public void onStateChanged(PlayState playState) {
		// When the global player starts playing, this screen stops its take and preview.
		switch (playState) {
		case PLAYING:
			Log.i("messagelin", "currentSecond:" + currentSecond);
			resetRecordingState();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCompletion() {

	}

	public static MediaPlayer getPlayer(MusicRecordActivity activity) {
		return activity.player;
	}

	public static String getRecordingPath(MusicRecordActivity activity) {
		return activity.recordingPath;
	}

	/**
	 * 音频发布对话框弹出层
	 */
	private AudioUploadManager publishDialog;

	@Override
	public void onPrepared() {
		// Does nothing once the activity is dead. Otherwise it dismisses the name dialog, cancels
		// the upload task and dismisses the loading dialog, checking each for null.
		if (WoApplication.getInstance().isActivityDead(this)) {
			return;
		}
		if (publishDialog == null) {
			return;
		}
		if (publishDialog.nameDialog != null) {
			publishDialog.nameDialog.dismiss();
		}
		if (publishDialog.uploadTask != null) {
			publishDialog.uploadTask.cancel();
		}
		if (publishDialog.loadingDialog != null) {
			publishDialog.loadingDialog.dismiss();
		}
	}

	@Override
	public void onRecordSecond(int second) {
		currentSecond = second;
		Log.i("messagelin", "currentSecond:" + currentSecond);
		// The take stops only at maxRecordTime + 1. With a 30 s limit, seconds 0 to 30 are shown
		// and the stop happens at 31.
		if (currentSecond >= maxRecordTime + 1) {
			Log.i("messagelin", "Max_Record_Time:" + maxRecordTime);
			toggleRecording();
			// The accompaniment is paused here because the start/stop pairing in onClick does not
			// run for an automatic stop.
			pausePlayback();
		} else {
			progressSeek.setProgress(currentSecond);
			timeBegin.setText(WaveformView.formatTime(currentSecond));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The recorder listener is attached on every resume, so second ticks reach this screen
		// again after a pause.
		recorder.setListener(this);
		PlayerController.getInstance(this).pausePlayback();
		// On the first visit the course screen is opened, false is persisted, and the protocol
		// dialog is shown.
		if (firstRun) {// 第一次进入录音页面
			firstRun = false;
			startActivity(new Intent(context, DIYCourseActivity.class));
			prefs.edit().putBoolean(TAG, firstRun).commit();
			int height = getWindow().getAttributes().height;
			DiyProtocolDialog protocoDialog = new DiyProtocolDialog(context, height);
			protocoDialog.show();
		}
	}

}
