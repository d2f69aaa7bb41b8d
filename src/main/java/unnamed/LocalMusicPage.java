/*
 * Builds the local-music screen: it inflates the layout and wires a list adapter, an empty-state
 * footer, the two play buttons and a swipe-to-delete menu. Songs come from LocalSearchCache at
 * construction and from scans through setSongs, which also saves them back. The cache listener and
 * the scan callback post a what == 1 message to handler, whose handling calls refreshList to
 * redraw. refreshList chooses between the list with a size summary and the empty state. The play
 * buttons copy the adapter's items, shuffle them if asked, and hand them to the player as one
 * playlist.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.wo.control.PageScrollView;
import cn.com.wo.http.result.RadioListResult;
import cn.com.wo.ui.WoSwipListView;
import cn.com.wo.v4.player.PlayerController;

import com.iflytek.womusicclient.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class represents a local music page.
 * It contains a list view of songs, a scan action and play buttons.
 * It also has a swipe menu to delete songs.
 */
public final class LocalMusicPage implements View.OnClickListener {
	/**
	 * Null until setupSwipeMenu runs at the end of the constructor, which is why refreshList and
	 * the empty listener check it before calling reset.
	 */
	SwipeMenuTouchListener swipeMenu;

	LoadingDialog2 scanDialog = null; // 显示扫本地歌曲对话框 // loading dialog box

	/**
	 * That's the confirmation dialog.
	 */
	private ConfirmDialog confirmDialog = null;

	TipDialog resultDialog = null;// 提示信息对话框

	LocalSearchManager localScanner = null; // 扫描类，搜索sd卡节目
	/**
	 * That's a thread for scanning songs.
	 */
	MediaScanThread scanThread = null;

	/**
	 * Current song list, shared with the scan callback and the empty listener. It is null when the
	 * cache returns nothing, and callers then pass a count of 0.
	 */
	ArrayList<LocalSong> songs = null;

	private LocalSearchCache songLoader = null;

	private PushRegistry scanObserver = null;

	Handler handler = null;
	// 回调类
	SearchListener scanListener = new LocalSearchCallback(this);

	Context context;

	// 页面布局 // rootView
	public View rootView;

	PageScrollView scrollView;

	WoSwipListView listView;

	TextView summaryText;

	private Button playRandomButton;

	private Button playAllButton;

	// adapter field
	public LocalMusicAdapter adapter;

	// 判断是否显示空布局
	FooterView emptyView;

	/**
	 * Song count before the latest scan; the scan callback subtracts it from the new total to
	 * report how many songs were added.
	 */
	int songCount;

	public LocalMusicPage(Context context) {
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(this.context);
		rootView = inflater.inflate(
				R.layout.v4_localmanage_viewpager_layout, null);

		// Created before the cache listener and scan callback are registered, because both post
		// refresh messages to this handler.
		handler = new PageRefreshHandler(this);
		scrollView = ((PageScrollView) rootView
				.findViewById(R.id.page_scrollview));
		scrollView.setCanScroll(false);
		listView = ((WoSwipListView) rootView.findViewById(R.id.my_viewpage_list));
		summaryText = ((TextView) rootView.findViewById(R.id.sumery));
		playRandomButton = ((Button) rootView.findViewById(R.id.play_random));
		playAllButton = ((Button) rootView.findViewById(R.id.play_all));
		adapter = new LocalMusicAdapter(this.context, listView, LocalMusicAdapter.LOCAL_MUSIC);

		listView.setAdapter(adapter);

		// 判断是否显示空布局
		emptyView = new FooterView(rootView, FooterType.LocalMusic);
		emptyView.setActionClickListener(new ScanButtonListener(this));
		emptyView.showEmptyState();

		// 顺序列表播放
		playAllButton.setOnClickListener(this);
		// 随机列表播放
		playRandomButton.setOnClickListener(this);

		adapter.setEmptyStateListener(new ListEmptyListener(this));


		new SongListSorter();

		scanObserver = PushRegistry.getInstance();

		scanObserver.register(new PushChannel(this));

		// 初始化扫描类
		localScanner = new LocalSearchManager();
		localScanner.init(scanListener, context);

		// 获取数据源
		songLoader = LocalSearchCache.getInstance();
		// The listener posts a what == 1 message to handler after 100 ms, which makes handler call
		// refreshList.
		songLoader.setListener(new DelayedRefreshCallback(this));

		songs = songLoader.load(context);
		songCount = songs == null ? 0 : songs.size();

		// Runs before setupSwipeMenu, so swipeMenu is still null here and refreshList skips its
		// reset.
		refreshList();

		setupSwipeMenu();
	}

	/**
	 * Sums the file sizes of the first songCount entries of songs, so songCount must not exceed
	 * songs.size(). For example, sizes 1000 and 2500 give a total of 3500, which is passed to
	 * CommonUtils.formatFileSize for the summary text.
	 */
	void updateSummary(int songCount) {

		long totalSize = 0L;
		for (int i = 0; i < songCount; i++) {
			totalSize += songs.get(i).getFileSize();
		}
		summaryText.setText(context.getString(
				R.string.download_sumery, songCount,
				CommonUtils.formatFileSize(totalSize)));
		summaryText.setVisibility(View.VISIBLE);
	}

	/**
	 * Registers a fixed radio entry as the current one and releases the player. It then plays the
	 * adapter's items from index 0 in loop-all mode.
	 */
	private void playList(boolean isRandomPlay) {
		RadioListResult.Radio radio = new RadioListResult.Radio();
		radio.setTag("listdownload");
		radio.setTitle("我的下载");
		radio.setRadioid("000003");

		RadioCache.getInstance().putRadio(radio.getRadioid(),
				radio);
		RadioCache.getInstance().setCurrentRadio(
				radio);

		PlayerController.getInstance(context)
				.releaseAll();
		MusicLibrary library = MusicLibrary.getInstance(
				context, null);

		List<LocalSong> items = adapter.getItems();
		if (items != null && !items.isEmpty()) {
			// The copy keeps shuffling from reordering the adapter's own list.
			ArrayList<LocalSong> copy = new ArrayList<LocalSong>();
			for (LocalSong song : items) {
				copy.add(song);
			}

			if (isRandomPlay) {
				Collections.shuffle(copy);
			}

			items = copy;
		}
		// A null or empty item list is passed through unchanged.
		library.playItems((List<MusicItem>) (List<?>) items, "listdownload000003");

		PlayerController.getInstance(context).stopProgressTicks();

		// 播放
		PlayerController
				.getInstance(context)
				.playListItem(
						MusicLibrary.getInstance(context, null)
								.getPlaylist(), 0);
		// The play mode is set after playback starts, so the new playlist loops over all of its
		// items.
		PlayerController.getInstance(context)
				.setPlayMode(new LoopAllPlayMode());
		adapter.notifyDataSetChanged();
	}

	/**
	 * 刷新本地歌曲列表。
	 * Refreshes the list of local songs.
	 */
	final void refreshList() {
		listView.setVisibility(View.VISIBLE);
		adapter.setItems(songs);
		// Sets the list's height from its items and gives the adapter the same value.
		int listHeight = ViewUtils.setListViewHeight(listView);
		adapter.setListHeight(listHeight);

		// Checks the count after setItems, so a null or empty songs list takes the empty-state
		// branch.
		if (adapter.getCount() == 0) {
			listView.setVisibility(View.GONE);
			summaryText.setVisibility(View.GONE);
			emptyView.showEmptyState();
			
		} else {

			emptyView.showContentInstead(listView);
			updateSummary(songs != null ? songs.size() : 0);
		}

		if (swipeMenu != null)
			swipeMenu.reset();

		// Posting the task lets the scroll to the top run after this layout change is applied.
		scrollView.post(new ScrollToTopTask(this));
	}

	/**
	 * Records in the scan_time preferences that a scan has returned. commit writes synchronously.
	 */
	public final void saveScanBack() {
		context.getSharedPreferences("scan_time", Context.MODE_PRIVATE).edit()
				.putBoolean("scan_back", true).commit();
	}

	/**
	 * Replaces and saves the list without redrawing it; the scan callback posts a refresh message
	 * afterward.
	 */
	public final void setSongs(ArrayList<LocalSong> songs) {
		this.songs = songs;
		if (songLoader != null)
			songLoader.save(context, songs);
	}

	/**
	 * Sets up the swipe menu
	 */
	public final void setupSwipeMenu() {
		// setup swipe menu
		swipeMenu = new SwipeMenuTouchListener(listView, new LocalMusicSwipeCallback(this), (Activity) context);

		swipeMenu.setMode(SwipeMenuTouchListener.MODE_SINGLE);
		swipeMenu.setLeftLabel("删除");
		swipeMenu.setLeftBgRes(R.drawable.v41_swiper_menu_item_bk_red_unpress);
		swipeMenu.setDeleteBgRes(R.drawable.v41_swiper_menu_item_bk_red_unpress);
		swipeMenu.setLeftTextColor(Color.parseColor("#FFFFFF"));

		// set listener
		listView.setOnTouchListener(swipeMenu);
		listView.setListSwipHelper(swipeMenu);

		adapter.setActionCallback(swipeMenu);
	}


	/**
	 * 点击事件监听器，随机播放或顺序播放。
	 * onClick listener, starts random or sequential playback.
	 */
	@Override
	public final void onClick(View view) {
		// Play-all keeps the adapter's order, while play-random shuffles a copy first.
		if (view == playAllButton) {
			playList(false);

		} else if (view == playRandomButton) {
			playList(true);
		}
	}
}
