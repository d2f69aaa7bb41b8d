/*
 * Shows one singer's songs, built from intent extras, as a paged list under a pull-to-refresh
 * view, and the activity itself is that view's header-refresh Action. loadSingerSongs creates a
 * RequestController around SingerDetailResultCallback and a SingerSonglistRequest the first time
 * it is called, then re-executes that same request. execute rewinds the request to page 0 and
 * reloads, unless a refresh is already running. Static accessors share the views, adapter, request
 * and the loading and refreshing flags with the listener and callback classes.
 */
package cn.com.wo.v4.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import cn.com.wo.activity.WoBaseActivity;
import cn.com.wo.control.PageScrollView;
import cn.com.wo.http.result.SingerListResult;
import cn.com.wo.v4.control.PullToRefreshView;
import cn.com.wo.v4.player.PlayerController;

import com.iflytek.womusicclient.R;

import unnamed.Action;
import unnamed.ActionCallback2;
import unnamed.ActivityStack;
import unnamed.FooterType;
import unnamed.FooterView;
import unnamed.SongListAdapter;
import unnamed.RequestCallback;
import unnamed.RequestController;
import unnamed.RequestDispatcher;
import unnamed.ReportManager;
import unnamed.SingerDetailLoadMoreListener;
import unnamed.SingerDetailResultCallback;
import unnamed.SingerDetailRetryClickListener;
import unnamed.SingerDetailScrollListener;
import unnamed.SingerSonglistRequest;
import unnamed.ToastHelper;

public class SingerDetailActivity extends WoBaseActivity implements Action {

	private PullToRefreshView refreshView;
	private PageScrollView scrollView;
	private ListView listView;

	private boolean loading = false;
	private FooterView helper = null;

	private boolean refreshing = false;
	private RequestCallback callback = new SingerDetailResultCallback(this);
	private SongListAdapter adapter;
	/**
	 * Registered as the scroll view's listener in onCreate and built with this activity.
	 */
	private ActionCallback2 scrollListener = new SingerDetailLoadMoreListener(this);
	
	private RequestController loader;
	private SingerSonglistRequest request;
	private SingerListResult.Singer singer;

	public static boolean isLoading(SingerDetailActivity activity) {
		return activity.loading;
	}

	public static boolean setRefreshing(SingerDetailActivity activity, boolean value) {
		activity.refreshing = value;
		return value;
	}

	public static SongListAdapter getAdapter(SingerDetailActivity activity) {
		return activity.adapter;
	}

	/**
	 * The argument is ignored: loading is always cleared and false is returned.
	 */
	public static boolean clearLoading(SingerDetailActivity activity, boolean value) {
		activity.loading = false;
		return false;
	}

	public static ListView getListView(SingerDetailActivity activity) {
		return activity.listView;
	}

	public static FooterView getHelper(SingerDetailActivity activity) {
		return activity.helper;
	}

	public static PageScrollView getScrollView(SingerDetailActivity activity) {
		return activity.scrollView;
	}

	public static PullToRefreshView getRefreshView(SingerDetailActivity activity) {
		return activity.refreshView;
	}

	public static SingerSonglistRequest getRequest(SingerDetailActivity activity) {
		return activity.request;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v3_singer_detail_layout);
		ActivityStack.pushActivity(this);

		Intent intent = getIntent();
		// Missing extras leave the singer's id, name or picture as null.
		SingerListResult.Singer tmpSinger = new SingerListResult.Singer();
		tmpSinger.setSingerid(intent.getStringExtra("singerid"));
		tmpSinger.setSingername(intent.getStringExtra("singername"));
		tmpSinger.setPicurl(intent.getStringExtra("picurl"));
		singer = tmpSinger;

		initTopBar();
		
		refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
		scrollView = (PageScrollView) findViewById(R.id.square_scrollview);
		listView = (ListView) findViewById(R.id.music_list);

		if (adapter == null) {
			adapter = new SongListAdapter(this, listView);
			// The adapter is tagged with "listsinger" and the singer's id and name.
			adapter.setRadioInfo(singer.getSingerid(), singer.getSingername(), "listsinger");
			adapter.setHeightListener(new SingerDetailScrollListener(this));
		}
		listView.setAdapter(adapter);
		
		helper = new FooterView(this, FooterType.Other);
		
		// Registering the activity itself means that a pull-to-refresh calls execute below.
		refreshView.setOnHeaderRefreshListener(this);
		helper.setReloadClickListener(new SingerDetailRetryClickListener(this));
		scrollView.setOnScrollListener(scrollListener);

		titleTextView.setText(singer.getSingername());

		loadSingerSongs();

		// 页面数据上报
		RequestDispatcher.getInstance().request("107 " + singer.getSingerid());
		ReportManager.getInstance().report(107, 0, 2);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapter is released before its reference is cleared; after this, getAdapter returns
		// null.
		adapter.release();
		adapter = null;
		singer = null;

		recycleViewTree(topHeadView);
		recycleViews(viewsToRecycle);

		helper.recycleAllDrawables();
		helper = null;

		recycleViewTree(getWindow().getDecorView().getRootView());
		
		loader = null;
		request = null;
		adapter = null;
		
		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		PlayerController.getInstance(this).pauseIfNotRadio();
	}

	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public final void execute() {
		// While a refresh is in progress the user gets a toast, the header is reset and nothing
		// else is done.
		if (refreshing) {
			ToastHelper.show(this, "正在加载数据中，无法刷新");
			refreshView.resetHeader();
			return;
		}
		
		// The loading flag is raised before the page index is rewound, so the listener classes can
		// see a reload in progress.
		loading = true;
		if (request != null) {
			request.setPageIndex(0);
		}
		loadSingerSongs();
	}
	
	public final void loadSingerSongs() {
		// The loader and the request are created together on the first call, so request is
		// non-null whenever loader is; later calls reuse the request at whatever page index it
		// holds.
		if (!refreshing) {
			if (loader == null) {
				loader = new RequestController(callback);
				request = new SingerSonglistRequest(singer.getSingerid(), 20, 0);
			}
			loader.execute(request);
		}
	}
}
