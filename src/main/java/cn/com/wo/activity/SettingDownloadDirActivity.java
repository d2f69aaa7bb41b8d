/*
 * Lets the user pick the download folder by walking the file system one directory at a time,
 * starting from the folder MusicConfig currently reports. browseDir is the single place that
 * refreshes the screen: it fills two parallel lists, dirNames for display and dirPaths for
 * navigation, and rebuilds the adapter. The up button, list taps and the initial load all route
 * through browseDir. The chosen folder becomes currentDir, and it is only written back through
 * saveDirSetting when the user leaves with the back key or the top back button.
 */
package cn.com.wo.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActivityStack;
import unnamed.DirectoryAdapter;
import unnamed.MusicConfig;
import unnamed.MusicDirectory;
import unnamed.SkinManager;
import unnamed.SongListSorter;
import unnamed.ToastHelper;
import unnamed.ViewUtils;

public class SettingDownloadDirActivity extends WoBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Navigation stops here: browseDir adds no parent entry and disables the up button when the
	 * shown folder equals this path.
	 */
	private String defaultDir = "/sdcard";
	private String currentDir;
	private LinearLayout upButton;
	private TextView upperClassText;
	private TextView dirText;
	private ListView dirListView;

	/**
	 * dirNames and dirPaths are kept the same length, so a list position or index 0 picks the
	 * matching path; when a parent entry exists it is always at index 0.
	 */
	private ArrayList<String> dirNames = null;
	private ArrayList<String> dirPaths = null;
	private DirectoryAdapter dirAdapter = null;
	private LinearLayout dirTextLayout;
	private SongListSorter fileFilter;

	/**
	 * Writes currentDir to MusicConfig under "settings_songdir" and hands it to MusicDirectory;
	 * any exception is swallowed, so a failed save leaves the old setting without telling the
	 * user.
	 */
	private void saveDirSetting() {
		try {
			MusicConfig.getInstance().setString("settings_songdir", currentDir);
			MusicDirectory.getInstance().setBaseDir(currentDir);
		} catch (Exception ex) {
		}
	}

	/**
	 * Replaces the whole list for the given folder. Example: for "/sdcard/music" with subfolders a
	 * and b, dirNames becomes ["上一级", a, b] in the order sortFiles returns, and dirPaths becomes
	 * ["/sdcard", "/sdcard/music/a", "/sdcard/music/b"]; plain files are skipped.
	 */
	private void browseDir(String directory) {
		int i = 0;
		dirText.setText(directory);
		currentDir = directory;
		File dir = new File(directory);
		// A missing folder is created first so that it can be listed; if creation throws, the
		// activity closes instead of showing an empty list.
		if (!dir.exists()) {
			try {
				dir.mkdirs();
			} catch (Exception ex) {
				finish();
				return;
			}
		}

		File[] files = fileFilter.sortFiles(dir.listFiles());

		// listFiles can return null, for example on a read error, and the count falls back to 0 so
		// only the parent entry (if any) is shown.
		int fileCount = files == null ? 0 : files.length;
		// The capacity is only a sizing hint; the lists grow as needed.
		dirNames = new ArrayList<String>(fileCount + 2);
		dirPaths = new ArrayList<String>(fileCount + 2);
		// The parent entry is offered only below defaultDir and when a parent exists, so the
		// file-system root and "/sdcard" both show the up button greyed out.
		if (!directory.equals(defaultDir) && dir.getParent() != null) {
			// first entry leads to the parent directory
			dirNames.add("上一级");
			upButton.setClickable(true);
			Drawable btnBg = getResources().getDrawable(
					R.drawable.v4_base_button_click_blue_bk);
			upButton.setBackgroundDrawable(btnBg);
			SkinManager.getInstance(this).applySkin(upButton);
			upperClassText.setTextColor(getResources().getColor(R.color.white));
			dirPaths.add(dir.getParent());
		} else {
			upButton.setClickable(false);
			Drawable btnBg = getResources().getDrawable(
					R.drawable.unclickable_btn);
			upButton.setBackgroundDrawable(btnBg);
			upperClassText.setTextColor(getResources().getColor(
					R.color.unable_click_font_color));
		}

		for (; i < fileCount; i++) {
			File file = files[i];
			if (file.isDirectory()) {
				dirNames.add(file.getName());
				dirPaths.add(file.getPath());
			}
		}

		// A new adapter is built on every call rather than updating the old one.
		dirAdapter = new DirectoryAdapter(this);
		dirAdapter.addItems(dirNames);
		dirListView.setAdapter(dirAdapter);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is handled on key-down and consumed here, so the folder is saved before finishing;
		// returning true keeps the event from reaching onKeyDown.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			int keyCode = event.getKeyCode();
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				saveDirSetting();
				finish();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onClick(View v) {
		if(ViewUtils.isDoubleClick()){
			return;
		}
		switch (v.getId()) {
		case R.id.top_btn_back:
			saveDirSetting();
			finish();
			break;
		case R.id.download_dir_btn:
			// browse dir
			try {
				// dirPaths.get(0) is the parent folder whenever the up button is clickable, which
				// is when browseDir added the parent entry.
				if (dirPaths.size() > 0) {
					browseDir(dirPaths.get(0));
				}
			} catch (Exception ex) {
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.v4_setting_download_dir_layout);
		fileFilter = new SongListSorter();
		ActivityStack.pushActivity(this);
		initTopBar();
		dirTextLayout = (LinearLayout) this
				.findViewById(R.id.download_dir_tv_layout);
		dirText = (TextView) this.findViewById(R.id.download_dir_text);
		upButton = (LinearLayout) this.findViewById(R.id.download_dir_btn);
		upperClassText = (TextView) this.findViewById(R.id.upper_class);
		dirListView = (ListView) this.findViewById(R.id.download_dir_lv);
		// dirAdapter is still null at this point; browseDir sets the real adapter a few lines
		// later.
		dirListView.setAdapter(dirAdapter);
		titleTextView.setText("下载路径设置");
		SkinManager.getInstance(this).applySkin(this.upButton);
		MusicConfig.getInstance();
		currentDir = MusicConfig.getSongDir();
		upButton.setOnClickListener(this);
		try {
			// If the initial browse throws, the exception is ignored and the list stays empty.
			browseDir(currentDir);
		} catch (Exception e) {
		}

		backButtonLayout.setOnClickListener(this);
		dirTextLayout.setOnClickListener(this);
		dirListView.setOnItemClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		recycleViewTree(rootView);
		recycleViewTree(radioImageView);
		recycleViewTree(getWindow().getDecorView().getRootView());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(ViewUtils.isDoubleClick()){
			return;
		}
		if (parent == dirListView) {
			try {
				// position maps straight into dirPaths because the adapter was filled from
				// dirNames in the same order.
				File tmpFile = new File(dirPaths.get(position));
				// Folders the app cannot read are refused with a toast instead of being opened,
				// which would produce an empty or failing listing.
				if (!tmpFile.canRead()) {
					ToastHelper.show(this, "您的权限不足！");
				} else {
					if (tmpFile.isDirectory()) {
						browseDir(dirPaths.get(position));
					}
				}
			} catch (Exception ex) {
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back normally arrives in dispatchKeyEvent first, which consumes it after saving.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
