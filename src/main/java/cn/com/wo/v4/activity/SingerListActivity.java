/*
 * Lists the singers of one category, taken from intent extras, beside an index of 28 labels in
 * which only the first starts enabled. loadSingers creates a RequestController around
 * SingerListResultCallback and a SingerListRequest the first time it is called. Every call copies
 * sortType into the request's flValue before executing it, so a sort type changed through
 * setSortType reaches the next load. The activity is the pull-to-refresh Action: execute rewinds
 * the request to page 0 and reloads, unless a refresh is running. Static accessors share the
 * views, adapters, index items and flags with the listener and callback classes.
 */
package cn.com.wo.v4.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.com.wo.activity.WoBaseActivity;
import cn.com.wo.control.PageScrollView;
import cn.com.wo.http.result.SingerCategoryResult;
import cn.com.wo.v4.control.PullToRefreshView;

import com.iflytek.womusicclient.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Action;
import unnamed.ActivityStack;
import unnamed.FooterType;
import unnamed.FooterView;
import unnamed.PairHolder;
import unnamed.RequestCallback;
import unnamed.RequestController;
import unnamed.RequestDispatcher;
import unnamed.ReportManager;
import unnamed.SingerIndexAdapter;
import unnamed.SingerListAdapter;
import unnamed.SingerListClickListener;
import unnamed.SingerListItemClickListener;
import unnamed.SingerListLayoutListener;
import unnamed.SingerListLoadMoreListener;
import unnamed.SingerListRequest;
import unnamed.SingerListResultCallback;
import unnamed.ToastHelper;
import unnamed.ViewUtils;

public class SingerListActivity extends WoBaseActivity implements Action {
	private ListView indexList;
	private ListView categoryList;
	
	private PullToRefreshView refreshView;
	private PageScrollView scrollView;
	private RelativeLayout indexLayout;
	
	/**
	 * 28 labels: "热", then A to Z, then "#"; onCreate wraps each one in a PairHolder in this
	 * order.
	 */
	private String[] indexLabels = {"热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
	/**
	 * One PairHolder per index label, filled in onCreate and given to the index adapter.
	 */
	private List<PairHolder> items = new ArrayList<PairHolder>();
	private SingerListAdapter categoryAdapter;
	private SingerIndexAdapter indexAdapter;
	private FooterView helper;
	
	private SingerCategoryResult.SingerCategory category;
	/**
	 * Starts as "hot". setSortType changes it, and loadSingers copies the current value into the
	 * request.
	 */
	private String sortType = "hot";
	private boolean loading = false;
	private boolean refreshing = false;
	private RequestCallback callback = new SingerListResultCallback(this);
	/**
	 * Handles clicks on the index list and is built with this activity.
	 */
	private AdapterView.OnItemClickListener indexClickListener = new SingerListItemClickListener(this);
	
	private RequestController loader;
	private SingerListRequest request;

	public static String setSortType(SingerListActivity activity, String value) {
		activity.sortType = value;
		return value;
	}

	public static boolean isLoading(SingerListActivity activity) {
		return activity.loading;
	}

	public static boolean setRefreshing(SingerListActivity activity, boolean value) {
		activity.refreshing = value;
		return value;
	}

	public static SingerListAdapter getCategoryAdapter(SingerListActivity activity) {
		return activity.categoryAdapter;
	}

	/**
	 * The argument is ignored: loading is always cleared and false is returned.
	 */
	public static boolean clearLoading(SingerListActivity activity, boolean value) {
		activity.loading = false;
		return false;
	}

	public static ListView getCategoryList(SingerListActivity activity) {
		return activity.categoryList;
	}

	public static FooterView getHelper(SingerListActivity activity) {
		return activity.helper;
	}

	public static PullToRefreshView getRefreshView(SingerListActivity activity) {
		return activity.refreshView;
	}

	public static void startLoad(SingerListActivity activity) {
		activity.loadSingers();
	}

	public static SingerListRequest getRequest(SingerListActivity activity) {
		return activity.request;
	}

	public static RelativeLayout getIndexLayout(SingerListActivity activity) {
		return activity.indexLayout;
	}

	public static SingerIndexAdapter getIndexAdapter(SingerListActivity activity) {
		return activity.indexAdapter;
	}

	/**
	 * Returns the raw list, so callers can change the index items in place.
	 */
	public static List getItems(SingerListActivity activity) {
		return activity.items;
	}

	public static String getSortType(SingerListActivity activity) {
		return activity.sortType;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v41_singer_list_layout);
		ActivityStack.pushActivity(this);
		
		Intent intent = getIntent();
		SingerCategoryResult.SingerCategory tmpCategory = new SingerCategoryResult.SingerCategory();
		tmpCategory.setCategoryid(intent.getStringExtra("categoryid"));
		tmpCategory.setName(intent.getStringExtra("name"));
		tmpCategory.setPicurl(intent.getStringExtra("picurl"));
		category = tmpCategory;
		
		initTopBar();

		scrollView = (PageScrollView) findViewById(R.id.singer_list_scrollview);
		refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
		categoryList = (ListView) findViewById(R.id.singer_listView);
		indexList = (ListView) findViewById(R.id.singerlist_index);
		indexLayout = (RelativeLayout) findViewById(R.id.singerlist_index_rl);
		
		categoryAdapter = new SingerListAdapter(this);
		categoryList.setAdapter(categoryAdapter);
		categoryList.setDividerHeight(0);
		
		indexAdapter = new SingerIndexAdapter(this);
		indexList.setAdapter(indexAdapter);
		indexList.setDividerHeight(0);
		
		// The height is measured when the list has no data yet, and is then passed to the category
		// adapter.
		int height = ViewUtils.setListViewHeight(categoryList);
		categoryAdapter.setListHeight(height);
		
		helper = new FooterView(this, FooterType.Other);
		// The list starts empty, so add(i, pair) appends in order. Only entry 0 gets enabled set
		// here; the others are left as PairHolder creates them.
		for (int i = 0; i < indexLabels.length; i++) {
			PairHolder pair = new PairHolder();
			if (i == 0) {
				pair.enabled = true;
			}
			pair.text = indexLabels[i];
			items.add(i, pair);
		}
		indexAdapter.setItems(items);
		refreshView.setOnHeaderRefreshListener(this);

		helper.setReloadClickListener(new SingerListClickListener(this));
		scrollView.setOnScrollListener(new SingerListLoadMoreListener(this));

		// A global layout listener built with this activity is attached to the index layout.
		indexLayout.getViewTreeObserver().addOnGlobalLayoutListener(new SingerListLayoutListener(this));  

		indexList.setOnItemClickListener(indexClickListener);

		titleTextView.setText(category.getName());

		// This first call creates the loader and the request using the initial sortType.
		loadSingers();

		// 页面数据上报
		RequestDispatcher.getInstance().request(106);
		ReportManager.getInstance().report(106, 0, 2);
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		category = null;

		recycleViewTree(topHeadView);
		recycleViews(viewsToRecycle);

		helper.recycleAllDrawables();
		helper = null;

		recycleViewTree(getWindow().getDecorView().getRootView());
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
		loadSingers();
	}
	
	private void loadSingers() {
		// While a refresh is running nothing is sent. The loader and the request are created
		// together, so request is non-null whenever loader is.
		if (!refreshing) {
			if (loader == null) {
				loader = new RequestController(callback);
				request = new SingerListRequest(category.getCategoryid(), sortType, 20, 0);
			}
			// Copying the sort type on each call keeps a reused request in step with sortType; for
			// example, after setSortType(activity, "x") the next load sends "x".
			request.flValue = sortType;
			loader.execute(request);
		}
	}
}
