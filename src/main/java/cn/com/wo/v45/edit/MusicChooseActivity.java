/*
 * Screen for choosing a background track, with a ViewPager holding an online board page at index 0
 * and a local song list at index 1. The local list combines songs scanned from the ringtone folder
 * with the cached result of a device-wide scan. scanLocalMusic starts a new scan on a
 * MediaScanThread, and its outcome arrives through onStatus and onResults. When a later screen
 * returns RESULT_MUSIC_CHOSEN, that result is passed back to the caller and this activity
 * finishes. The static accessors let separate listener classes, which receive the activity, read
 * and change its private fields.
 */
package cn.com.wo.v45.edit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.wo.activity.WoBaseActivity;
import cn.com.wo.v4.player.PlayerController;
import cn.com.wo.v45.recoder.MusicRecordActivity;

import com.iflytek.womusicclient.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.CommonUtils;
import unnamed.ConfirmDialog;
import unnamed.LoadingDialog2;
import unnamed.LocalMusicScanner;
import unnamed.LocalSearchCache;
import unnamed.LocalSearchManager;
import unnamed.LocalSong;
import unnamed.MediaScanThread;
import unnamed.MusicChooseController;
import unnamed.MusicChooseDismissListener;
import unnamed.MusicChooseDismissListenerAlt;
import unnamed.MusicChoosePagerAdapter;
import unnamed.MusicChooseListView;
import unnamed.MusicChooseResultHandler;
import unnamed.MusicDirectory;
import unnamed.MusicSelectHandler;
import unnamed.NoopMusicChooseListener;
import unnamed.NoopPageSelectListener;
import unnamed.ScanCallback;
import unnamed.SearchBarView;
import unnamed.SearchListener;
import unnamed.BoardContentView;
import unnamed.TabFirstClickListener;
import unnamed.TabPageChangeListener2;
import unnamed.TabSecondClickListener;
import unnamed.ToastHelper;
import unnamed.TipDialog;

public class MusicChooseActivity extends WoBaseActivity implements SearchListener {

	private List<LocalSong> allSongs;
	public int userSongCount = 0;
	/**
	 * Resolved once when the class loads and shared by all instances.
	 */
	private static String ringtoneDir = MusicDirectory.getInstance().getRingtoneDir();
	private List<View> pageViews;
	private MusicChooseListView localPage;

	static {
		MusicDirectory.getInstance().getDefaultSongDir();
	}

	private MusicChoosePagerAdapter pagerAdapter;
	private BoardContentView onlinePage;

	public static ViewPager getContentPager(MusicChooseActivity activity) {
		return activity.contentPager;
	}

	public static Context getActivityContext(MusicChooseActivity activity) {
		return activity.context;
	}

	private Context context;
	private TextView localTab;
	private TextView onlineTab;
	/**
	 * When false, a scan shows no progress or summary dialog, only a toast when it completes.
	 */
	private boolean showScanDialog = true;
	private TipDialog scanResultDialog = null;
	private List<LocalSong> localSongs;
	private LocalSearchCache scanner = null;
	private LoadingDialog2 progressDialog = null;
	private LocalSearchManager localSearcher = null;
	private MediaScanThread searchThread = null;
	/**
	 * The song count before the scan. onResults uses it to work out how many songs were added.
	 */
	private int previousCount;
	public static LocalSearchManager getLocalSearcher(MusicChooseActivity activity) {
		return activity.localSearcher;
	}

	private ConfirmDialog pendingDialog = null;
	private ViewPager contentPager;
	private int initialPage = 0;
	public static TextView getLocalTab(MusicChooseActivity activity) {
		return activity.localTab;
	}

	public static void updateTabStyle(MusicChooseActivity activity, TextView tab, boolean selected) {
		setTabStyle(tab, selected);
	}

	public static int setInitialPage(MusicChooseActivity activity, int page) {
		activity.initialPage = page;
		return page;
	}

	public static TextView getOnlineTab(MusicChooseActivity activity) {
		return activity.onlineTab;
	}

	public static boolean setShowScanDialog(MusicChooseActivity activity, boolean show) {
		activity.showScanDialog = show;
		return show;
	}

	/**
	 * 扫描本地音乐赋值
	 */
	public final void scanLocalMusic() {

		scanner = LocalSearchCache.getInstance(); 

		// The previous count is taken from the cache only when that cache is non-empty.
		if(scanner.load(context) != null && scanner.load(context).size() != 0 ) {

			localSongs = scanner.load(context);
			previousCount = localSongs == null ? 0 : localSongs.size();
		}

		// Without a usable SD card, no scan starts and no dialog is shown.
		if (!CommonUtils.checkSdCard(context,true)) {
			return;
		}
		if(showScanDialog) {
			String title = context.getString(R.string.scan_localmusic);
			String content = context.getString(R.string.v3_scan_dlg_content);

			progressDialog = new LoadingDialog2(context);
			progressDialog.setTitle(title);
			progressDialog.setMessage(content);
			progressDialog.setOnDismissListener(new MusicChooseDismissListener(this));

			progressDialog.dialog.show();
		}

		// sdcard 被卸载
		if (!CommonUtils.checkSdCard(context,true)) {
			if(progressDialog != null) {
				progressDialog.dismiss();
			}
			return;
		}
		if (localSearcher == null) {
			localSearcher = new LocalSearchManager();
		}

		// The dismiss listener set above is replaced once scanning is about to begin.
		if(showScanDialog && progressDialog != null){
			progressDialog.setOnDismissListener( new MusicChooseDismissListenerAlt(this));
		}

		long time = System.currentTimeMillis();
		// The scan start time is stored under "time" in the "scan_time" preferences.
		SharedPreferences timePre = context.getSharedPreferences("scan_time", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = timePre.edit();
		editor.putLong("time", time);
		editor.commit();

		if (localSearcher != null) {
			//search start
			localSearcher.init(this,context);
			searchThread = new MediaScanThread(localSearcher,ScanCallback.LOCALSEARCH_ALLSONG);
			searchThread.start();
		}
	}

	@Override
	public final void onStatus(final int status) { // 错误或状态信息

		int msgId =-1;
		// Status codes map to messages: -1 and -2 mean an unmounted card, -4 a shared card and -3
		// a timeout. Any other code shows nothing.
		switch(status) {
		case -1:
		case -2:
			msgId=R.string.sdcardunmount;
			break;
		case -4:
			msgId=R.string.sdcardshared;
			break;
		case -3:
			msgId=R.string.localsearchtimeout;
			break;
		}

		if (msgId!=-1) { // sdcard 错误
			TipDialog dialog = new TipDialog(context);
			dialog.setMainText(context.getString(msgId));
			dialog.setContentText(context.getString(R.string.tip));
			dialog.setCallback(new NoopPageSelectListener(this));
			TipDialog.reset();
			dialog.show();
		}
	}

	@Override
	@SuppressWarnings("deprecation")
	public final void onResults(ArrayList<LocalSong> list) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		if(showScanDialog) {

			int addCount = 0;
			int sum = list == null ? 0 : list.size(); 

			previousCount = (localSongs == null ? 0 : localSongs.size()  );

			// With 20 cached songs, finding 25 reports 5 new out of 25. Finding 18 reports 0 new,
			// because the count is never negative.
			addCount = sum - previousCount;
			if(addCount <= 0) {
				addCount = 0;
			}
			
			// The summary dialog is built once and reused by later scans.
			if(scanResultDialog == null) {
				scanResultDialog = new TipDialog(context);
				scanResultDialog.setContentText(context.getString(R.string.scan_localmusic));
				TipDialog.reset();
			}
			String msg = context.getString(R.string.v3_scan_dlg_finish, addCount);
			String summure = context.getString(R.string.v3_scan_dlg_finish_total,sum);
			scanResultDialog.setAllContents(msg, summure,"");

			previousCount = sum;
			scanResultDialog.show();
		}else
			ToastHelper.show(context, "数据刷新完成");

		SharedPreferences timePre = context.getSharedPreferences("scan_time", Context.MODE_PRIVATE);
		// Marks that a scan has finished, in the same preferences file as the start time.
		timePre.edit().putBoolean("scan_back", true).commit();

		localSongs = list;
		// The new list becomes the cache before refreshSongs reads the cache back, so the page
		// shows the fresh results.
		if(scanner != null) {
			scanner.save(context,list);
		}
		refreshSongs();//更新

		// Switches to the local list page.
		contentPager.setCurrentItem(1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result leaves this screen open.
		if (resultCode == MusicRecordActivity.RESULT_MUSIC_CHOSEN) {
			setResult(MusicRecordActivity.RESULT_MUSIC_CHOSEN, data);
			finish();
		}
	}

	@Override
	protected void onResume() {
		// Runs on every return to the screen, so the list is rebuilt from the folder and the cache
		// each time.
		refreshSongs();//更新
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Pauses any playing preview when the screen leaves the foreground.
		PlayerController.getInstance(this).pausePlayback();
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		ActivityStack.pushActivity(this);
		setContentView(R.layout.v45_music_choose_layout);

		initTopBar();
		radioImageView.setVisibility(View.VISIBLE);
		titleTextView.setText("选择背景音");
		
		localTab = (TextView)findViewById(R.id.v45_music_choose_tab1);
		onlineTab = (TextView)findViewById(R.id.v45_music_choose_tab2);

		// 集成搜素框
		LinearLayout parent = (LinearLayout) findViewById(R.id.my_search_view);   
		new SearchBarView(context, parent, "搜索下载歌曲到本地就可以DIY啦");

		setTabStyle(localTab, true);
		
		allSongs = new ArrayList<LocalSong>();
		// The page holds this same list instance, so refreshSongs can refill it in place.
		localPage = new MusicChooseListView(context, allSongs);

		onlinePage = new BoardContentView(context);

		// Insertion order sets the pager indices: the online board is 0 and the local list is 1.
		pageViews = new ArrayList<View>(2);
		pageViews.add(onlinePage.getView()); 
		pageViews.add(localPage.rootView);

		pagerAdapter = new MusicChoosePagerAdapter(this, pageViews);

		contentPager = (ViewPager) findViewById(R.id.v45_music_choose_content);
		contentPager.setAdapter(pagerAdapter);

		localTab.setOnClickListener(new TabFirstClickListener(this));
		onlineTab.setOnClickListener(new TabSecondClickListener(this));


		contentPager.setOnPageChangeListener(new TabPageChangeListener2(this));

		// 音乐选择回调
		localPage.selectHandler = new MusicSelectHandler(this);
		localPage.chooseController = new MusicChooseController(this);

		onlinePage.setListener(new MusicChooseResultHandler(this));
		// Opens on the page stored in initialPage, which starts at 0, the online board.
		contentPager.setCurrentItem(initialPage);
	}

	@Override
	protected void onDestroy() {
		if(localSearcher != null) {
			// Stops any running scan when the screen is destroyed.
			localSearcher.cancel();
		}
		super.onDestroy();
	}

	private static void setTabStyle(TextView tab, boolean selected) {
		if(selected) {
			tab.setTextColor(Color.parseColor("#fa9061"));
			tab.setBackgroundResource(R.drawable.v4_base_item_round_top_unselect_bk);
		}else {
			tab.setTextColor(Color.parseColor("#9d9d9d"));
			tab.setBackgroundResource(R.drawable.v45_base_item_round_top_unselect_gray_bk);
		}
	}


	private void refreshSongs() {
		scanner = LocalSearchCache.getInstance();
		scanner.setListener(new NoopMusicChooseListener(this));
		ArrayList<LocalSong> cacheData = scanner.load(context);
		// Folder songs come first in allSongs, so the first userSongCount entries are from
		// the ringtone folder and the rest from the cache.
		List<LocalSong> scanList = LocalMusicScanner.getInstance().scanFolder(ringtoneDir);

		userSongCount = scanList.size();
		if(allSongs != null) {

			allSongs.clear();
			allSongs.addAll(scanList);
			allSongs.addAll(cacheData);

			MusicChooseListView page = localPage;
			List<LocalSong> list = allSongs;
			page.refreshView.resetHeader();
			page.musicList = list;
			// An empty combined list shows the empty state instead of loading rows.
			if (page.musicList.size() <= 0) {
				page.stateView.showEmptyState();
			} else {
				page.stateView.hideFooter();
				page.loadList();
			}
		}
	}

}
