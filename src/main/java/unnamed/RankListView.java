/*
 * Builds the rank page. The constructor inflates the layout, prepares the blank view above the
 * list, attaches the adapter and footer, registers the scroll offset, load-more, refresh and retry
 * listeners, and requests the first page. Those listeners and RankRequestCallback all work on this
 * object's package-private fields. Every request goes through loadPage with one shared
 * BoardListRequest that load-more advances and refresh rewinds.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import cn.com.wo.control.PageScrollView;
import cn.com.wo.v4.control.PullToRefreshView;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

/**
 * Paged board list inside a pull-to-refresh scroll view. refreshing marks a pull refresh; requesting
 * blocks overlapping requests.
 */
public final class RankListView {
	public View view;
	PageScrollView scrollView;
	PullToRefreshView refreshView;
	ListView listView;
	RankListAdapter adapter;
	FooterView stateView;
	Context context;
	View blankView;
	
	BoardListRequest pageParams;
	private RequestController requestHelper;
	
	boolean refreshing = false;
	boolean requesting = false;
	// Boards received so far, with the bustype 3 ones that the list leaves out.
	int loadedCount = 0;
	
	/**
	 * Pixel height of the blank view at the top of the page; the scroll offset listener keeps the
	 * view between 0 and this value.
	 */
	int headerHeight = 0;
	
	private RequestCallback requestCallback = new RankRequestCallback(this);
	
	public RankListView(Context context) {
		this.context = context;
		view = LayoutInflater.from(context).inflate(R.layout.v45_rank_listview_layout, null);
		headerHeight = WoApplication.getInstance().getAppResources().getDimensionPixelSize(R.dimen.v4_add_contact_button_height);

		scrollView = (PageScrollView)view.findViewById(R.id.page_scrollview);
		// blankView is found before the scroll offset listener is registered, because that
		// listener resizes it.
		blankView = view.findViewById(R.id.v_blank);
		blankView.setVisibility(View.VISIBLE);
		blankView.setFocusable(true);
		blankView.setFocusableInTouchMode(true);
		blankView.requestFocus();
		scrollView.setOnScrollingListener(new RankScrollOffsetListener(this));
		
		listView = (ListView) view.findViewById(R.id.my_viewpage_list);
		adapter = new RankListAdapter(this.context);
		listView.setAdapter(adapter);
		
		refreshView = (PullToRefreshView) view.findViewById(R.id.sort_pull_refresh_view);
		stateView = new FooterView(view);

		scrollView.setOnScrollListener(new RankLoadMoreListener(this));
		refreshView.setOnHeaderRefreshListener(new RankRefreshListener(this));
		stateView.setReloadClickListener(new RankRetryListener(this));
		loadPage();
	}
	
	public final void scrollToTop() {
		scrollView.post(new RankScrollToTopTask(this));
	}
	
	void loadPage() {
		if (!requesting) {
			// Set before executing, so retry or load-more calls are ignored until
			// RankRequestCallback clears the flag on success, failure or finish.
			requesting = true;
			
			if (null == requestHelper) {
				requestHelper = new RequestController(requestCallback);
				pageParams = new BoardListRequest("00", 0, 20);
			}

			requestHelper.execute(pageParams);
		}
	}
}
