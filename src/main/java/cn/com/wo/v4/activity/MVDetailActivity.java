/*
 * Shows a grid of MV items for the orderType passed in the intent, with the title taken from the
 * intent's typeName. onCreate sizes the grid cells from the screen width, attaches listeners for
 * scroll-to-load-more, pull-to-refresh and reload, and then calls loadData. loadData reuses a
 * single request controller and request object for every call and does nothing while the loading
 * flag is set. The listener and callback classes reach the private state only through the static
 * accessors at the end of the class, each taking the activity as its argument. forceRefresh marks
 * a refresh as pending, sets the page index back to 0 and loads again.
 */
package cn.com.wo.v4.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import cn.com.wo.activity.WoBaseActivity;
import cn.com.wo.control.PageScrollView;
import cn.com.wo.v4.control.PullToRefreshView;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import unnamed.ActivityStack;
import unnamed.BoardContentListRequest;
import unnamed.CommonUtils;
import unnamed.FooterView;
import unnamed.MVDetailLoadMoreListener;
import unnamed.MVDetailRefreshListener;
import unnamed.MVDetailResultCallback;
import unnamed.MVDetailRetryListener;
import unnamed.MvGridAdapter;
import unnamed.RequestCallback;
import unnamed.RequestController;

/**
 * MV详情页面
 *
 */
public class MVDetailActivity extends WoBaseActivity {

	/**
	 * 带刷新功能View
	 */
	private PullToRefreshView refreshView;

	/**
	 * 带ScrollView的View
	 */
	private PageScrollView scrollView;

	/**
	 * 基础类型pageHelper
	 */
	private FooterView pageHelper = null;

	/**
	 * 显示内容列表gridView
	 */
	private GridView gridView;
	
	/**
	 * list适配
	 */
	private MvGridAdapter adapter;
	
	/**
	 * Created lazily by the first loadData together with requestParams, so both are null until
	 * that first load.
	 */
	private RequestController requestManager;
	
	/**
	 * The same request object is executed for every load; forceRefresh changes it in place by
	 * setting its page index back to 0.
	 */
	private BoardContentListRequest requestParams;
	
	/**
	 * 是否刷新数据
	 */
	private boolean pendingRefresh = false;
	
	/**
	 * Changed only through setLoading by the other classes; while it is true, loadData returns
	 * without sending a request.
	 */
	private boolean loading = false;
	
	/**
	 * 结果回调
	 */
	private RequestCallback dataListener = new MVDetailResultCallback(this);
	
	private String orderType;
	
	private String typeName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v46_mv_detail_layout);
		ActivityStack.pushActivity(this);
		//获取上一页面传递过来的Type和类型名称
		orderType = getIntent().getStringExtra("orderType");
		typeName = getIntent().getStringExtra("typeName");
		initTopBar();
		titleTextView.setText(typeName);
		refreshView = (PullToRefreshView) findViewById(R.id.v_pull_refresh);
		scrollView = (PageScrollView) findViewById(R.id.v_scroll);
		pageHelper = new FooterView(MVDetailActivity.this);
		gridView = (GridView) findViewById(R.id.gv_mv);
		// Kept if this object already has one, so each cell gets the orderType that is current
		// when the adapter is created.
		if (adapter == null)
			adapter = new MvGridAdapter(this, WoApplication.getInstance().getGridImages(), orderType);
		int padding = WoApplication.getInstance().getAppResources().getDimensionPixelSize(R.dimen.v4_radiolist_item_margin41);
		// Two columns share the screen width minus four paddings. For example, a 720 px screen
		// with 20 px padding gives (720 - 80) / 2 = 320 px per cell; integer division drops any
		// odd pixel.
		int itemWidth = (CommonUtils.getDisplayWidth() - padding * 4) / 2;
		int itemHeight = WoApplication.getInstance().getAppResources().getDimensionPixelSize(R.dimen.v3_miniplayer_btn_bg_height);
		int itemHeight2 = WoApplication.getInstance().getAppResources().getDimensionPixelSize(R.dimen.v45_songlist_item_text_height2);
		adapter.setItemWidth(itemWidth);
		// A cell's height is the picture height plus a text-row height, and the picture itself is
		// capped at the first of these.
		adapter.setItemHeight(itemHeight + itemHeight2);
		adapter.setMaxPicHeight(itemHeight);

		gridView.setAdapter(adapter);
		scrollView.setOnScrollListener(new MVDetailLoadMoreListener(this));
		refreshView.setOnHeaderRefreshListener(new MVDetailRefreshListener(this));
		pageHelper.setReloadClickListener(new MVDetailRetryListener(this));
		loadData();
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		if (loading) return;
		if (requestManager == null) {
			requestManager = new RequestController(dataListener);
			// Built only once. Every later load sends this object with whatever state forceRefresh
			// or the callbacks have left in it.
			requestParams = new BoardContentListRequest(orderType, 4, 0, 12);
		}
		requestManager.execute(requestParams);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy. It releases the adapter, recycles the top bar, the listed
		// views, the footer's drawables and then the whole window tree, and finally drops its
		// references, so an accessor called afterwards returns null. System.gc only requests a
		// collection.
		adapter.release();
		adapter = null;
		recycleViewTree(topHeadView);
		recycleViews(viewsToRecycle);
		pageHelper.recycleAllDrawables();
		pageHelper = null;
		View v = this.getWindow().getDecorView().getRootView();
		recycleViewTree(v);
		gridView = null;
		requestManager = null;
		requestParams = null;
		dataListener = null;
		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this activity directly and consumes the event; every other key goes to the
		// base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// / the following properties and methods are for the listener
	// / and callback classes of MVDetailActivity

	public static boolean isPendingRefresh(MVDetailActivity activity) {
		return activity.pendingRefresh;
	}

	public static boolean clearPendingRefresh(MVDetailActivity activity, boolean value) {
		return activity.pendingRefresh = false;
	}

	/**
	 * Returns the value just stored, so a caller can assign and test in one expression.
	 */
	public static boolean setLoading(MVDetailActivity activity, boolean value) {
		return activity.loading = value;
	}

	public static boolean isLoading(MVDetailActivity activity) {
		return activity.loading;
	}
	
	public static FooterView getPageHelper(MVDetailActivity activity) {
		return activity.pageHelper;
	}
	
	public static PageScrollView getScrollView(MVDetailActivity activity) {
		return activity.scrollView;
	}
	
	public static MvGridAdapter getAdapter(MVDetailActivity activity) {
		return activity.adapter;
	}
	
	public static PullToRefreshView getRefreshView(MVDetailActivity activity) {
		return activity.refreshView;
	}
	
	public static BoardContentListRequest getRequestParams(MVDetailActivity activity) {
		return activity.requestParams;
	}

	public static GridView getGridView(MVDetailActivity activity) {
		return activity.gridView;
	}

	public static void triggerLoad(MVDetailActivity activity) {
		// Goes through loadData, so nothing is sent while loading is true.
		activity.loadData();
	}
	
	public static void forceRefresh(MVDetailActivity activity) {
		// The pending flag is set even if loadData then returns early because a load is already
		// running. requestParams is null until the first loadData, hence the check before
		// resetting the page index.
		activity.pendingRefresh = true;
		if (activity.requestParams != null) 
			activity.requestParams.setPageIndex(0);
		activity.loadData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
