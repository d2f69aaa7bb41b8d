/*
 * Shows search results with keyword highlighting in a list. refreshData replaces the results and
 * appendData adds a page. The loader, set from outside, is what the listeners ask for new results.
 * The refreshing and loading flags are shared with SearchRefreshListener2 and
 * SearchScrollListener2 so that a refresh and a scroll load do not start twice.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import cn.com.wo.control.PageScrollView;
import cn.com.wo.v4.control.PullToRefreshView;

import com.iflytek.womusicclient.R;

import java.util.List;

public final class SearchPage2 {
	private Context context;
    public View view;
	private ListView listView;
	public PullToRefreshView refreshView;
	private PageScrollView scrollView;
	private HighlightSongAdapter adapter;
    public SearchController loader;
    public String keyword;
	FooterView statusView;
	boolean loading = false;
	public boolean refreshing = false;
	
	public SearchPage2(Context context) {
		//初始化成员变量
		this.context = context;
		
		//加载布局与控件
		view = LayoutInflater.from(this.context).inflate(R.layout.v4_search_viewpager_layout, null);
		listView = (ListView)this.view.findViewById(R.id.my_viewpage_list);
		refreshView = (PullToRefreshView)this.view.findViewById(R.id.sort_pull_refresh_view);
		scrollView = (PageScrollView)this.view.findViewById(R.id.page_scrollview);
		
		//绑定数据
		adapter = new HighlightSongAdapter(this.context, listView);
		adapter.setRadioInfo("000000", "搜索", "listboard");
		// keyword is still null here; refreshData applies the current keyword before each new
		// result set.
		adapter.setKeyword(keyword);
		adapter.setItems(null);
		this.listView.setAdapter(adapter);
		
		//初始化状态视图
		statusView = new FooterView(this.view, FooterType.Other);
		
		//绑定事件
        refreshView.setOnHeaderRefreshListener(new SearchRefreshListener2(this));
        scrollView.setOnScrollListener(scrollListener);		
	}
	
	/**
	 * Created by a field initializer, which runs before the constructor body, so it is set when
	 * the constructor registers it.
	 */
	private ActionCallback2 scrollListener = new SearchScrollListener2(this);

	
	private void finishLoad(){
		loading = false;
		statusView.showContentInstead(listView);
	}
	
	public final void startLoad()
	{
		loading = true;
		statusView.showLoadingForAdapter(adapter, listView);
	}
	
	/**
	 * Ends a pull-to-refresh by clearing refreshing and closing the header, then replaces the
	 * rows; an empty result shows the no-data view instead of the list.
	 */
	public final void refreshData(List list){
		refreshing = false;
		this.refreshView.resetHeader();
		adapter.setKeyword(keyword);
		adapter.setItems(list);
		int height = ViewUtils.setListViewHeight(listView);
		adapter.setListHeight(height);
		loading = false;
		if (adapter.getCount() == 0)
		{
			statusView.showNoDataInstead(listView);
		}
		else{
			finishLoad();
		}
	}
	
	/**
	 * An empty page added to a non-empty list still shows content; the no-data state appears only
	 * when the adapter has no rows.
	 */
	public final void appendData(List list)
	{
		adapter.addItems(list);
		int height = ViewUtils.setListViewHeight(listView);
		adapter.setListHeight(height);
		loading = false;
		if (adapter.getCount() == 0)
		{
			statusView.showNoDataState();
		}
		else
		{
			finishLoad();
		}
	}
}
