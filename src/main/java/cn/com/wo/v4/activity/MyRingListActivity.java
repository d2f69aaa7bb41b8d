/*
 * Shows the ringtone files returned by a synchronous folder scan as a swipeable list, or a no-data
 * footer when the scan finds nothing. onCreate builds one SwipeMenuTouchListener and gives it to
 * the list view as its touch listener, to the list view as its swipe helper, and to the adapter,
 * so row menus and gestures share one object. Static getters hand the private list view, footer,
 * swipe helper and adapter to the listener classes that are built with this activity. Player
 * callbacks are bound at the end of onCreate and unbound in onDestroy, and onPause calls into
 * PlayerController.
 */
package cn.com.wo.v4.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import cn.com.wo.activity.WoBaseActivity;
import cn.com.wo.ui.WoSwipListView;
import cn.com.wo.v4.player.PlayerController;

import com.iflytek.womusicclient.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.CommonUtils;
import unnamed.FooterView;
import unnamed.LocalMusicAdapter;
import unnamed.LocalMusicScanner;
import unnamed.LocalSong;
import unnamed.MusicDirectory;
import unnamed.RingListLoadListener;
import unnamed.RingListScrollListener;
import unnamed.SwipeMenuTouchListener;
import unnamed.ViewUtils;

/**
 * Lists the ringtone files scanned from the ringtoneDir folder. Each row has a single swipe menu
 * labelled for deletion.
 */
public class MyRingListActivity extends WoBaseActivity {
	private WoSwipListView listView = null;
	private FooterView loader = null;
	/**
	 * Starts as an empty list and is replaced by the scan result in onCreate; that result may be
	 * null, which is why the check below tests for null before size.
	 */
	private List<LocalSong> songs = new ArrayList<LocalSong>();
	private SwipeMenuTouchListener swipeHelper;
	/**
	 * Holds this activity; onPause uses it for the second PlayerController call.
	 */
	private Context context;
	
	/**
	 * ringtone路径
	 */
	public static String ringtoneDir = MusicDirectory.getInstance().getRingtoneDir();
	private LocalMusicAdapter adapter;

	/**
	 * These static accessors let outside classes, such as the listeners constructed with this
	 * activity, read its private fields.
	 */
	public static WoSwipListView getListView(MyRingListActivity activity) {
		return activity.listView;
	}

	public static FooterView getLoader(MyRingListActivity activity) {
		return activity.loader;
	}

	public static SwipeMenuTouchListener getSwipeHelper(MyRingListActivity activity) {
		return activity.swipeHelper;
	}

	public static LocalMusicAdapter getAdapter(MyRingListActivity activity) {
		return activity.adapter;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.v4_my_ring_list_layout);
		ActivityStack.pushActivity(this);
		initTopBar();
		titleTextView.setText(getResources().getString(R.string.my_ring));
		
		listView = (WoSwipListView) findViewById(R.id.my_viewpage_list);
		
		// The swipe helper must exist before the adapter, because the adapter constructor takes
		// it.
		swipeHelper = new SwipeMenuTouchListener(listView, new RingListScrollListener(this), this);
		swipeHelper.setMode(SwipeMenuTouchListener.MODE_SINGLE);
		swipeHelper.setLeftLabel("删除");
		swipeHelper.setLeftBgRes(R.drawable.v41_swiper_menu_item_bk_red_unpress);
		swipeHelper.setDeleteBgRes(R.drawable.v41_swiper_menu_item_bk_red_unpress);
		swipeHelper.setLeftTextColor(Color.parseColor("#FFFFFF"));

		adapter = new LocalMusicAdapter(this, listView, LocalMusicAdapter.WO_RING,swipeHelper);
		// The same helper handles the list view's raw touches and is also registered as its swipe
		// helper.
		listView.setOnTouchListener(swipeHelper);
		listView.setListSwipHelper(swipeHelper);
		listView.setAdapter(adapter);

		// The footer is created before the scan so that both branches below can use it.
		loader = new FooterView(this);
		adapter.setEmptyStateListener(new RingListLoadListener(this));
		// The scan runs synchronously in onCreate, and its result replaces the initial empty list.
		// Read again here, so the list follows a download folder changed since the class loaded.
		ringtoneDir = MusicDirectory.getInstance().getRingtoneDir();
		songs = LocalMusicScanner.getInstance().scanFolder(ringtoneDir);
		
		// A null or empty scan result leaves the adapter without items, and the footer shows its
		// no-data view in place of the list.
		if (songs != null && songs.size() > 0) {
			CommonUtils.refreshAdapter(loader, adapter, songs);
			adapter.setItems(songs);
			// The height is measured only after setItems, so it reflects the rows just added, and
			// is then handed back to the adapter.
			int height = ViewUtils.setListViewHeight(listView);
			adapter.setListHeight(height);
		} else {
			loader.showNoDataInstead(listView);
		}
	
		if (adapter != null) {
			// This binding is undone in onDestroy, which unbinds before super.onDestroy runs.
			adapter.bindPlayerCallbacks();
		}
	}
	
	@Override
	protected void onDestroy() {
		if (adapter != null) {
			adapter.unbindPlayerCallbacks();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		PlayerController.getInstance(this).pauseIfNotRadio();
		// The returned value is not used here.
		PlayerController.getInstance(context).getAvailableSongInfos();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
