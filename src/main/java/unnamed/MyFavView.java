/*
 * Shows the user's favorite songs in a list inside a pull-to-refresh scroll view, and loads them
 * through one reused request. The constructor wires up the adapter, footer, header refresh, scroll
 * and selection listeners, then starts the first load. On a header refresh, RefreshListener sets
 * the refreshing flag and resets the request's page index to zero before calling loadFavorites.
 * The footer's reload control also calls loadFavorites.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import cn.com.wo.control.PageScrollView;
import cn.com.wo.v4.control.PullToRefreshView;

import com.iflytek.womusicclient.R;

import java.util.List;

public final class MyFavView {
	Context context;
	private View rootView;
	PageScrollView scrollView;
	public ListView listView;
	PullToRefreshView refreshView;
	public FooterView favPager;
	public FavoriteSongAdapter favAdapter;
	protected List items;
	RequestController favLoader;
	MyVotesRequest favRequest;
	private ActionCallback2 scrollCallback = null;
	/**
	 * RefreshListener sets this flag before a header refresh, and savedPosition keeps the page
	 * index that was in effect before the reset.
	 */
	boolean refreshing = false;
	int savedPosition = 0;
	private ActionCallback2 scrollListener = new VoteLoadMoreListener(this);
	RequestCallback favCallback = new VoteResultCallback(this);

	public MyFavView(Context context, View rootView) {
		this.context = context;
		this.rootView = rootView;
		this.listView = (ListView) this.rootView.findViewById(R.id.my_viewpage_list);
		this.refreshView = (PullToRefreshView) this.rootView.findViewById(R.id.sort_pull_refresh_view);
		this.scrollView = (PageScrollView) this.rootView.findViewById(R.id.page_scrollview);
		this.favAdapter = new FavoriteSongAdapter(this.context, this.listView);
		this.favAdapter.setRadioInfo("000002", "我喜欢的歌曲", "listfav");
		this.favAdapter.setHeightListener(new ScrollCallback(this));
		this.favAdapter.setItems(this.items);
		this.listView.setAdapter(this.favAdapter);
		this.favPager = new FooterView(this.rootView, FooterType.MyFav);
		this.refreshView.setOnHeaderRefreshListener(new RefreshListener(this));
		this.scrollView.setOnScrollListener(this.scrollListener);
		this.favAdapter.setSelectionListener(new FooterVisibilityHelper(this));
		this.favPager.setReloadClickListener(new LoadMoreClickListener2(this));
		this.favPager.setActionClickListener(new CloseClickListener2(this));
		this.loadFavorites();
	}

	void loadFavorites() {
		if (this.favLoader == null) {
			this.favLoader = new RequestController(this.favCallback);
			// The request is built once with fixed arguments and reused by later loads, so a
			// change of page comes only from setting its page index.
			this.favRequest = new MyVotesRequest("1,2", 20);
		}

		this.favLoader.execute(this.favRequest);
	}
}
