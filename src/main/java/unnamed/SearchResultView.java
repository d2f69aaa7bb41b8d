/*
 * Shows search results in a pull-to-refresh scroll view. Its owner supplies searchListener and
 * feeds results back through setResults, appendResults and showNoMore. SearchScrollListener and
 * SearchRefreshListener read the searching, refreshing and exhausted flags to decide whether a
 * scroll or a pull starts another request.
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

public final class SearchResultView {
	public View view;
	private ListView listView;
	PullToRefreshView refreshView;
	private PageScrollView scrollView;
	public FooterView stateView;
	protected HighlightSearchSongAdapter adapter;
	private Context context;
	
	public String keyword;
	
	public boolean searching = false;
	boolean refreshing = false;
	public boolean exhausted = false;
	public SearchActionListener searchListener;
	
	public SearchResultView(Context context) {
		this.context = context;
		
		view = LayoutInflater.from(this.context).inflate(R.layout.v4_search_viewpager_layout, null);
		listView = (ListView) view.findViewById(R.id.my_viewpage_list);
		refreshView = (PullToRefreshView) view.findViewById(R.id.sort_pull_refresh_view);
		scrollView = (PageScrollView) view.findViewById(R.id.page_scrollview);

		adapter = new HighlightSearchSongAdapter(this.context, listView);
		adapter.setCuccMode(UserSession.isCucc());
		// keyword is still null here; setResults applies whatever value the caller has set by
		// then.
		adapter.setKeyword(keyword);
		adapter.setRadioInfo("000000", "搜索", "listsearch");
		adapter.setItems((List) null);
		listView.setAdapter(adapter);
		stateView = new FooterView(view, FooterType.Other);
		refreshView.setOnHeaderRefreshListener(new SearchRefreshListener(this));
		// scrollListener is declared below, but as a field initializer it is already set before
		// this constructor body runs.
		scrollView.setOnScrollListener(scrollListener);
		stateView.setReloadClickListener(new SearchClickListener(this));
	}
	
	private ActionCallback2 scrollListener = new SearchScrollListener(this);
	
	private void showEmptyState() {
		searching = false;
		stateView.showNoDataInstead(listView);
	}

	public final void startSearch() {
		searching = true;
		exhausted = false;
		stateView.showLoadingForAdapter(adapter, listView);
	}
	
	public final void setResults(List resultSet) {
		// Ends any pull refresh first, resetting the header, before the rows are replaced.
		finishRefresh();
		adapter.setKeyword(keyword);
		adapter.setItems(resultSet);
		// The list height is re-measured after every change and handed to the adapter.
		int height = ViewUtils.setListViewHeight(listView);
		adapter.setListHeight(height);
		
		if (adapter.getCount() == 0) {
			showEmptyState();
		} else {
			finishLoad();
		}
	}
	
	/**
	 * finishLoad clears exhausted, so a caller that has reached the last page must call showNoMore
	 * after setResults or appendResults, not before.
	 */
	public final void finishLoad() {
		searching = false;
		exhausted = false;
		stateView.showContentInstead(listView);
	}

	/**
	 * The last page came back short: load-more stops until the next search.
	 */
	public final void showNoMore() {
		exhausted = true;
		stateView.hideFooter();
	}
	
	public final void appendResults(List resultSet) {
		adapter.addItems(resultSet);
		int height = ViewUtils.setListViewHeight(listView);
		adapter.setListHeight(height);
		searching = false;
		
		if (adapter.getCount() == 0) {
			showEmptyState();
		} else {
			finishLoad();
		}
	}
	
	public final void finishRefresh() {
		refreshing = false;
		refreshView.resetHeader();
	}
}
