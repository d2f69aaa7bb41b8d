/*
 * Runs the launch screen. onCreate starts a SplashCheckThread and sets the wake lock from
 * AppSettings. It then picks a splash bitmap from FlushScreenManager2 using the carrier, vipUser
 * and loggedIn flags. For a song-type splash it also shows a song row with play, download and skip
 * controls. The activity moves to MainActivity41 from skip, the banner tap or launchMainActivity,
 * and to FirstIndexActivity through launchFirstIndex. In each case it forwards the launch Intent's
 * extras and finishes. Playback state lives in the playing flag, which is kept in step with the
 * play button image and cleared in onPause.
 */
package cn.com.wo.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.wo.control.FlipperLeftBackLayout;
import cn.com.wo.http.result.BoardMusic;
import cn.com.wo.http.result.SongDownloadInfoResult.SongDownloadInfo;
import cn.com.wo.http.result.SubjectBanner;
import cn.com.wo.v4.activity.MainActivity41;
import cn.com.wo.v4.player.PlayerController;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import unnamed.AppLogger;
import unnamed.AppSettings;
import unnamed.CommonUtils;
import unnamed.CrashLogCollector;
import unnamed.DeleteFileCallback;
import unnamed.DownloadController2;
import unnamed.FlushScreenItem;
import unnamed.FlushScreenManager;
import unnamed.FlushScreenManager2;
import unnamed.LocalMusicScanner;
import unnamed.LocalSong;
import unnamed.MusicDirectory;
import unnamed.MusicLibrary;
import unnamed.MusicListItem;
import unnamed.PlayingNotifier;
import unnamed.RequestController;
import unnamed.RequestDispatcher;
import unnamed.ReportManager;
import unnamed.SplashCheckThread;
import unnamed.SplashPlayerListener;
import unnamed.SplashRedirect;
import unnamed.SplashTimeoutTask;
import unnamed.MusicItem;
import unnamed.ToastHelper;
import unnamed.UploadErrorLogRequest;
import unnamed.UserSession;
import unnamed.WakeLockManager;

public class SplashActivity extends WoBaseActivity implements View.OnClickListener {
	private ImageView splashBg = null;
	private BitmapDrawable splashDrawable = null;
	private Bundle intentExtras = null; //Intent中传递的参数

	private FlushScreenManager appInitializer = null;
	private FlushScreenItem splashInfo = null;
	/**
	 * True while the splash song plays. The play button toggles it, onPause clears it, and
	 * setPlaying lets outside code change it.
	 */
	private boolean playing = false;

	/**
	 * Static, so it outlives this activity; readFirstRunFlag refreshes it from preferences.
	 */
	public static boolean isFirstRun = true;

	/**
	 * Set only when UserSession.isSplashAdsSupport() is true, and then it equals isCucc();
	 * otherwise it stays false.
	 */
	private boolean loggedIn = false;
	private boolean vipUser = false;

	private PlayerController playerController;
	private LocalSong currentSong;

	private LinearLayout songLayout;
	private TextView titleText;
	private TextView singerText;
	private ImageView playButton;
	private ImageView downloadButton;
	private LinearLayout bottomLayout;
	private TextView skipText;

	private FlipperLeftBackLayout flipLayout;
	
	private View downloadDialogView;
	private Dialog downloadDialog;
	
	private Context context;
	private Timer timer;
	
	private DownloadController2 downloadController;

	private SplashPlayerListener playerListener;

	/**
	 * finish() takes the splash off the back stack, so Back from the main screen does not return
	 * here.
	 */
	private void launchMainActivity() {
		Intent intent = new Intent();
		if (intentExtras != null) {
			intent.putExtras(intentExtras);
		}
		intent.setClass(this, MainActivity41.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Reads "isfirst" from the private "isfirstrun" preferences, defaulting to true when the key
	 * is absent. It also overwrites the static isFirstRun.
	 */
	public static boolean readFirstRunFlag(SplashActivity activity) {
		SharedPreferences isFirst = activity.getSharedPreferences("isfirstrun", Context.MODE_PRIVATE);
		isFirstRun = isFirst.getBoolean("isfirst", true);
		return isFirstRun;
	}

	public static boolean setPlaying(SplashActivity v, boolean isPlaying) {
		v.playing = isPlaying;
		return v.playing;
	}

	public static void launchFirstIndex(SplashActivity activity) {
		Intent intent = new Intent();
		if (activity.intentExtras != null) {
			intent.putExtras(activity.intentExtras);
		}
		intent.setClass(activity, FirstIndexActivity.class);
		activity.startActivity(intent);
		activity.finish();
		return;
	}

	/**
	 * Returns false if either package named in the huawei_version_packagename or
	 * sohu_version_packagename string resources is installed. The loop has no break, so every
	 * package is compared even after a match.
	 */
	private boolean isStandardVersion() {
		List<ApplicationInfo> installedApps = getPackageManager().getInstalledApplications(0);
		ArrayList<String> packageNames = new ArrayList<String>(installedApps.size());

		String huaWeiVerisonName;
		String sohuVerisonName;

		for (ApplicationInfo info : installedApps) {
			packageNames.add(info.packageName);		
		}

		huaWeiVerisonName = getString(R.string.huawei_version_packagename);
		sohuVerisonName = getString(R.string.sohu_version_packagename);

		boolean res = true;
		for (String packageName : packageNames) {
			if (packageName.equals(sohuVerisonName)) {
				res = false;
			}
			
			if (packageName.equals(huaWeiVerisonName)) {
				res = false;
			}
		}
		return res;
	}

	/**
	 * Does nothing when the dialog was never built, which happens when the song row was not set
	 * up, or when it is not showing.
	 */
	private void dismissDownloadDialog() {
		if (downloadDialog != null) {
			if (downloadDialog.isShowing()) {
				downloadDialog.dismiss();
			}
		}
		return;
	}

	public static void skipToMain(SplashActivity activity) {
		activity.launchMainActivity();
		return;
	}

	public static boolean getLoggedIn(SplashActivity activity) {
		return activity.loggedIn;
	}

	public static FlushScreenItem getSplashInfo(SplashActivity activity) {
		return activity.splashInfo;
	}

	public static Timer getTimer(SplashActivity activity) {
		return activity.timer;
	}

	public static ImageView getPlayButton(SplashActivity activity) {
		return activity.playButton;
	}

	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.splashbg:
				// Does nothing unless a splash item is loaded. The timer is cancelled first, so
				// the scheduled SplashTimeoutTask does not also run after this tap.
				if (splashInfo != null) {
					splashInfo.getOpentype();
					String url = splashInfo.getWeboutsideurl();
					String name = splashInfo.getTitle();
					
					if (timer != null) {
						timer.cancel();
					}
					
					Intent intent = new Intent();
					if (intentExtras != null) {
						intent.putExtras(intentExtras);
					}
					
					intent.setClass(this, MainActivity41.class);
					startActivity(intent);
		
					// Any URL beginning with "http", including "https", opens BaseViewActivity on
					// top of the main screen. A blank or other URL only shows a toast, but the
					// main screen still starts and the splash still finishes.
					if ((!CommonUtils.isBlank(url))&&(url.startsWith("http"))) {
						SubjectBanner subjBanner = new SubjectBanner();
						subjBanner.setBannername(name);
						subjBanner.setWapoutsideurl(url);
						Intent bannerIntent = new Intent(context, BaseViewActivity.class);
						CommonUtils.putSubjectBannerExtras(bannerIntent, subjBanner);
						context.startActivity(bannerIntent);
					} else {
						ToastHelper.show(context, "Url格式错误。");
					}
					finish();
				}
				break;
			case R.id.play:
				// Both fields are set only in the song-row setup in onCreate, so for any other
				// splash this branch just shows the toast.
				if ((currentSong != null) && (playerController != null)) {
					if (!playing) {
						// Hands the song to MusicLibrary and then plays item 0 of its playlist.
						// The state listener is added only on the first play, so repeated taps
						// never register it twice.
						MusicLibrary.getInstance(context, null).playRingtone(currentSong);
						playerController.stopProgressTicks();
						playerController.playListItem(MusicLibrary.getInstance(context, null).getPlaylist(), 0);
						if (playerListener == null) {
							playerListener = new SplashPlayerListener(this);
							playerController.addStateListener(playerListener);
						}
						playing = true;
						playButton.setBackgroundResource(R.drawable.v45_splash_stop);
					} else {
						playerController.pausePlayback();
						playing = false;
						playButton.setBackgroundResource(R.drawable.v45_splash_play);
					}
				} else {
				 	ToastHelper.show(context, "初始化播放器失败");
				 }
				break;
			case R.id.download:
				// Compares each scanned title to the splash song name with exact, case-sensitive
				// equals; one match is enough to report it as already downloaded.
				String directory = MusicDirectory.getInstance().getRingtoneDir();
				List<LocalSong> localSongs = LocalMusicScanner.getInstance().scanFolder(directory);
				Boolean localSongExisted = false;

				for (LocalSong localSong : localSongs) {
					if (localSong.getTitle().equals(splashInfo.getName())) {
						localSongExisted = true;
						break;
					}
				}

				if (localSongExisted) {
					ToastHelper.show(context, "此振铃已下载过");
				} else {
					// The confirm dialog exists only when the song row was set up, so otherwise a
					// not-yet-downloaded song does nothing.
					if (downloadDialog != null) {
						if (!downloadDialog.isShowing()) {
							downloadDialog.show();
						}
					}
				}
				break;
			case R.id.skip:
				launchMainActivity();
				break;
			case R.id.v45_splash_download_cancal:
				dismissDownloadDialog();
				break;
			// Builds both a SongDownloadInfo and a MusicListItem from the same splash name, singer
			// and file URL. A new DownloadController2 is created on every confirm.
			case R.id.v45_splash_download_OK:
				boolean request = true;
				
				SongDownloadInfo songDownloadInfo = new SongDownloadInfo();
				songDownloadInfo.setSinger(splashInfo.getSinger());
				songDownloadInfo.setName(splashInfo.getName());
				songDownloadInfo.setFileurl(splashInfo.getFileurl());

				BoardMusic boardMusic = new BoardMusic();
				boardMusic.setContentname(splashInfo.getName());
				boardMusic.setSingername(splashInfo.getSinger());
				MusicItem song = new MusicListItem(boardMusic, request);
				song.setUrl(splashInfo.getFileurl());

				downloadController = new DownloadController2(this, song, songDownloadInfo);
				downloadController.startDownload();
				dismissDownloadDialog();
				break;
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		context = this;
		// May be null; every launch path checks it before copying extras.
		intentExtras = getIntent().getExtras();
		SplashCheckThread splashCheckThread = new SplashCheckThread(this);
		splashCheckThread.start();
		WoApplication.getInstance().resetManager();

		// Follows the screenOn setting each time the app starts, acquiring or releasing the lock.
		if (AppSettings.getInstance().screenOn) {
			WakeLockManager.getInstance(this).acquireWakeLock();
		} else {
			WakeLockManager.getInstance(this).releaseWakeLock();
		}
	
		int width = getWindowManager().getDefaultDisplay().getWidth();
		int height = getWindowManager().getDefaultDisplay().getHeight();
		ReportManager.getInstance().recordScreenSize(width, height);
		appInitializer = new FlushScreenManager();
		appInitializer.refresh();
	
		if (UserSession.isCrbtPassword()) {
			vipUser = true;
		} else {
			vipUser = false;
		}
	
		// loggedIn becomes true only for a CUCC user with splash ads supported.
		if (UserSession.isSplashAdsSupport()) {
			if (!UserSession.isCucc()) {
				loggedIn = false;
			} else {
				loggedIn = true;
			}
		}

		FlushScreenManager2.getInstance();
		FlushScreenManager2.loadFromPrefs(WoApplication.getInstance());
		this.splashBg = ((ImageView)(this.findViewById(R.id.splashbg)));

		// Non-CUCC branch: loggedIn is always false here because it can only become true when
		// isCucc() is true. So a non-CUCC vipUser gets screen "4" if it is valid and "0"
		// otherwise, and a non-vip user always gets "0".
		Bitmap bitmap = null;
		if (!UserSession.isCucc()) {
			if (vipUser) {
				FlushScreenManager2.getInstance();
				if (FlushScreenManager2.findValidScreen("4") != null) {
					bitmap = FlushScreenManager2.getInstance().loadScreenBitmap("4");
					splashBg.setOnClickListener(this);
				} else {
					FlushScreenManager2.getInstance();
					if (FlushScreenManager2.findValidScreen("1") == null) {
						bitmap = FlushScreenManager2.getInstance().loadScreenBitmap("0");
					} else if (loggedIn) {
						bitmap = FlushScreenManager2.getInstance().loadScreenBitmap("1");
					} else {
						bitmap = FlushScreenManager2.getInstance().loadScreenBitmap("0");
					}
				}
			} else if (loggedIn) {
				bitmap = FlushScreenManager2.getInstance().loadScreenBitmap("1");
			} else {
				bitmap = FlushScreenManager2.getInstance().loadScreenBitmap("0");
			}
		} else { //CUCC
			FlushScreenManager2.getInstance();
			if (FlushScreenManager2.findValidScreen("4") != null) {
				bitmap = FlushScreenManager2.getInstance().loadScreenBitmap("4");
				splashBg.setOnClickListener(this);
			} else {
				FlushScreenManager2.getInstance();
				if (FlushScreenManager2.findValidScreen("1") == null) {
					bitmap = FlushScreenManager2.getInstance().loadScreenBitmap("0");
				} else {
					if (loggedIn) {
						bitmap = FlushScreenManager2.getInstance().loadScreenBitmap("1");
					} else {
						bitmap = FlushScreenManager2.getInstance().loadScreenBitmap("0");
					}
				}
			}
		}	

		// Read after the bitmap is loaded; it can be null, which the later checks allow for.
		splashInfo = FlushScreenManager2.getInstance().getCurrent();
		
		splashDrawable = new BitmapDrawable(WoApplication.getInstance().getAppResources(), bitmap); 

		this.splashBg.setBackgroundDrawable(splashDrawable);
		this.flipLayout = ((FlipperLeftBackLayout)(this.findViewById(R.id.v45_splash_flip_layout)));
		this.flipLayout.setOnFlipperLeftFinishListen(new SplashRedirect(this));
		
		// The song row, player and download dialog exist only for a logged-in user whose splash
		// datatype is "1"; the play, download and dialog handlers depend on these fields.
		if (loggedIn) {
			if ((splashInfo != null)&&(splashInfo.getDatatype().equals("1"))) {
				this.playerController = PlayerController.getInstance(context);
				this.currentSong = splashInfo.toSongItem();
				this.songLayout = ((LinearLayout)(this.findViewById(R.id.songLayout)));
				this.titleText = ((TextView)(this.findViewById(R.id.title)));
				this.singerText = ((TextView)(this.findViewById(R.id.singer)));
				this.playButton = ((ImageView)(this.findViewById(R.id.play)));
				this.downloadButton = ((ImageView)(this.findViewById(R.id.download)));
				this.bottomLayout = ((LinearLayout)(this.findViewById(R.id.bottomLayout)));
				this.skipText = ((TextView)(this.findViewById(R.id.skip)));
				this.titleText.setText(splashInfo.getName());
				this.singerText.setText(splashInfo.getSinger());
				this.skipText.setOnClickListener(this);
				this.playButton.setOnClickListener(this);
				this.downloadButton.setOnClickListener(this);
				this.songLayout.setVisibility(View.VISIBLE);
				this.bottomLayout.setVisibility(View.VISIBLE);
				this.downloadDialog = new Dialog(this.context, R.style.MyDialog);
				downloadDialog.getWindow().setWindowAnimations(R.style.v4_cbrt_dialog_ani);
				downloadDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
				downloadDialogView = LayoutInflater.from(this.context).inflate(R.layout.v45_splash_download_dialog_layout, null);
				this.downloadDialog.setContentView(this.downloadDialogView);
				this.downloadDialog.setCanceledOnTouchOutside(true);
				this.downloadDialogView.findViewById(R.id.v45_splash_download_cancal).setOnClickListener(this);
				this.downloadDialogView.findViewById(R.id.v45_splash_download_OK).setOnClickListener(this);
			}
		}

		// A SplashTimeoutTask is scheduled 2000 ms ahead only when no blocking package is
		// installed and the splash is missing or has datatype "0" or "4". A song splash ("1") gets
		// no timer.
		if (isStandardVersion()) {
			if ((splashInfo == null)||
				(splashInfo != null)&&(splashInfo.getDatatype().equals("0"))||
				(splashInfo != null)&&(splashInfo.getDatatype().equals("4"))) {
				this.timer = new Timer();
				this.timer.schedule(new SplashTimeoutTask(this), 2000L);
			}
		}

		CrashLogCollector crashLogCollector = new CrashLogCollector();
		String errorLogPath = AppLogger.logDir;
		File logDirFile = new File(errorLogPath);
		if ((logDirFile.exists())&&(logDirFile.isDirectory())) {
			// The file name is appended to AppLogger.logDir without a separator, so logDir must
			// already end with one.
			File errorLogFile = new File(errorLogPath+"error.log");
			if (errorLogFile.exists()){
				Long lastModify = errorLogFile.lastModified();
				String errorLogFilePath = errorLogFile.getAbsolutePath();
				new RequestController(new DeleteFileCallback(crashLogCollector, errorLogFilePath));
				new UploadErrorLogRequest(lastModify.toString());
			}
		}
		RequestDispatcher.getInstance().request(100);
		ReportManager.getInstance();
		// Code 181 is reported only when ReportManager.firstStart is 1; code 100 is reported on
		// every start.
		if (ReportManager.firstStart == 1) {
			ReportManager.getInstance().report(181, 0, 2);
		}	
		ReportManager.getInstance().report(100, 0, 2);
		return;
	}

	protected void onDestroy() {
		super.onDestroy();
		// playerListener is non-null only after a play tap, and that also means playerController
		// was set.
		if (playerListener != null) {
			playerController.removeStateListener(playerListener);
		}
		
		// The view's background is cleared and the drawable's callback removed before the bitmap
		// is recycled, so the view never draws a recycled bitmap.
		splashBg.setBackgroundResource(0);

		if (splashDrawable != null) {
			splashDrawable.setCallback(null);
			if (splashDrawable.getBitmap() != null) {
				splashDrawable.getBitmap().recycle();
			}
		}
		clearBitmapBackground(splashBg, true);
		splashDrawable = null;
		splashBg = null;
		System.gc();
		return;
	}

	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		boolean handled = true;
		// Back sends the user to the home screen with a new-task HOME intent instead of finishing,
		// and always returns true.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent("android.intent.action.MAIN");
			intent.addCategory("android.intent.category.HOME");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else {
			handled = super.onKeyDown(keyCode, keyEvent);
		}

		return handled;
	}

	protected void onPause() {
		// Pausing here keeps the playing flag and the button image in step if the user leaves
		// mid-song.
		if ((playerController != null)&&(playing)){
			playing = false;	
			playerController.pausePlayback();
			if (playButton != null) {
				playButton.setBackgroundResource(R.drawable.v45_splash_play);
			}
		}
		super.onPause();
		return;
	}
	protected void onResume() {
		super.onResume();
		return;
	}
	protected void onStop() {
		super.onStop();
		// The PlayingNotifier is cleared on every stop, whether or not anything played.
		if ((playerController != null)&&(playing)) {
			playerController.pausePlayback();
		}
		new PlayingNotifier(this).clear();
	}
}
