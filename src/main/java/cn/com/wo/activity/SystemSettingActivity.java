/*
 * Runs the settings screen. onCreate binds each row to onClick and the listen-and-save switch to
 * onToggle, and onResume refreshes the login-dependent rows and reapplies the skin. onClick routes
 * taps by view id: it opens sub-screens, toggles the switch, clears the cache, logs out, or starts
 * a local music scan. A scan runs on a MediaScanThread and reports back through onResults or
 * onStatus, which show a tip dialog. onResults compares the result with the song list that was
 * cached before the scan, which the click carries over in localSongs, localSongCount and
 * localMusicManager.
 */
package cn.com.wo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.wo.control.SwitchBtn;
import cn.com.wo.v4.activity.LocalMusicManageActivity;

import com.iflytek.womusicclient.R;

import java.util.ArrayList;

import unnamed.AppSettings;
import unnamed.CacheManager;
import unnamed.ActivityStack;
import unnamed.CommonUtils;
import unnamed.ConfirmDialog;
import unnamed.LoadingDialog2;
import unnamed.LocalSearchCache;
import unnamed.LocalSearchManager;
import unnamed.LocalSong;
import unnamed.LogoutRequest;
import unnamed.MediaScanThread;
import unnamed.RequestController;
import unnamed.RequestDispatcher;
import unnamed.ReportManager;
import unnamed.ScanCallback;
import unnamed.SearchListener;
import unnamed.SkinManager;
import unnamed.SystemSettingDismissListener;
import unnamed.SystemSettingDismissRefreshListener;
import unnamed.SystemSettingNoopListener;
import unnamed.TipDialog;
import unnamed.ToastHelper;
import unnamed.UserSession;
import unnamed.ViewToggleCallback;
import unnamed.ViewUtils;

/**
 * 设置
 */
public class SystemSettingActivity extends WoBaseActivity implements SearchListener, View.OnClickListener, ViewToggleCallback {
	/**
	 * Set to this in onCreate; several click branches start activities through it.
	 */
	private Context activityContext;

	private LinearLayout scanLocalMusicLayout;// 扫描本地音乐
	private LinearLayout onlineQualityLayout;// 在线播放音质
	private LinearLayout listenAndSaveLayout;// 边听边存
	private SwitchBtn listenAndSaveSwitch; // 边听边存开关
	private LinearLayout versionInfoLayout;// 版本信息
	private LinearLayout operSetLayout;// 操作设置
	private LinearLayout useHelpLayout;// 使用帮助
	private LinearLayout feedBackLayout;// 意见反馈
	private LinearLayout changeUserNameLayout;// 修改用户名
	private LinearLayout exitLoginLayout;// 退出登陆
	private TextView loginOrLogoutTv;
	private LinearLayout musicManagerLayout;// 本地音乐管理
	private LinearLayout delTempFileLayout;// 清除下载临时文件

	/**
	 * Both scan dialogs are created on first use and then reused by later scans.
	 */
	private LoadingDialog2 scanProgressDialog = null;// 扫描中的对话框
	private TipDialog scanFinishDialog = null;// 扫描完毕后的对话框
	private ConfirmDialog tipDialog = null;
	/**
	 * Created on the first scan click and kept for later scans; getLocalMusicScanner exposes it
	 * outside the class.
	 */
	private LocalSearchManager localMusicScanner = null;

	/**
	 * Holds the most recently started scan thread; every scan click creates a new one.
	 */
	private MediaScanThread scanThread = null;

	/**
	 * Mirrors AppSettings.listenAndSave: onToggle updates both, and onResume pushes this value
	 * back into the switch.
	 */
	private boolean listenAndSaveEnabled;

	// 扫描到的本地歌曲
	private ArrayList<LocalSong> localSongs = null;

	// 缓存的本地音乐数目
	private int localSongCount;

	// 本地音乐管理者
	private LocalSearchCache localMusicManager = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.v4_system_setting_layout);
		activityContext = this;
		ActivityStack.pushActivity(this);
		// initTopBar assigns titleTextView, which is used below, so it must run before any title
		// text is set.
		initTopBar();
		scanLocalMusicLayout = (LinearLayout) findViewById(R.id.setting_scan_localmusic);
		onlineQualityLayout = (LinearLayout) findViewById(R.id.setting_online_quality);
		listenAndSaveLayout = (LinearLayout) findViewById(R.id.setting_listen_and_save);
		operSetLayout = (LinearLayout) findViewById(R.id.setting_oper_set);
		versionInfoLayout = (LinearLayout) findViewById(R.id.setting_version_info);
		useHelpLayout = (LinearLayout) findViewById(R.id.setting_usinghelp);
		feedBackLayout = (LinearLayout) findViewById(R.id.setting_feed_back);
		changeUserNameLayout = (LinearLayout) findViewById(R.id.setting_change_user_name);
		exitLoginLayout = (LinearLayout) findViewById(R.id.setting_exit_login);
		loginOrLogoutTv = (TextView) findViewById(R.id.system_setting_login_or_logout_tv);
		musicManagerLayout = (LinearLayout) findViewById(R.id.setting_music_manager);
		// The local music manager row starts hidden but still gets a click listener below, so
		// making it visible is enough for it to work.
		musicManagerLayout.setVisibility(View.GONE);
		listenAndSaveSwitch = (SwitchBtn) findViewById(R.id.setting_switch_btn);
		delTempFileLayout = (LinearLayout) findViewById(R.id.del_temp_file);

		titleTextView.setText("系统设置");
		// The switch's initial state comes from the shared AppSettings instance.
		listenAndSaveEnabled = AppSettings.getInstance().listenAndSave;
		listenAndSaveSwitch.setState(listenAndSaveEnabled);

		// The login row is always shown; only its label depends on the session, and onResume sets
		// that label again.
		exitLoginLayout.setVisibility(View.VISIBLE);
		if (UserSession.isLoggedIn()) {
			loginOrLogoutTv.setText(getResources().getString(R.string.v3_login_out));
		} else {
			loginOrLogoutTv.setText(getResources().getString(R.string.login_activity_login));
		}
		scanLocalMusicLayout.setOnClickListener(this);
		onlineQualityLayout.setOnClickListener(this);
		listenAndSaveLayout.setOnClickListener(this);
		operSetLayout.setOnClickListener(this);
		versionInfoLayout.setOnClickListener(this);
		useHelpLayout.setOnClickListener(this);
		feedBackLayout.setOnClickListener(this);
		changeUserNameLayout.setOnClickListener(this);
		exitLoginLayout.setOnClickListener(this);
		musicManagerLayout.setOnClickListener(this);
		// The switch reports its changes through onToggle rather than onClick.
		listenAndSaveSwitch.setOnSwitchStateChangeListener(this);
		delTempFileLayout.setOnClickListener(this);
	}

	/**
	 * 释放内存
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// rootView is the content root captured in onResume; if onResume never ran it is null, and
		// recycleViewTree returns on null.
		recycleViewTree(rootView);
		recycleViews(this.viewsToRecycle);

		// The window's decor root is walked as well, so touchables outside the content view also
		// have their background callbacks cleared.
		final View rootView = getWindow().getDecorView().getRootView();
		recycleViewTree(rootView);
	}

	/**
	 * Back finishes the screen and reports the key as handled; every other key goes to the base
	 * implementation.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 应用皮肤
		rootView = findViewById(android.R.id.content).getRootView();
		// rootView is looked up again on every resume and shared with onDestroy; the skin is
		// applied to its touchable views.
		SkinManager.getInstance(this).applySkinToTouchables(rootView);
		// Re-syncs the switch with the cached flag when returning from other screens.
		listenAndSaveSwitch.setState(listenAndSaveEnabled);
		// The rename row is visible only when a user is logged in and UserSession.isCucc() is
		// true; otherwise it is hidden and the row label offers login.
		if (UserSession.isLoggedIn()) {
			changeUserNameLayout.setVisibility(View.VISIBLE);
			loginOrLogoutTv.setText(getResources().getString(R.string.v3_login_out));
			if (!UserSession.isCucc()) {
				changeUserNameLayout.setVisibility(View.GONE);
			} else {
				changeUserNameLayout.setVisibility(View.VISIBLE);
			}
		} else {
			changeUserNameLayout.setVisibility(View.GONE);
			loginOrLogoutTv.setText(getResources().getString(R.string.login_activity_login));
		}

	}

	@Override
	public void onClick(View v) {
		// Rapid repeated taps are dropped via ViewUtils.isDoubleClick before dispatching on the
		// clicked view's id.
		if (ViewUtils.isDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.setting_scan_localmusic:
			// 加载上次扫描本地的音乐
			localMusicManager = LocalSearchCache.getInstance();
			// localSongs and localSongCount are replaced only when the cache is non-empty;
			// otherwise they keep whatever an earlier scan left, which is null on the first scan
			// and counts as zero songs.
			if (localMusicManager.load(this) != null && localMusicManager.load(this).size() != 0) {
				localSongs = localMusicManager.load(this);
				localSongCount = (localSongs == null) ? 0 : localSongs.size();
			}

			// If the SD card check fails, no dialog or scan starts, but the request and report
			// calls after this block still run.
			if (CommonUtils.checkSdCard(this, true)) {
				String title = getString(R.string.scan_localmusic);
				String content = getString(R.string.v3_scan_dlg_content);

				// 扫描中对话框
				if (scanProgressDialog == null) {
					scanProgressDialog = new LoadingDialog2(this);
				}
				scanProgressDialog.setTitle(title);
				scanProgressDialog.setMessage(content);

				// 设置取消时操作
				scanProgressDialog.setOnDismissListener(new SystemSettingDismissListener(this));
				// The first dismiss listener is in place while the dialog opens; it is swapped for
				// the refreshing listener just before the scan starts.
				scanProgressDialog.dialog.show();

				if (!CommonUtils.checkSdCard(this, true)) {
					if (scanProgressDialog != null) {
						scanProgressDialog.dismiss();
					}
				} else {
					// 设置按取消键后返回刷新本地音乐菜单
					if (localMusicScanner == null) {
						localMusicScanner = new LocalSearchManager();
					}

					scanProgressDialog.setOnDismissListener(new SystemSettingDismissRefreshListener(this));

					// 记录扫描时间
					long time = System.currentTimeMillis();
					// The scan start time is stored under "time" in the "scan_time" preferences;
					// onResults later sets "scan_back" in the same file, and commit writes
					// synchronously.
					SharedPreferences sptime = getSharedPreferences("scan_time", Context.MODE_PRIVATE);
					SharedPreferences.Editor editorTime = sptime.edit();
					editorTime.putLong("time", time);
					editorTime.commit();

					if (localMusicScanner != null) {
						// The scanner is initialised with this activity, which implements
						// SearchListener and so receives onResults and onStatus; the scan itself
						// runs on a new MediaScanThread covering all songs.
						localMusicScanner.init(this, this);
						scanThread = new MediaScanThread(localMusicScanner, ScanCallback.LOCALSEARCH_ALLSONG);
						scanThread.start();
					}
				}
			}
			// The same id 144 is passed to the dispatcher and to the report call, whether or not a
			// scan started.
			RequestDispatcher.getInstance().request(144);
			ReportManager.getInstance().report(144, 0, 2);
			break;
		case R.id.setting_music_manager:
			Intent localMusicManagerIntent = new Intent(this, LocalMusicManageActivity.class);
			activityContext.startActivity(localMusicManagerIntent);
			break;
		case R.id.setting_oper_set:
			Intent operIntent = new Intent();
			operIntent.setClass(SystemSettingActivity.this, SettingOperationSetActivity.class);
			startActivity(operIntent);
			break;
		case R.id.setting_online_quality:
			Intent onlineQualityIntent = new Intent();
			onlineQualityIntent.setClass(SystemSettingActivity.this, SettingOnlineQualityActivity.class);
			startActivity(onlineQualityIntent);
			break;
		case R.id.setting_listen_and_save:
			// Tapping the row toggles the switch, and the switch then calls onToggle to store the
			// new state.
			listenAndSaveSwitch.toggle();
			break;
		case R.id.setting_version_info:
			Intent versionInfoIntent = new Intent();
			versionInfoIntent.setClass(SystemSettingActivity.this, SettingVersionInfoActivity.class);
			startActivity(versionInfoIntent);
			break;
		case R.id.setting_usinghelp:
			Intent usingIntent = new Intent(SystemSettingActivity.this, SettingUseHelpActivity.class);
			startActivity(usingIntent);
			break;
		case R.id.setting_feed_back:
			Intent feedBackIntent = new Intent();
			feedBackIntent.setClass(SystemSettingActivity.this, SettingFeedBackActivity.class);
			startActivity(feedBackIntent);
			break;
		case R.id.setting_change_user_name:
			// A logged-in user opens CbrtChangePasswordActivity; anyone else is sent to the login
			// screen.
			if (UserSession.isLoggedIn()) {// 已登录
				Intent changeNameIntent = new Intent(activityContext, CbrtChangePasswordActivity.class);
				startActivity(changeNameIntent);
			} else {
				Intent loginIntent = new Intent(SystemSettingActivity.this, LoginActivity.class);
				activityContext.startActivity(loginIntent);
			}
			break;
		case R.id.setting_exit_login:
			// Logout runs in this order: show the loading dialog, send a LogoutRequest with the
			// current user's msisdn, update the rows, clear the session, dispatch and report id
			// 40006, then refresh via onResume. clearUser has to stay after the request is built,
			// because getCurrentUser supplies the msisdn. Any exception skips the remaining steps
			// without notice, leaving the loading dialog as it was.
			if (UserSession.isLoggedIn()) {// 已登录
				try {
					LoadingDialog2 loadingDialog = new LoadingDialog2(activityContext);
					loadingDialog.setTitle("退出登录");
					loadingDialog.setMessage("正在执行操作,请稍候。。。");
					loadingDialog.dialog.show();

					// 退出账号
					new RequestController(null).execute(new LogoutRequest(UserSession.getCurrentUser().getMsisdn()));

					// 设置修改用户名不可见
					changeUserNameLayout.setVisibility(View.GONE);
					// 设置退出登陆的text
					loginOrLogoutTv.setText(getResources().getString(R.string.login_activity_login));
					// 清除用户绑定
					UserSession.clearUser();

					// 退出登录
					RequestDispatcher.getInstance().request(40006);
					// 统计用户退出账号
					ReportManager.getInstance().report(40006, 1, 1);

					// Reruns the resume logic, including skinning, so the rows reflect the cleared
					// session.
					onResume();
					loadingDialog.dismiss();
					ToastHelper.show(this, "退出登录成功");
				} catch (Exception e) {
				}

			} else {// 未登录
				Intent loginIntent = new Intent(SystemSettingActivity.this, LoginActivity.class);
				activityContext.startActivity(loginIntent);
			}
			break;
		case R.id.del_temp_file:
			// Clears the cache held by CacheManager, with no confirmation step.
			CacheManager.getInstance().clearCache();
			break;
		default:
			break;
		}
	}

    /**
     * The new-song count is the scan total minus the count cached before the scan, clamped at
     * zero: with 10 cached and 13 found the dialog shows 3 new of 13 total, and with 10 cached and
     * 8 found it shows 0 new of 8.
     */
    @Override
    public final void onResults(ArrayList<LocalSong> localModels)
    {
    	scanProgressDialog.dismiss();
        int localMusicCount = (localModels == null) ? 0 : localModels.size();

        // localSongs still holds the pre-scan cached list at this point, so this is the count
        // before the scan.
        localSongCount = localSongs == null ? 0 : localSongs.size();

        int scanMusicCount = localMusicCount - localSongCount;
        if (scanMusicCount <= 0)
        {
            scanMusicCount = 0;
        }

        // The finish dialog and its main text are set up only once; later scans just replace its
        // content lines.
        if (scanFinishDialog == null)
        {
            scanFinishDialog = new TipDialog(this);
            scanFinishDialog.setMainText(getString(R.string.scan_localmusic));
            TipDialog.reset();
        }
        String contentText = getString(R.string.v3_scan_dlg_finish, scanMusicCount);
        String subText = getString(R.string.v3_scan_dlg_finish_total, localMusicCount);
        scanFinishDialog.setContentAndSub(contentText, subText);
        // From here on the new result replaces the cached count and list, so the next scan
        // compares against this result.
        localSongCount = localMusicCount;
        scanFinishDialog.show();
        
        // 重新扫描刷新本地音乐列表
        getSharedPreferences("scan_time", Context.MODE_PRIVATE).edit().putBoolean("scan_back", true).commit();

        localSongs = localModels;

        // 保存到本地缓存
        if (localMusicManager != null)
        {
            localMusicManager.save(this, localModels);
        }
    }

	/**
	 * Maps a scan status to a tip message. -4 and -3 select their own strings, -2 and -1 keep the
	 * sdcardunmount default, and any other value sets the -1 sentinel so no dialog is shown. For
	 * example, status 0 shows nothing, while status -2 shows the unmounted message.
	 */
	@Override
	public final void onStatus(int status)
	{
	    int resId = R.string.sdcardunmount;
	    switch (status)
	    {
	    case -4:// SD卡被共享
	        resId = R.string.sdcardshared;
	        break;

	    case -3:// 搜索超时
	        resId = R.string.localsearchtimeout;
	        break;

	    case -2:
	    case -1:// SD卡不可用
	        break;

	    default:
	        resId = -1;
	        break;
	    }
	    if (resId != -1)
	    {
	        // A new dialog is built for each reported status, with SystemSettingNoopListener as
	        // its callback.
	        TipDialog statusDialog = new TipDialog(this);
	        statusDialog.setContentText(getString(resId));
	        statusDialog.setMainText(getString(R.string.tip));
	        statusDialog.setCallback(new SystemSettingNoopListener(this));
	        TipDialog.reset();
	        statusDialog.show();
	    }
	}

	/**
	 * Static accessor for the scanner field; it returns null until the first scan click.
	 */
	public static LocalSearchManager getLocalMusicScanner(SystemSettingActivity settingActivity) {
		return settingActivity.localMusicScanner;
	}

	/**
	 * Called by the switch when its state changes; the new state is written into the shared
	 * AppSettings instance.
	 */
	@Override
	public void onToggle(View view, boolean isOn) {
		listenAndSaveEnabled = isOn;
		AppSettings.getInstance().listenAndSave = listenAndSaveEnabled;
	}
}
