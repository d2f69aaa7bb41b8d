/*
 * Shows the operation settings screen: a set of on/off switches that mirror boolean fields in
 * AppSettings, plus a row that opens SettingDownloadDirActivity. Tapping a row calls toggle() on
 * its switch. The activity is registered as every switch's listener, so state changes arrive at
 * onToggle, which writes the new value into AppSettings and, for the keep-screen-on switch,
 * acquires or releases a wake lock. onCreate loads each switch from AppSettings before the
 * listeners are attached. onResume re-reads the download folder so that a change made in the
 * folder screen shows up on return.
 */
package cn.com.wo.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.wo.control.SwitchBtn;

import com.iflytek.womusicclient.R;

import unnamed.ActivityStack;
import unnamed.AppSettings;
import unnamed.CacheManager;
import unnamed.MusicConfig;
import unnamed.ReportManager;
import unnamed.RequestDispatcher;
import unnamed.SkinManager;
import unnamed.ViewToggleCallback;
import unnamed.ViewUtils;
import unnamed.WakeLockManager;

public class SettingOperationSetActivity extends WoBaseActivity implements
		View.OnClickListener, ViewToggleCallback {

	/**
	 * Each setting pairs a clickable row with its switch: the row forwards taps to the switch, and
	 * the switch's id selects the field to update in onToggle.
	 */
	private LinearLayout userLinkLayout;
	private SwitchBtn userLinkSwitch;
	private LinearLayout autoDownPicLayout;
	private SwitchBtn autoDownPicSwitch;
	private LinearLayout autoDownLyricLayout;
	private SwitchBtn autoDownLyricSwitch;
	private LinearLayout netEnvLayout;
	private SwitchBtn netEnvSwitch;
	private LinearLayout alwaysLightLayout;
	private SwitchBtn alwaysLightSwitch;
	
	private LinearLayout shakeLayout;
	private SwitchBtn shakeSwitch;
	private LinearLayout downLrcLayout;
	private SwitchBtn downLrcSwitch;
	
	private LinearLayout downloadDirLayout;
	private LinearLayout delTempLayout;
	private TextView downloadDirText;
	/**
	 * Holds the path last shown in downloadDirText; it is refreshed on each onResume.
	 */
	private String downloadDirPath;

	@Override
	public final void onToggle(View v, boolean on) {
		switch (v.getId()) {
		case R.id.switch_userlinctl_btn:
			AppSettings.getInstance().lineControl = on;
			break;
		case R.id.switch_autodownpic_btn:
			AppSettings.getInstance().autoDownloadPic = on;
			break;
		case R.id.switch_autodownlyc_btn:
			// Logs the lyric flag before and after the write, so the log shows both the old and
			// the new value.
			Log.i("message", "is open auto lyc: " + AppSettings.getInstance().autoDownloadLrc);
			AppSettings.getInstance().autoDownloadLrc = on;
			Log.i("message", "is open auto lyc: " + AppSettings.getInstance().autoDownloadLrc);
			break;
		case R.id.switch_net_environment_btn:
			AppSettings.getInstance().networkEnvironment = on;
			break;
		case R.id.switch_alwayslighton_btn:
			AppSettings.getInstance().screenOn = on;
			// The wake lock follows the switch immediately, in addition to the stored flag.
			if (on) {
				WakeLockManager.getInstance(this).acquireWakeLock();
			} else {
				WakeLockManager.getInstance(this).releaseWakeLock();
			}
			break;
			
		case R.id.switch_shakeswitch_btn: 
			// Unlike the other switches, this one goes through a setter rather than a direct field
			// write.
			AppSettings.getInstance().setShakeSwitch(on);
			break;
		case R.id.switch_downlrcwhendownmusic_btn:
			AppSettings.getInstance().downLyricWithMusic =on;
			break;
		}
		
	}

	@Override
	public void onClick(View v) {
		if(ViewUtils.isDoubleClick()){
			return;
		}
		switch (v.getId()) {
		case R.id.settings_userlinctl:
			// Taps on the row are turned into a switch toggle, so rows and switches share one path
			// to onToggle.
			userLinkSwitch.toggle();
			break;
		case R.id.settings_autodownpic:
			autoDownPicSwitch.toggle();
			break;
		case R.id.settings_autodownlyc:
			autoDownLyricSwitch.toggle();
			break;
		case R.id.settings_net_environment:
			netEnvSwitch.toggle();
			break;
		case R.id.settings_alwayslighton:
			alwaysLightSwitch.toggle();
			break;
			
		case R.id.settings_shakeswitch:
			shakeSwitch.toggle();
			break;
		case R.id.settings_downlrcwhendownmusic:
			downLrcSwitch.toggle();
			break;
			
		case R.id.setting_downloaddir:
			// 下载路径设置
			Intent intent = new Intent();
			// Opens the folder picker; when it closes, onResume here refreshes the displayed path.
			intent.setClass(this, SettingDownloadDirActivity.class);
			this.startActivity(intent);
			break;
		case R.id.del_temp_file:
			// 删除临时文件
			CacheManager.getInstance().clearCache();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.v4_setting_operate_layout);
		ActivityStack.pushActivity(this);
		// Code 127 is passed to both RequestDispatcher and ReportManager when the screen is
		// created.
		RequestDispatcher.getInstance().request(127);
		ReportManager.getInstance().report(127, 0, 2);
		initTopBar();
		titleTextView.setText("操作设置");
		userLinkLayout = (LinearLayout) this.findViewById(R.id.settings_userlinctl);
		userLinkSwitch = (SwitchBtn) this.findViewById(R.id.switch_userlinctl_btn);
		autoDownPicLayout = (LinearLayout) this.findViewById(R.id.settings_autodownpic);
		autoDownPicSwitch = (SwitchBtn) this.findViewById(R.id.switch_autodownpic_btn);
		autoDownLyricLayout = (LinearLayout) this.findViewById(R.id.settings_autodownlyc);
		autoDownLyricSwitch = (SwitchBtn) this.findViewById(R.id.switch_autodownlyc_btn);
		netEnvLayout = (LinearLayout) this.findViewById(R.id.settings_net_environment);
		netEnvSwitch = (SwitchBtn) this.findViewById(R.id.switch_net_environment_btn);
		alwaysLightLayout = (LinearLayout) this.findViewById(R.id.settings_alwayslighton);
		alwaysLightSwitch = (SwitchBtn) this.findViewById(R.id.switch_alwayslighton_btn);
		// This value is replaced a few lines later by the stored screenOn value.
		alwaysLightSwitch.setState(false);
		
		
		shakeLayout = (LinearLayout) this.findViewById(R.id.settings_shakeswitch);
		shakeSwitch = (SwitchBtn) this.findViewById(R.id.switch_shakeswitch_btn);
		downLrcLayout = (LinearLayout) this.findViewById(R.id.settings_downlrcwhendownmusic);
		downLrcSwitch = (SwitchBtn) this.findViewById(R.id.switch_downlrcwhendownmusic_btn);
		
		
		downloadDirLayout = (LinearLayout) this.findViewById(R.id.setting_downloaddir);
		downloadDirText = (TextView) this.findViewById(R.id.setting_downloaddir_tv);
		delTempLayout = (LinearLayout) this.findViewById(R.id.del_temp_file);
		// The clear-cache row is hidden even though it still gets a click listener below.
		delTempLayout.setVisibility(View.GONE);
		// rootView is assigned here so that onDestroy can pass it to recycleViewTree.
		rootView = this.findViewById(android.R.id.content).getRootView();
		SkinManager.getInstance(this).applySkinToTouchables(rootView);
		SkinManager sm = SkinManager.getInstance(this);
		Resources r = getResources();
		// look up the theme colour resource; the result is not used further
		String color = "";
		// Maps skinLevel 1 to 9 onto a colour resource name. For example, level 4 gives "v3_blue".
		// Any other level leaves the name empty, so no first lookup is made.
		switch (sm.skinLevel) {
		case 1:
			color = "v3" + "_green";
			break;
		case 2:
			color = "v3" + "_lightgreen";
			break;
		case 3:
			color = "v3" + "_lightblue";
			break;
		case 4:
			color = "v3" + "_blue";
			break;
		case 5:
			color = "v3" + "_purple";
			break;
		case 6:
			color = "v3" + "_lightpurple";
			break;
		case 7:
			color = "v3" + "_orange";
			break;
		case 8:
			color = "v3" + "_pink";
			break;
		case 9:
			color = "v3" + "_red";
			break;
		}
		int id = 0;
		// getIdentifier returns 0 when no resource with that name exists, which triggers the "v3"
		// fallback below.
		if (color.length() > 0) {
			id = r.getIdentifier(color, "color", "com.iflytek.womusicclient");
		}
		if (id == 0) {
			color = "v3";
			r.getIdentifier(color, "color", "com.iflytek.womusicclient");
		}
		downloadDirText.setTextColor(getResources().getColor(R.color.v4_font_default_blue));
		
		// The switches are set from AppSettings before setOnSwitchStateChangeListener is called,
		// so this initial load cannot reach onToggle and write back.
		userLinkSwitch.setState(AppSettings.getInstance().lineControl);
		autoDownPicSwitch.setState(AppSettings.getInstance().autoDownloadPic);
		autoDownLyricSwitch.setState(AppSettings.getInstance().autoDownloadLrc);
		netEnvSwitch.setState(AppSettings.getInstance().networkEnvironment);
		alwaysLightSwitch.setState(AppSettings.getInstance().screenOn);
		
		shakeSwitch.setState(AppSettings.getInstance().shakeSwitch);
		downLrcSwitch.setState(AppSettings.getInstance().downLyricWithMusic);
		
		userLinkLayout.setOnClickListener(this);
		userLinkSwitch.setOnSwitchStateChangeListener(this);
		autoDownPicLayout.setOnClickListener(this);
		autoDownPicSwitch.setOnSwitchStateChangeListener(this);
		autoDownLyricLayout.setOnClickListener(this);
		autoDownLyricSwitch.setOnSwitchStateChangeListener(this);
		netEnvLayout.setOnClickListener(this);
		netEnvSwitch.setOnSwitchStateChangeListener(this);
		alwaysLightLayout.setOnClickListener(this);
		alwaysLightSwitch.setOnSwitchStateChangeListener(this);
		
		shakeLayout.setOnClickListener(this);
		shakeSwitch.setOnSwitchStateChangeListener(this);
		downLrcLayout.setOnClickListener(this);
		downLrcSwitch.setOnSwitchStateChangeListener(this);
		
		downloadDirLayout.setOnClickListener(this);
		delTempLayout.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		recycleViewTree(rootView);
		recycleViewTree(radioImageView);
		recycleViewTree(getWindow().getDecorView().getRootView());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MusicConfig.getInstance();
		// Reads the folder on every resume, so the label picks up a folder that
		// SettingDownloadDirActivity wrote to MusicConfig.
		downloadDirPath = MusicConfig.getSongDir();
		downloadDirText.setText(downloadDirPath);
	}
}
