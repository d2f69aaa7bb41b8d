/*
 * Shows two independent three-choice groups for online playback quality, one for the mobile
 * network and one for Wi-Fi. The groups are stored in AppSettings.onlineSound2g3g and
 * AppSettings.onlineSoundWifi. onCreate only looks up the views. onResume registers the click
 * listeners and redraws both groups from the stored values, so the screen reflects AppSettings
 * each time it becomes visible. A click updates the check icons and writes the new value straight
 * into the matching AppSettings field.
 */
package cn.com.wo.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.womusicclient.R;

import unnamed.ActivityStack;
import unnamed.AppSettings;
import unnamed.ViewUtils;

public class SettingOnlineQualityActivity extends WoBaseActivity implements
		View.OnClickListener {

	/**
	 * Each group has a clickable row layout and an icon that shows its checked state; the
	 * mobile-network group uses the normal* fields and the Wi-Fi group uses the wifi* fields.
	 */
	private LinearLayout normalStandLayout;
	private ImageView normalStandIcon;
	private LinearLayout normalHdLayout;
	private ImageView normalHdIcon;
	private LinearLayout normalLosslessLayout;
	private ImageView normalLosslessIcon;

	private LinearLayout wifiStandLayout;
	private ImageView wifiStandIcon;
	private LinearLayout wifiHdLayout;
	private ImageView wifiHdIcon;
	private LinearLayout wifiLosslessLayout;
	private ImageView wifiLosslessIcon;

	/**
	 * Copies of the stored values taken in onResume; they are used only to pick which icon to
	 * check.
	 */
	private int normalQuality;
	private int wifiQuality;

	/**
	 * The checked state is shown by swapping the background drawable only; nothing is stored here.
	 */
	private static void setCheckState(ImageView imageView, boolean isCheck) {
		if (isCheck) {
			imageView.setBackgroundResource(R.drawable.v4_default_check_bk);
		} else {
			imageView.setBackgroundResource(R.drawable.v4_default_uncheck_bk2);
		}
	}

	@Override
	public void onClick(View v) {
		if(ViewUtils.isDoubleClick()){
			return;
		}
		// quality values: 1 standard, 2 HD, 3 lossless
		switch (v.getId()) {
		case R.id.normal_stand_quality_layout:
			setCheckState(normalStandIcon, true);
			setCheckState(normalHdIcon, false);
			setCheckState(normalLosslessIcon, false);
			// Writes the AppSettings field directly; this class does not persist it separately.
			AppSettings.getInstance().onlineSound2g3g = 1;
			break;
		case R.id.normal_HD_quality_layout:
			setCheckState(normalStandIcon, false);
			setCheckState(normalHdIcon, true);
			setCheckState(normalLosslessIcon, false);
			AppSettings.getInstance().onlineSound2g3g = 2;
			break;
		case R.id.normal_lossless_quality_layout:
			setCheckState(normalStandIcon, false);
			setCheckState(normalHdIcon, false);
			setCheckState(normalLosslessIcon, true);
			AppSettings.getInstance().onlineSound2g3g = 3;
			break;
		case R.id.wifi_stand_quality_layout:
			setCheckState(wifiStandIcon, true);
			setCheckState(wifiHdIcon, false);
			setCheckState(wifiLosslessIcon, false);
			AppSettings.getInstance().onlineSoundWifi = 1;
			break;
		case R.id.wifi_HD_quality_layout:
			setCheckState(wifiStandIcon, false);
			setCheckState(wifiHdIcon, true);
			setCheckState(wifiLosslessIcon, false);
			AppSettings.getInstance().onlineSoundWifi = 2;
			break;
		case R.id.wifi_lossless_quality_layout:
			setCheckState(wifiStandIcon, false);
			setCheckState(wifiHdIcon, false);
			setCheckState(wifiLosslessIcon, true);
			AppSettings.getInstance().onlineSoundWifi = 3;
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.v4_setting_online_quality_layout);
		ActivityStack.pushActivity(this);
		initTopBar();
		normalStandLayout = (LinearLayout) this
				.findViewById(R.id.normal_stand_quality_layout);
		normalStandIcon = (ImageView) this
				.findViewById(R.id.normal_stand_quality_iv);
		normalHdLayout = (LinearLayout) this
				.findViewById(R.id.normal_HD_quality_layout);
		normalHdIcon = (ImageView) this.findViewById(R.id.normal_HD_quality_iv);
		normalLosslessLayout = (LinearLayout) this
				.findViewById(R.id.normal_lossless_quality_layout);
		normalLosslessIcon = (ImageView) this
				.findViewById(R.id.normal_lossless_quality_iv);
		wifiStandLayout = (LinearLayout) this
				.findViewById(R.id.wifi_stand_quality_layout);
		wifiStandIcon = (ImageView) this
				.findViewById(R.id.wifi_stand_quality_iv);
		wifiHdLayout = (LinearLayout) this
				.findViewById(R.id.wifi_HD_quality_layout);
		wifiHdIcon = (ImageView) this.findViewById(R.id.wifi_HD_quality_iv);
		wifiLosslessLayout = (LinearLayout) this
				.findViewById(R.id.wifi_lossless_quality_layout);
		wifiLosslessIcon = (ImageView) this
				.findViewById(R.id.wifi_lossless_quality_iv);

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
		// Listeners are attached here and not in onCreate, so they are re-set on every resume;
		// this has no other effect.
		normalStandLayout.setOnClickListener(this);
		normalHdLayout.setOnClickListener(this);
		normalLosslessLayout.setOnClickListener(this);
		wifiStandLayout.setOnClickListener(this);
		wifiHdLayout.setOnClickListener(this);
		wifiLosslessLayout.setOnClickListener(this);
		titleTextView.setText("在线播放音质");
		normalQuality = AppSettings.getInstance().onlineSound2g3g;
		wifiQuality = AppSettings.getInstance().onlineSoundWifi;

		// Any value other than 3 or 2, such as 0 or an unset value, falls through to standard
		// being shown checked, but the stored value is not changed until the user clicks.
		if (normalQuality == 3) {
			setCheckState(normalStandIcon, false);
			setCheckState(normalHdIcon, false);
			setCheckState(normalLosslessIcon, true);
		} else if (normalQuality == 2) {
			setCheckState(normalStandIcon, false);
			setCheckState(normalHdIcon, true);
			setCheckState(normalLosslessIcon, false);
		} else {
			setCheckState(normalStandIcon, true);
			setCheckState(normalHdIcon, false);
			setCheckState(normalLosslessIcon, false);
		}
		// The Wi-Fi group is mapped the same way from onlineSoundWifi, independently of the mobile
		// group.
		if (wifiQuality == 3) {
			setCheckState(wifiStandIcon, false);
			setCheckState(wifiHdIcon, false);
			setCheckState(wifiLosslessIcon, true);
		} else if (wifiQuality == 2) {
			setCheckState(wifiStandIcon, false);
			setCheckState(wifiHdIcon, true);
			setCheckState(wifiLosslessIcon, false);
		} else {
			setCheckState(wifiStandIcon, true);
			setCheckState(wifiHdIcon, false);
			setCheckState(wifiLosslessIcon, false);
		}
		// super.onResume is called last, after all views already show the stored state.
		super.onResume();

	}
}
