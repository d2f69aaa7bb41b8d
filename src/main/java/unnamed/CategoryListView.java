/*
 * Builds a paged board list inside a pull-to-refresh scroll view and wires it to small listener
 * classes that read and write this object's package-private fields. The constructor inflates the
 * layout, prepares the blank view above the list, attaches the adapter and footer, and registers
 * the scroll, refresh and retry listeners before it requests the first page. Every request goes
 * through loadPage, which reuses one RequestController and one BoardListRequest. Load-more
 * advances that request, pull refresh rewinds it to page 0, and CategoryRequestCallback fills the
 * adapter.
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

public final class CategoryListView {
	public View view;
	PageScrollView scrollView;
	PullToRefreshView refreshView;
	ListView listView;
	RankNotUnicomAdapter adapter;
	FooterView stateView;
	Context context;
	View blankView;
	
	BoardListRequest pageParams;
	private RequestController requestHelper;
	
	/**
	 * True only during a pull refresh: the callback then clears the old rows and resets the flag,
	 * and load-more is held back meanwhile.
	 */
	boolean loading = false;
	boolean requesting = false;
	
	/**
	 * Pixel height of the blank view when the page is at the top; scrolling shrinks it toward 0.
	 */
	int headerHeight = 0;
	
	private RequestCallback requestCallback = new CategoryRequestCallback(this);
	
	public CategoryListView(Context context) {
		this.context = context;
		
		headerHeight = WoApplication.getInstance().getAppResources().getDimensionPixelSize(R.dimen.v4_add_contact_button_height);
		
		view = LayoutInflater.from(context).inflate(R.layout.v4_my_viewpager_layout, null);
		scrollView = (PageScrollView) view.findViewById(R.id.page_scrollview);
		refreshView = (PullToRefreshView) view.findViewById(R.id.sort_pull_refresh_view);
		listView = (ListView) view.findViewById(R.id.my_viewpage_list);
		
		view.findViewById(R.id.v_blank).setVisibility(View.VISIBLE);
		blankView = view.findViewById(R.id.v_blank);
		blankView.setVisibility(View.VISIBLE);
		blankView.setFocusable(true);
		blankView.setFocusableInTouchMode(true);
		blankView.requestFocus();

		scrollView.setOnScrollingListener(new CategoryScrollOffsetListener(this));
		
		adapter = new RankNotUnicomAdapter(this.context);
		listView.setAdapter(adapter);
		stateView = new FooterView(view);

		scrollView.setOnScrollListener(new CategoryLoadMoreListener(this));
		refreshView.setOnHeaderRefreshListener(new CategoryRefreshListener(this));
		stateView.setReloadClickListener(new CategoryRetryListener(this));
		
		loadPage();
	}
	
	public final void scrollToTop() {
		scrollView.post(new CategoryScrollToTopTask(this));
	}
	
	void loadPage() {
		if (!requesting) {
			
			if (null == requestHelper) {
				requestHelper = new RequestController(requestCallback);
				pageParams = new BoardListRequest("00", 0, 20);
			}

			requestHelper.execute(pageParams);
		}
	}
}
