/*
 * Builds a page of five fixed MV sections. Each section is a two-column grid fed by one board
 * request, with board codes "11", "10", "21", "23" and "22", and a header image that has its own
 * click listener. loadGrids starts five independent requests, each with its own lazily created
 * controller, request object and callback. Each callback records its section's progress through a
 * setStatus method. updateRefreshStatus combines the five statuses to end a pull-to-refresh with a
 * success or failure toast, and it acts only while the refreshing flag, set through startRefresh,
 * is true.
 */
package cn.com.wo.v4.activity;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;

import cn.com.wo.activity.WoBaseActivity;
import cn.com.wo.v4.control.PullToRefreshView;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import unnamed.ActivityStack;
import unnamed.BoardContentListRequest;
import unnamed.CommonUtils;
import unnamed.FooterView;
import unnamed.MVHkTwClickListener;
import unnamed.MVJapanKoreaClickListener;
import unnamed.MVMainlandClickListener;
import unnamed.MVMoreFirstListCallback;
import unnamed.MVMoreRefreshClickListener;
import unnamed.MVMoreRefreshListener;
import unnamed.MVMoreResultCallback;
import unnamed.MVMoreSecondListCallback;
import unnamed.MVMoreSecondaryResultCallback;
import unnamed.MVMoreThirdListCallback;
import unnamed.MVPremiereClickListener;
import unnamed.MVRenqiRankClickListener;
import unnamed.MvGridAdapter;
import unnamed.RequestCallback;
import unnamed.RequestController;
import unnamed.RequestParams;
import unnamed.ToastHelper;

/**
 * MV总页面
 *
 */
public class MVMoreActivity extends WoBaseActivity {

	/**
	 * 带刷新功能View
	 */
	private PullToRefreshView refreshView;

	/**
	 * 基础类型pageHelper
	 */
	private FooterView pageHelper = null;

	/**
	 * 5个分页View的标题图片
	 */
	private ImageView moreImage1,moreImage2,moreImage3,moreImage4,moreImage5;

	/**
	 * 显示内容列表gridView
	 */
	private GridView gridMv1,gridMv2,gridMv3,gridMv4,gridMv5;

	/**
	 * list适配
	 */
	private MvGridAdapter mvAdapter11,mvAdapter10,mvAdapter21,mvAdapter23,mvAdapter22;

	/**
	 * One controller per section, created by the first loadGrids and reused by every later call.
	 */
	private RequestController requestManager11,requestManager10,requestManager21,requestManager23,requestManager22;

	/**
	 * Each is a BoardContentListRequest built with its section's code and the same 4, 0, 4
	 * arguments; later loads reuse these objects unchanged.
	 */
	private RequestParams requestParams11,requestParams10,requestParams21,requestParams23,requestParams22;

	/**
	 * 是否刷新数据
	 */
	private boolean refreshing = false;

	/**
	 * updateRefreshStatus reads these values as: 0 means finished, 1 means failed, 2 means in
	 * progress.
	 */
	private int status11 = 0; // 0待命 1报错 2loading

	/**
	 * The same coding as status11, for the board "10" section; the next three fields cover boards
	 * "21", "23" and "22".
	 */
	private int status10 = 0;
	
	private int status21 = 0;
	
	private int status23 = 0;
	
	private int status22 = 0;

	/**
	 * Each callback belongs to one section through the controller loadGrids builds with it. For
	 * example, listener11 serves the board "11" request, whose adapter mvAdapter11 is attached to
	 * gridMv1.
	 */
	private RequestCallback listener11 = new MVMoreSecondListCallback(this);

	private RequestCallback listener10 = new MVMoreThirdListCallback(this);

	private RequestCallback listener21 = new MVMoreResultCallback(this);

	private RequestCallback listener23 = new MVMoreSecondaryResultCallback(this);

	private RequestCallback listener22 = new MVMoreFirstListCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v46_mv_more_layout);
		ActivityStack.pushActivity(this);
		initTopBar();//初始化topbar
		titleTextView.setText("精选MV");
		refreshView = (PullToRefreshView) findViewById(R.id.v_pull_refresh);
		pageHelper = new FooterView(MVMoreActivity.this);
		moreImage1 = (ImageView) findViewById(R.id.iv_more1);
		moreImage2 = (ImageView) findViewById(R.id.iv_more2);
		moreImage3 = (ImageView) findViewById(R.id.iv_more3);
		moreImage4 = (ImageView) findViewById(R.id.iv_more4);
		moreImage5 = (ImageView) findViewById(R.id.iv_more5);
		gridMv1 = (GridView) findViewById(R.id.gv_mv1);
		gridMv2 = (GridView) findViewById(R.id.gv_mv2);
		gridMv3 = (GridView) findViewById(R.id.gv_mv3);
		gridMv4 = (GridView) findViewById(R.id.gv_mv4);
		gridMv5 = (GridView) findViewById(R.id.gv_mv5);

		// Each adapter is created once per object and given its board code, in the same way as the
		// request for that board.
		if(mvAdapter11 == null){
			mvAdapter11 = new MvGridAdapter(this, WoApplication.getInstance().getGridImages(),"11");
		}
		if(mvAdapter10 == null){
			mvAdapter10 = new MvGridAdapter(this, WoApplication.getInstance().getGridImages(),"10");
		}
		if(mvAdapter21 == null){
			mvAdapter21 = new MvGridAdapter(this, WoApplication.getInstance().getGridImages(),"21");
		}
		if(mvAdapter23 == null){
			mvAdapter23 = new MvGridAdapter(this, WoApplication.getInstance().getGridImages(),"23");
		}
		if(mvAdapter22 == null){
			mvAdapter22 = new MvGridAdapter(this, WoApplication.getInstance().getGridImages(),"22");
		}
		
		int padding = WoApplication.getInstance().getAppResources().getDimensionPixelSize(R.dimen.v4_radiolist_item_margin41);
		// The same two-column sizing as the detail page. For example, a 1080 px screen with 24 px
		// padding gives (1080 - 96) / 2 = 492 px per cell.
		int itemWidth = (CommonUtils.getDisplayWidth() - padding*4)/2;
		int itemHeight = WoApplication.getInstance().getAppResources().getDimensionPixelSize(R.dimen.v3_miniplayer_btn_bg_height);
		int itemHeight2 = WoApplication.getInstance().getAppResources().getDimensionPixelSize(R.dimen.v45_songlist_item_text_height2);
		
		// All five adapters get identical cell width, cell height and picture cap, so the five
		// grids line up.
		mvAdapter11.setItemWidth(itemWidth);
		mvAdapter11.setItemHeight(itemHeight+itemHeight2);
		mvAdapter11.setMaxPicHeight(itemHeight);

		mvAdapter10.setItemWidth(itemWidth);
		mvAdapter10.setItemHeight(itemHeight+itemHeight2);
		mvAdapter10.setMaxPicHeight(itemHeight);

		mvAdapter21.setItemWidth(itemWidth);
		mvAdapter21.setItemHeight(itemHeight+itemHeight2);
		mvAdapter21.setMaxPicHeight(itemHeight);

		mvAdapter23.setItemWidth(itemWidth);
		mvAdapter23.setItemHeight(itemHeight+itemHeight2);
		mvAdapter23.setMaxPicHeight(itemHeight);

		mvAdapter22.setItemWidth(itemWidth);
		mvAdapter22.setItemHeight(itemHeight+itemHeight2);
		mvAdapter22.setMaxPicHeight(itemHeight);

		// Grids are filled top to bottom by boards 11, 10, 21, 23 and 22; this order is not
		// numeric, so the grid index does not match the board code.
		gridMv1.setAdapter(mvAdapter11);
		gridMv2.setAdapter(mvAdapter10);
		gridMv3.setAdapter(mvAdapter21);
		gridMv4.setAdapter(mvAdapter23);
		gridMv5.setAdapter(mvAdapter22);

		refreshView.setOnHeaderRefreshListener(new MVMoreRefreshListener(this));
		pageHelper.setReloadClickListener(new MVMoreRefreshClickListener(this));
		// Each header image gets its own listener object; each listener is given only this
		// activity, not the grid or board it sits above.
		moreImage1.setOnClickListener(new MVRenqiRankClickListener(this));
		moreImage2.setOnClickListener(new MVPremiereClickListener(this));
		moreImage3.setOnClickListener(new MVMainlandClickListener(this));
		moreImage4.setOnClickListener(new MVHkTwClickListener(this));
		moreImage5.setOnClickListener(new MVJapanKoreaClickListener(this));
		// Called last, after every adapter, grid and listener is in place, so a callback that runs
		// early finds them set.
		loadGrids();
	}

	/**
	 * Written by the section callbacks and returns the stored value. It does not call
	 * updateRefreshStatus itself, so the caller must do that for the change to matter.
	 */
	public static int setStatus11(MVMoreActivity activity, int status) {
		return activity.status11 = status;
	}
	
	public static int setStatus10(MVMoreActivity activity, int status) {
		return activity.status10 = status;
	}
	
	public static int setStatus21(MVMoreActivity activity, int status) {
		return activity.status21 = status;
	}
	
	public static int setStatus23(MVMoreActivity activity, int status) {
		return activity.status23 = status;
	}
	
	public static int setStatus22(MVMoreActivity activity, int status) {
		return activity.status22 = status;
	}
		
	public static void triggerLoadGrids(MVMoreActivity activity) {
		activity.loadGrids();
	}
	
	public static boolean startRefresh(MVMoreActivity activity, boolean value) {
		// The only place that sets refreshing to true; finishRefresh is the only place that clears
		// it.
		return activity.refreshing = true;
	}
	
	public static boolean isRefreshing(MVMoreActivity activity) {
		return activity.refreshing;
	}
	
	public static MvGridAdapter getAdapter11(MVMoreActivity activity) {
		return activity.mvAdapter11;
	}
	
	public static MvGridAdapter getAdapter10(MVMoreActivity activity) {
		return activity.mvAdapter10;
	}
	
	public static MvGridAdapter getAdapter21(MVMoreActivity activity) {
		return activity.mvAdapter21;
	}
	
	public static MvGridAdapter getAdapter23(MVMoreActivity activity) {
		return activity.mvAdapter23;
	}
	
	public static MvGridAdapter getAdapter22(MVMoreActivity activity) {
		return activity.mvAdapter22;
	}
	
	public static GridView getGrid1(MVMoreActivity activity) { 
		return activity.gridMv1;
	}

	public static GridView getGrid2(MVMoreActivity activity) {
		return activity.gridMv2;
	}
	
	public static GridView getGrid3(MVMoreActivity activity) {
		return activity.gridMv3;
	}
	
	public static GridView getGrid4(MVMoreActivity activity) {
		return activity.gridMv4;
	}
	
	public static GridView getGrid5(MVMoreActivity activity) {
		return activity.gridMv5;
	}
	//精选MV-加载图片列表
	private void loadGrids() {
		// Sends all five requests back to back, in the order 11, 10, 21, 23, 22, without looking
		// at any status. Each controller and request object is created only on the first call.
		if (requestManager11 == null) {
			requestManager11 = new RequestController(listener11);
			requestParams11 = new BoardContentListRequest("11", 4, 0, 4);
		}
		requestManager11.execute(requestParams11);
		if (requestManager10 == null) {
			requestManager10 = new RequestController(listener10);
			requestParams10 = new BoardContentListRequest("10", 4, 0, 4);
		}
		requestManager10.execute(requestParams10);
		if (requestManager21 == null) {
			requestManager21 = new RequestController(listener21);
			requestParams21 = new BoardContentListRequest("21", 4, 0, 4);
		}
		requestManager21.execute(requestParams21);
		if (requestManager23 == null) {
			requestManager23 = new RequestController(listener23);
			requestParams23 = new BoardContentListRequest("23", 4, 0, 4);
		}
		requestManager23.execute(requestParams23);
		if (requestManager22 == null) {
			requestManager22 = new RequestController(listener22);
			requestParams22 = new BoardContentListRequest("22", 4, 0, 4);
		}
		requestManager22.execute(requestParams22);
	}
	
	/**
	 * 结束刷新
	 */
	private void finishRefresh() {
		// The flag is cleared first, so status updates that arrive later produce no toast until
		// another refresh starts.
		refreshing = false;
		refreshView.resetHeader();
	}
	
	public final void updateRefreshStatus() {
		// Three separate checks, not an else chain. If all five are 0, every section has finished
		// and the refresh ends. If any one is 1, the refresh ends with a failure toast and the
		// footer's no-data state. If all five are 2, an in-progress toast is shown. A mixed state
		// such as 0,0,2,0,0 matches none of these and waits for the next call; 0,1,0,0,0 gives
		// only the failure path, since the first check needs all five to be 0.
		if (refreshing) {
			if (status11 == 0 && status10 == 0 && status21 == 0 && status23 == 0 && status22 == 0) {
				ToastHelper.show(this, "数据刷新完成");
				finishRefresh();
			}
			if (status11 == 1 || status10 == 1 || status21 == 1 || status23 == 1 || status22 == 1) {
				ToastHelper.show(this, "数据刷新失败，请重试");
				finishRefresh();
				pageHelper.showNoDataState();
			}
			if (status11 == 2 && status10 == 2 && status21 == 2 && status23 == 2 && status22 == 2) {
				ToastHelper.show(this, "正在刷新...");
			}
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
