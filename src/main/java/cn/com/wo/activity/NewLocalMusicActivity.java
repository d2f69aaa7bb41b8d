/*
 * Shows the local-music management screen with two top tabs, local and download list. The back
 * button closes the screen.
 */
package cn.com.wo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.wo.control.TopTab;

import com.iflytek.womusicclient.R;

public class NewLocalMusicActivity extends WoBaseActivity implements
		View.OnClickListener {

	private TextView titleView;
	private LinearLayout backButton;
	private TopTab topTab;
	/**
	 * Never changed in this class, so onCreate always selects the first tab.
	 */
	private int currentTab = 0;

	@Override
	public void onClick(View v) {
		// Only the back button is handled; clicks from other views are ignored.
		switch (v.getId()) {
		case R.id.top_btn_back:
			finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v4_setting_local_music_layout);

		titleView = (TextView) findViewById(R.id.head_common_tv);
		titleView.setText("本地歌曲管理");
		backButton = (LinearLayout) findViewById(R.id.top_btn_back);
		topTab = (TopTab) findViewById(R.id.top_tab);
		topTab.setTabNames(new String[] { "本地", "下载列表" });
		topTab.selectTab(currentTab);

		backButton.setOnClickListener(this);
	}

}
