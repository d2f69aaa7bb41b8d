/*
 * Wires the singer category page onto an existing view: a transparent search bar, a
 * pull-to-refresh list with a SingerSortAdapter and a footer helper, after which categories load
 * at once. SingerLoadCallback fills the list and reads the package-visible refreshing flag, which
 * SingerRefreshListener sets before it calls loadData.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.wo.v4.activity.MainActivity41;
import cn.com.wo.v4.control.PullToRefreshView;

import com.iflytek.womusicclient.R;

/**
 * 歌手分类查看视图
 */
public final class SingerSortView {

	Context context;
	public View view;
	PullToRefreshView refreshView;
	ListView listView;
	SingerSortAdapter adapter;
	public FooterView loadingHelper;
	/** 是否处于刷新中 */
	boolean refreshing = false;
	private RequestController presenter;
	private RequestParams dataSource;
	private RequestCallback loadCallback;

	public SingerSortView(final MainActivity41 activity, final View view) {
		// Created first, because the loadData call at the end of the constructor hands it to the
		// new controller.
		loadCallback = new SingerLoadCallback(this);
		context = activity;
		this.view = view;
		// The bar object is not kept in a field; its buttons hold it as their click listener.
		new SearchBarView(activity,(LinearLayout) view.findViewById(R.id.singer_search_view), (byte) 0);
		refreshView = (PullToRefreshView) view.findViewById(R.id.singer_sort_pull_refresh_view);
		listView = (ListView) view.findViewById(R.id.singer_sort_lv);
		adapter = new SingerSortAdapter(activity);
		listView.setAdapter(adapter);
		loadingHelper = new FooterView(view, activity, true);
		refreshView.setOnHeaderRefreshListener(new SingerRefreshListener(this));
		loadingHelper.setReloadClickListener(new SingerSearchClickListener(this));

		loadData();
	}

	/**
	 * 加载数据
	 */
	void loadData() {
		// The controller and the request are made on the first call and reused, so every reload
		// runs the same SingerCategoryRequest object again.
		if (null == presenter) {
			presenter = new RequestController(loadCallback);
			dataSource = new SingerCategoryRequest();
		}
		presenter.execute(dataSource);

	}


	/**
	 * 隐藏本视图
	 */
	public final void hide(){
		view.setVisibility(View.GONE);
	}
}
