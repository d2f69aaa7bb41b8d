/*
 * Shows a pull-to-refresh, paged grid of song lists in three columns. onCreate reads the order
 * type (1 when the "orderType" extra is absent), sizes the adapter cells from the screen width,
 * binds load-more, refresh and retry listeners wrapping this activity, and then loads the first
 * page. loadData creates the controller and request once and re-sends the same request while
 * loading is false. refresh rewinds the request to page 0 first. Callback classes change the
 * loading and refreshing flags through the static accessors.
 */
package cn.com.wo.v4.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.GridView;

import cn.com.wo.activity.WoBaseActivity;
import cn.com.wo.control.PageScrollView;
import cn.com.wo.v4.control.PullToRefreshView;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import unnamed.ActivityStack;
import unnamed.CommonUtils;
import unnamed.FooterType;
import unnamed.FooterView;
import unnamed.RequestCallback;
import unnamed.RequestController;
import unnamed.SongboardListAdapter;
import unnamed.SongboardListRequest;
import unnamed.SonglistMoreLoadMoreListener;
import unnamed.SonglistMoreRefreshListener;
import unnamed.SonglistMoreRequestCallback;
import unnamed.SonglistMoreRetryListener;

public class SonglistMoreActivity extends WoBaseActivity {

	private FooterView songlistHelper = null;
	private RequestController loader;
	private SongboardListRequest request;
	/**
	 * Built with this activity at field initialisation so it is ready when loadData creates the
	 * controller.
	 */
	private RequestCallback loadListener = new SonglistMoreRequestCallback(this);
	private SongboardListAdapter adapter;
	private PullToRefreshView refreshView;
	private PageScrollView scrollView;
	private GridView gridView;
	private boolean refreshing = false;
	private boolean loading = false;
	private int orderType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v45_songlist_more_layout);
		ActivityStack.pushActivity(this);
		orderType = this.getIntent().getIntExtra("orderType", 1);
		initTopBar();
		titleTextView.setText("歌单");
		refreshView = (PullToRefreshView) findViewById(R.id.v_pull_refresh);
		scrollView = (PageScrollView) findViewById(R.id.v_scroll);
		songlistHelper = new FooterView(this, FooterType.Songlist);
		
		gridView = (GridView) findViewById(R.id.gv_songlist_more);

		if (adapter == null) {
			// The order type is passed to the adapter as well as to the request.
			adapter = new SongboardListAdapter(this, WoApplication.getInstance().getGridImages(), orderType);
		}
		int margin = WoApplication.getInstance().getAppResources().getDimensionPixelSize(R.dimen.v4_radiolist_item_margin41);
		// Five margins are taken from the screen width and the rest is split into three cells. For
		// example, with width 1080 and margin 20: (1080 - 100) / 3 = 326, with the remainder
		// dropped by integer division.
		int itemWidth = (CommonUtils.getDisplayWidth() - margin * 5) / 3;
		int textHeight = WoApplication.getInstance().getAppResources().getDimensionPixelSize(R.dimen.v45_songlist_item_text_height);
		adapter.setItemWidth(itemWidth);
		// Cells are square images plus a text strip, so the height is the width plus the text
		// height.
		adapter.setItemHeight(itemWidth + textHeight);
		gridView.setAdapter(adapter);
		
		scrollView.setOnScrollListener(new SonglistMoreLoadMoreListener(this));
		refreshView.setOnHeaderRefreshListener(new SonglistMoreRefreshListener(this));
		songlistHelper.setReloadClickListener(new SonglistMoreRetryListener(this));
		// Called after the adapter is attached so the first results have somewhere to go.
		loadData();

	}

	private void loadData() {
		if (!loading) {
			if (loader == null) {
				loader = new RequestController(loadListener);
				// Built once and reused, so page changes made through getRequest persist between
				// calls.
				request = new SongboardListRequest(orderType, 21, 0);
			}
			loader.execute(request);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this activity directly and returns true so the key is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the adapter before dropping it, then recycles the header, listed views, footer
		// drawables and the whole window tree.
		adapter.release();
		adapter = null;
		recycleViewTree(topHeadView);
		recycleViews(viewsToRecycle);
		songlistHelper.recycleAllDrawables();
		songlistHelper = null;
		recycleViewTree(this.getWindow().getDecorView().getRootView());
		gridView = null;
		loader = null;
		request = null;
		loadListener = null;
		System.gc();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	public static boolean isRefreshing(SonglistMoreActivity activity) {
		return activity.refreshing;
	}

	public static boolean setLoading(SonglistMoreActivity activity, boolean loading) {
		activity.loading = loading;
		return loading;
	}

	public static SongboardListAdapter getAdapter(SonglistMoreActivity activity) {
		return activity.adapter;
	}

	/**
	 * Always clears the flag and returns false, whatever is passed.
	 */
	public static boolean setRefreshing(SonglistMoreActivity activity, boolean refreshing) {
		activity.refreshing = false;
		return false;
	}

	public static SongboardListRequest getRequest(SonglistMoreActivity activity) {
		return activity.request;
	}

	public static void loadData(SonglistMoreActivity activity) {
		activity.loadData();
	}

	public static boolean isLoading(SonglistMoreActivity activity) {
		return activity.loading;
	}

	public static PullToRefreshView getRefreshView(SonglistMoreActivity activity) {
		return activity.refreshView;
	}

	/**
	 * Sets refreshing, rewinds an existing request to page 0, and loads. When a load is already
	 * running, only the flag changes.
	 */
	public static void refresh(SonglistMoreActivity activity) {
		activity.refreshing = true;
		if (activity.request != null) {
			activity.request.setPageIndex(0);
		}
		activity.loadData();
	}

	public static GridView getGridView(SonglistMoreActivity activity) {
		return activity.gridView;
	}

	public static FooterView getSonglistHelper(SonglistMoreActivity activity) {
		return activity.songlistHelper;
	}

	public static PageScrollView getScrollView(SonglistMoreActivity activity) {
		return activity.scrollView;
	}
}
