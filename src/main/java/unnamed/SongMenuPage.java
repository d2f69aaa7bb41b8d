/*
 * Builds the song-list page. It inflates the layout, wires three grids to their adapters, requests
 * and callbacks, and manages a top spacer that shrinks on scroll. The constructor ends by calling
 * loadGrids, which RetryClickListener2 and RefreshListener2 call again; each call sends all three
 * requests, and each grid's callback fills its adapter and updates the shared FooterView. The
 * helper classes read and write the package-private fields directly, including the refreshing flag
 * that links a pull-to-refresh to the callbacks' clear-and-reset step.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import cn.com.wo.control.PageScrollView;
import cn.com.wo.v4.control.PullToRefreshView;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

/**
 * 歌单页面
 */
public final class SongMenuPage {
	Context context;
	public View rootView;

	PageScrollView scrollView;
	PullToRefreshView refreshView;
	FooterView statusView;
	View blankView;

	GridView firstGridView;
	GridView secondGridView;
	GridView thirdGridView;

	SongListGridAdapter firstGridAdapter;
	SongListGridAdapter secondGridAdapter;
	SongListGridAdapter thirdGridAdapter;

	private ImageView firstMoreButton;
	private ImageView secondMoreButton;
	private ImageView thirdMoreButton;

	private RequestController firstGridLoader;
	private RequestController secondGridLoader;
	private RequestController thirdGridLoader;

	private RequestParams firstGridRequest;
	private RequestParams secondGridRequest;
	private RequestParams thirdGridRequest;

	/**
	 * Field initializers run before the constructor body, so these callbacks receive the page
	 * before its views exist. They only store it, and read the views when a request reports back.
	 */
	private RequestCallback firstGridCallback = new FirstGridCallback(this);
	private RequestCallback secondGridCallback = new SecondGridCallback(this);
	private RequestCallback thirdGridCallback = new ThirdGridCallback(this);

	/**
	 * Set by RefreshListener2 and cleared by the first grid callback to succeed after it.
	 */
	boolean refreshing = false;
	// 滚动到顶部时占位空间的初始高度
	int headerHeight = 0;

	public SongMenuPage(Context context) {
		this.context = context;
		// The spacer's full height is read once here and used by ScrollSpacerListener and
		// ScrollToTopRunnable2.
		headerHeight = WoApplication.getInstance().getAppResources().getDimensionPixelSize(R.dimen.v4_add_contact_button_height);		
		LayoutInflater inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(R.layout.v45_songlists_layout, null);

		firstMoreButton = (ImageView) rootView.findViewById(R.id.iv_more1);
		secondMoreButton = (ImageView) rootView.findViewById(R.id.iv_more2);
		thirdMoreButton = (ImageView) rootView.findViewById(R.id.iv_more3);
		
		scrollView = (PageScrollView) rootView.findViewById(R.id.page_scrollview);
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.sort_pull_refresh_view);
		statusView = new FooterView(rootView);

		blankView = rootView.findViewById(R.id.v_blank);
		// 设置一个空白占位控件
		blankView.setVisibility(View.VISIBLE);
		blankView.requestFocus();
		blankView.requestFocusFromTouch();

		// 监听滚动，调整占位控件的高度
		scrollView.setOnScrollingListener(new ScrollSpacerListener(this));

		// 初始化三个歌单面板
		firstGridView = (GridView) rootView.findViewById(R.id.gv_songlists1);
		secondGridView = (GridView) rootView.findViewById(R.id.gv_songlists2);
		thirdGridView = (GridView) rootView.findViewById(R.id.gv_songlists3);

		// 初始化三个gridview的adapter
		if (firstGridAdapter == null) {
			// The last argument is the same code passed to this grid's request in loadGrids: 3 for
			// the first grid, 2 for the second and 1 for the third.
			firstGridAdapter = new SongListGridAdapter(context, WoApplication.getInstance().getGridImages(), 3);
		}

		if (secondGridAdapter == null) {
			secondGridAdapter = new SongListGridAdapter(context,
					WoApplication.getInstance().getGridImages(), 2);
		}

		if (thirdGridAdapter == null) {
			thirdGridAdapter = new SongListGridAdapter(context, WoApplication.getInstance().getGridImages(), 1);
		}

		final int imageMargin = WoApplication.getInstance().getAppResources().getDimensionPixelSize(
				R.dimen.v4_radiolist_item_margin41);
		// Fits three images per row with five margins across the screen. A 1080-pixel display with
		// a 12-pixel margin gives (1080 - 60) / 3 = 340 pixels per item.
		int imageWidth = (CommonUtils.getDisplayWidth() - imageMargin * 5) / 3;
		int moreTextHeight = WoApplication.getInstance().getAppResources()
				.getDimensionPixelSize(R.dimen.v45_songlist_item_text_height2);

		firstGridAdapter.setItemWidth(imageWidth);
		secondGridAdapter.setItemWidth(imageWidth);
		thirdGridAdapter.setItemWidth(imageWidth);

		// Item height is the image width plus the text strip, e.g. 340 + 40 = 380 pixels.
		firstGridAdapter.setItemHeight(imageWidth + moreTextHeight);
		secondGridAdapter.setItemHeight(imageWidth + moreTextHeight);
		thirdGridAdapter.setItemHeight(imageWidth + moreTextHeight);

		firstGridView.setAdapter(firstGridAdapter);
		secondGridView.setAdapter(secondGridAdapter);
		thirdGridView.setAdapter(thirdGridAdapter);

		// 添加监听
		refreshView.setOnHeaderRefreshListener(new RefreshListener2(this));
		statusView.setReloadClickListener(new RetryClickListener2(this));
		// The more buttons are crossed to match the codes. The first grid's button gets
		// ThirdMoreClickListener (orderType 3), and the third grid's button gets
		// FirstMoreClickListener (orderType 1).
		firstMoreButton.setOnClickListener(new ThirdMoreClickListener(this));
		secondMoreButton.setOnClickListener(new SecondMoreClickListener(this));
		thirdMoreButton.setOnClickListener(new FirstMoreClickListener(this));

		loadGrids();
	}

	/**
	 * 加载每个面板的数据
	 */
	void loadGrids() {
		// Controllers and requests are built only on the first call; later calls reuse them and
		// just execute again. The second argument, 6, equals the number of items each callback
		// keeps.
		if (firstGridLoader == null) {
			firstGridLoader = new RequestController(firstGridCallback);
			firstGridRequest = new SongboardListRequest(3, 6, 0);
		}

		if (secondGridLoader == null) {
			secondGridLoader = new RequestController(secondGridCallback);
			secondGridRequest = new SongboardListRequest(2, 6, 0);
		}

		if (thirdGridLoader == null) {
			thirdGridLoader = new RequestController(thirdGridCallback);
			thirdGridRequest = new SongboardListRequest(1, 6, 0);
		}
		
		// All three requests go out on every call, so a refresh or retry reloads every grid.
		firstGridLoader.execute(firstGridRequest);
		secondGridLoader.execute(secondGridRequest);
		thirdGridLoader.execute(thirdGridRequest);
	}
}
