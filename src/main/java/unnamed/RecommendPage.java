/*
 * Builds the recommendation page view, sizes its tabs and grids to the screen width, and loads
 * five sections (banners, albums, MV, song boards and the radio list) through RequestControllers.
 * The controllers are created once, and their callbacks write results back into this object's
 * package-private fields. execute starts a refresh by setting refreshing and the per-section load
 * states. Each section's callback then updates its state and calls checkRefreshDone, which shows a
 * toast and resets the header once every state is 0 or any state is 1. HeaderScrollListener
 * shrinks blankView while scrolling, and finishRefresh restores it. loadRadio fetches a station
 * and playList plays it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.wo.activity.BaseViewActivity;
import cn.com.wo.activity.SubjectDetailActivity;
import cn.com.wo.control.PageScrollView;
import cn.com.wo.http.result.AlbumListResult.Album;
import cn.com.wo.http.result.RadioListResult.Radio;
import cn.com.wo.http.result.SubjectBanner;
import cn.com.wo.v4.activity.AlbumDetailActivity;
import cn.com.wo.v4.control.PullToRefreshView;
import cn.com.wo.v4.player.PlayerController;

import com.iflytek.application.WoApplication;
import com.iflytek.control.UGallery;
import com.iflytek.womusicclient.R;

import java.util.Collections;
import java.util.List;

@SuppressLint("ValidFragment")
public final class RecommendPage implements OnCompleteListener, Action
{
	/**
	 * The order of steps matters. initSubjects must run before the gallery listeners are attached,
	 * and the views must be found before the sizing block uses them. loadData runs last; the
	 * callbacks and clickListener it relies on are field initializers, so they already exist when
	 * this body runs.
	 */
	public RecommendPage(final Context context)
	{
		this.context = context;
		// This is the spacer height that finishRefresh restores and from which
		// HeaderScrollListener subtracts the scroll offset.
		headerHeight = WoApplication.getInstance().getAppResources()
				.getDimensionPixelSize(R.dimen.v4_add_contact_button_height);
		rootView = LayoutInflater.from(this.context).inflate(R.layout.v45_leku_retui_layout, null);
		final ConfigManager configManager = ConfigManager.getInstance(this.context, UserSession.getCurrentUser()
				.getMsisdn());
		configManager.listener = this;
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.pull_refresh_view);
		scrollView = (PageScrollView) rootView.findViewById(R.id.leku_retui_scrollview);
		initSubjects();
		blankView = rootView.findViewById(R.id.v_blank);
		blankView.setVisibility(View.VISIBLE);
		scrollView.setOnScrollingListener(new HeaderScrollListener(this));
		subjectTab1 = (LinearLayout) rootView.findViewById(R.id.subject_tab_1);
		subjectTab1Image = (ImageView) rootView.findViewById(R.id.subject_tab_iv_1);
		subjectTab1Title = (TextView) rootView.findViewById(R.id.subject_tab_tv_1);
		subjectTab2 = (LinearLayout) rootView.findViewById(R.id.subject_tab_2);
		subjectTab2Image = (ImageView) rootView.findViewById(R.id.subject_tab_iv_2);
		subjectTab2Title = (TextView) rootView.findViewById(R.id.subject_tab_tv_2);
		subjectTab3 = (LinearLayout) rootView.findViewById(R.id.subject_tab_3);
		subjectTab3Image = (ImageView) rootView.findViewById(R.id.subject_tab_iv_3);
		subjectTab3Title = (TextView) rootView.findViewById(R.id.subject_tab_tv_3);
		albumTab1 = (LinearLayout) rootView.findViewById(R.id.album_tab_1);
		albumTab1Image = (ImageView) rootView.findViewById(R.id.album_tab_iv_1);
		albumTab1Title = (TextView) rootView.findViewById(R.id.album_tab_tv_1);
		albumTab2 = (LinearLayout) rootView.findViewById(R.id.album_tab_2);
		albumTab2Image = (ImageView) rootView.findViewById(R.id.album_tab_iv_2);
		albumTab2Title = (TextView) rootView.findViewById(R.id.album_tab_tv_2);
		albumTab3 = (LinearLayout) rootView.findViewById(R.id.album_tab_3);
		albumTab3Image = (ImageView) rootView.findViewById(R.id.album_tab_iv_3);
		albumTab3Title = (TextView) rootView.findViewById(R.id.album_tab_tv_3);
		mvContent = (LinearLayout) rootView.findViewById(R.id.ll_mv_content);
		mvGrid = (GridView) rootView.findViewById(R.id.gv_mv);
		mvMoreButton = (ImageView) rootView.findViewById(R.id.iv_mv_btn_more);
		mvAdapter = new MvGridAdapter(RecommendPage.this.context, WoApplication.getInstance().getGridImages(), "11");
		mvGrid.setAdapter(mvAdapter);
		mvMoreButton.setOnClickListener(clickListener);
		Log.i("message", "mv开关：" + UserSession.isMVShowAll());
		// isMVShowAll gates the whole MV section: its visibility here, its sizing below and its
		// request in loadData.
		if (!UserSession.isMVShowAll())
		{
			Log.i("message", "mv more开关：" + UserSession.isMVShowMore());
			mvContent.setVisibility(View.GONE);
		}
		else
		{
			mvContent.setVisibility(View.VISIBLE);
			// The more button shows only while isMVShowMore is on.
			if (!UserSession.isMVShowMore())
			{
				mvMoreButton.setVisibility(View.GONE);
			}
			else
			{
				mvMoreButton.setVisibility(View.VISIBLE);
			}
		}
		songListFooter = rootView.findViewById(R.id.ll_songlist_footer);
		songListGrid = (GridView) rootView.findViewById(R.id.gv_songlists);
		// songListAdapter has no field initializer and nothing earlier sets it, so it is created
		// here. The grid null check covers a layout where findViewById finds no gv_songlists.
		if (songListAdapter == null)
		{
			songListAdapter = new SongListGridAdapter(RecommendPage.this.context, WoApplication.getInstance()
					.getGridImages(), 1);
		}
		if (songListGrid != null)
		{
			songListGrid.setAdapter(songListAdapter);
		}
		songListFooterController = new FooterView(songListFooter);
		radioGrid = (GridView) rootView.findViewById(R.id.radio_detail);
		radioAdapter = new RadioListAdapter2(RecommendPage.this.context, WoApplication.getInstance().getIconImages(),
				this);
		radioGrid.setAdapter(radioAdapter);
		int horMargin = WoApplication.getInstance().getAppResources()
				.getDimensionPixelSize(R.dimen.v4_radiolist_item_margin41);
		// Three items and five margins share the screen width. At 720 px wide with a 10 px margin,
		// (720 − 50) / 3 = 223 px per item; this width is reused for the song list, radio, subject
		// and album tiles.
		int itemWidth = (CommonUtils.getDisplayWidth() - horMargin * 5) / 3;
		int itemTextHeight = WoApplication.getInstance().getAppResources()
				.getDimensionPixelSize(R.dimen.v45_songlist_item_text_height2);
		songListAdapter.setItemWidth(itemWidth);
		songListAdapter.setItemHeight(itemWidth + itemTextHeight);
		// The MV items are sized only when the MV section is shown. They sit two per row with four
		// margins, so (720 − 40) / 2 = 340 px with the same numbers. Their height is the fixed
		// maximum picture height plus the text height.
		if (UserSession.isMVShowAll())
		{
			int mvItemWidth = (CommonUtils.getDisplayWidth() - horMargin * 4) / 2;
			int maxPicHeight = WoApplication.getInstance().getAppResources()
					.getDimensionPixelSize(R.dimen.v3_miniplayer_btn_bg_height);
			mvAdapter.setMaxPicHeight(maxPicHeight);
			mvAdapter.setItemWidth(mvItemWidth);
			mvAdapter.setItemHeight(maxPicHeight + itemTextHeight);
		}
		// Radio sizing is skipped when either measure came out as 0. Otherwise a 223 px tile with
		// 40 px of text is 223 + 20 = 243 px high.
		if ((itemWidth != 0) && (itemTextHeight != 0))
		{
			radioAdapter.setItemSize(itemWidth);
			radioAdapter.setItemHeight(itemWidth + itemTextHeight / 2);
		}
		// lp and llp are each a single LayoutParams object shared by several tabs. subjectTab1 and
		// albumTab1 use lp, and the other four tabs use llp, so changing either object later
		// affects every tab holding it. llp is cast to LinearLayout.LayoutParams, so subjectTab2
		// must sit inside a LinearLayout.
		ViewGroup.LayoutParams lp = subjectTab1.getLayoutParams();
		lp.width = itemWidth;
		lp.height = itemWidth + itemTextHeight / 2;
		LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) subjectTab2.getLayoutParams();
		llp.width = itemWidth;
		llp.height = itemWidth + itemTextHeight / 2;
		subjectTab1.setLayoutParams(lp);
		subjectTab2.setLayoutParams(llp);
		subjectTab3.setLayoutParams(llp);
		albumTab1.setLayoutParams(lp);
		albumTab2.setLayoutParams(llp);
		albumTab3.setLayoutParams(llp);
		// One square itemWidth × itemWidth LayoutParams object is shared by all six tab images.
		ViewGroup.LayoutParams ivlp = subjectTab1Image.getLayoutParams();
		ivlp.height = itemWidth;
		ivlp.width = itemWidth;
		subjectTab1Image.setLayoutParams(ivlp);
		subjectTab2Image.setLayoutParams(ivlp);
		subjectTab3Image.setLayoutParams(ivlp);
		albumTab1Image.setLayoutParams(ivlp);
		albumTab2Image.setLayoutParams(ivlp);
		albumTab3Image.setLayoutParams(ivlp);
		blankView.setFocusable(true);
		blankView.setFocusableInTouchMode(true);
		// blankView requests focus after initSubjects gave focus to the gallery, so blankView ends
		// up holding it.
		blankView.requestFocus();
		subjectGallery.setOnItemSelectedListener(subjectSelectedListener);
		subjectGallery.setOnTouchListener(new AutoScrollTouchListener(RecommendPage.this));
		subjectGallery.setOnItemClickListener(new BannerItemClickListener(RecommendPage.this));

		ViewTreeObserver vto = subjectGallery.getViewTreeObserver();
		// BannerLayoutListener is called on each global layout pass of the gallery's view tree.
		vto.addOnGlobalLayoutListener(new BannerLayoutListener(RecommendPage.this));
		
		adjustScrollLayout();
		refreshView.setOnHeaderRefreshListener(this);
		songListFooterController.setReloadClickListener(new RetryClickListener(RecommendPage.this));
		// The first load runs with refreshing false, so the callbacks fill the views without
		// changing any load state.
		loadData();
	}

	/**
	 * Every tab image goes through the grid image cache held by WoApplication.
	 */
	public static void loadImage(final ImageView imageView, final String uri)
	{
		CommonUtils.loadImage(WoApplication.getInstance().getGridImages(), uri, imageView);
	}

	public final void adjustScrollLayout()
	{
		// post queues the runnable on the scroll view's message queue, so it runs after the
		// current layout work instead of inside the constructor.
		scrollView.post(new ScrollToTopRunnable(this));
	}

	/**
	 * Clearing refreshing first makes later callbacks skip their state reports. blankView gets
	 * back the full headerHeight that HeaderScrollListener may have reduced.
	 */
	private void finishRefresh()
	{
		refreshing = false;
		refreshView.resetHeader();
		ViewGroup.LayoutParams lp = blankView.getLayoutParams();
		lp.height = headerHeight;
		blankView.setLayoutParams(lp);
	}

	private void initSubjects()
	{
		subjectLayout = rootView.findViewById(R.id.subject_layout);
		subjectGallery = (UGallery) rootView.findViewById(R.id.square_subject);
		subjectAdapter = new BannerAdapter(RecommendPage.this.context, WoApplication.getInstance()
				.getDefaultImages());
		// The selection set next divides before it multiplies, so the start index is an exact
		// multiple of DEFAULT_COUNT.
		subjectGallery.setAdapter(subjectAdapter);
		// Start in the middle of the virtually endless gallery so it can scroll both ways
		subjectGallery.setSelection(Integer.MAX_VALUE / BannerAdapter.DEFAULT_COUNT / 2
				* BannerAdapter.DEFAULT_COUNT);
		// The array length and the ids list must stay in step. All seven dots start hidden, and
		// updateSubjectIndex reveals one per loaded banner.
		subjectIndexViews = new ImageView[7];
		int[] ids = new int[]
		{ R.id.square_subject_index1, R.id.square_subject_index2, R.id.square_subject_index3,
				R.id.square_subject_index4, R.id.square_subject_index5, R.id.square_subject_index6,
				R.id.square_subject_index7 };
		for (int i = 0; i < subjectIndexViews.length; i++)
		{
			subjectIndexViews[i] = (ImageView) rootView.findViewById(ids[i]);
			subjectIndexViews[i].setVisibility(View.GONE);
		}
		// The whole banner block is shown only when the current user has subjects enabled.
		if (UserSession.getCurrentUser().isSubjectEnabled())
		{
			subjectLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			subjectLayout.setVisibility(View.GONE);
		}
		subjectGallery.setFocusable(true);
		subjectGallery.setFocusableInTouchMode(true);
		subjectGallery.requestFocus();
	}

	/**
	 * Success needs all five states at 0. Any state at 1 ends the refresh with a failure toast,
	 * even while others are still 2: for example, banner 0, album 1 and MV 2 leads to the failure
	 * toast and finishRefresh. Once finishRefresh clears refreshing, further calls do nothing.
	 */
	public final void checkRefreshDone()
	{
		if (refreshing)
		{
			if ((bannerLoadState == 0) && (albumLoadState == 0) && (mvLoadState == 0) && (songListLoadState == 0)
					&& (radioLoadState == 0))
			{
				ToastHelper.show(context, "数据刷新完成");
				finishRefresh();
			}
			if ((bannerLoadState == 1) || (albumLoadState == 1) || (mvLoadState == 1) || (songListLoadState == 1)
					|| (radioLoadState == 1))
			{
				ToastHelper.show(context, "数据刷新失败，请重试");
				finishRefresh();
			}
		}
	}

	/**
	 * Sets dot index as on and every other dot up to bannerCount as off, then shows the first
	 * min(bannerCount, 7) dots. SubjectBannerCallback trims the gallery list to seven before
	 * setting bannerCount, which keeps i within the seven dots. The method returns early until
	 * banners have loaded.
	 */
	protected final void updateSubjectIndex(final int index)
	{
		if ((banners == null) || (bannerCount == 0))
		{
			return;
		}
		for (int i = 0; i < bannerCount; i++)
		{
			if (i == index)
			{
				subjectIndexViews[i].setImageResource(R.drawable.v4_home_subject_index_on);
			}
			else
			{
				subjectIndexViews[i].setImageResource(R.drawable.v4_home_subject_index);
			}
		}
		for (int i = 0; i < ((bannerCount > 7) ? 7 : bannerCount); i++)
		{
			subjectIndexViews[i].setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Passes the album's id, name, singer, description and picture URL to AlbumDetailActivity
	 * under the keys the detail screen reads.
	 */
	final public void openAlbum(final Album album)
	{
		Intent intent = new Intent(context, AlbumDetailActivity.class);
		intent.putExtra("albumid", album.getAlbumid());
		intent.putExtra("albumname", album.getAlbumname());
		intent.putExtra("singername", album.getSingername());
		intent.putExtra("albumdesc", album.getAlbumdesc());
		intent.putExtra("picurl", album.getPicurl());
		context.startActivity(intent);
	}

	/**
	 * A banner of type "0" with open type 1 opens BaseViewActivity with the banner extras; any
	 * other open type opens linkurl, with user parameters appended, through an external VIEW
	 * intent. For other banner types, open type 1 opens BaseViewActivity, 2 opens wapoutsideurl
	 * externally, and anything else opens SubjectDetailActivity. Each branch except the
	 * SubjectDetailActivity one requires a non-blank URL starting with "http", and shows a
	 * format-error toast otherwise. getBannertype must not return null.
	 */
	final public void openBanner(final SubjectBanner banner)
	{
		if (banner.getBannertype().equals("0"))
		{
			if (banner.getOpentype() == 1)
			{
				String linkUrl = banner.getLinkurl();
				if (CommonUtils.isBlank(linkUrl) || !linkUrl.startsWith("http"))
				{
					ToastHelper.show(context, "Url格式错误。");
				}
				else
				{
					Intent intent = new Intent(context, BaseViewActivity.class);
					CommonUtils.putSubjectBannerExtras(intent, banner);
					context.startActivity(intent);
				}
			}
			else
			{
				String linkUrl = banner.getLinkurl();
				if (CommonUtils.isBlank(linkUrl) || !linkUrl.startsWith("http"))
				{
					ToastHelper.show(context, "Url格式错误。");
				}
				else
				{
					linkUrl = CommonUtils.appendUserParams(linkUrl);
					Uri uri = Uri.parse(linkUrl);
					Intent intent = new Intent("android.intent.action.VIEW", uri);
					context.startActivity(intent);
				}
			}
		}
		else if (banner.getOpentype() == 1)
		{
			String wapinsideurl = "http://www.baidu.com";
			if (CommonUtils.isBlank(wapinsideurl) || !wapinsideurl.startsWith("http"))
			{
				ToastHelper.show(context, "Url格式错误。");
			}
			else
			{
				Intent intent = new Intent(context, BaseViewActivity.class);
				CommonUtils.putSubjectBannerExtras(intent, banner);
				context.startActivity(intent);
			}
		}
		else if (banner.getOpentype() == 2)
		{
			String wapoutsideurl = banner.getWapoutsideurl();
			if (CommonUtils.isBlank(wapoutsideurl) || !wapoutsideurl.startsWith("http"))
			{
				ToastHelper.show(context, "Url格式错误。");
			}
			else
			{
				wapoutsideurl = CommonUtils.appendUserParams(wapoutsideurl);
				Uri uri = Uri.parse(wapoutsideurl);
				Intent intent = new Intent("android.intent.action.VIEW", uri);
				context.startActivity(intent);
			}
		}
		else
		{
			Intent intent = new Intent(context, SubjectDetailActivity.class);
			CommonUtils.putSubjectBannerExtras(intent, banner);
			context.startActivity(intent);
		}
	}

	/**
	 * Each call builds a new controller and callback, so every response carries its own radioId.
	 * The previous controller is cancelled only while RadioResourceCallback2 still reports
	 * loading.
	 */
	final public void loadRadio(final String radioId)
	{
		if (radioResourceController != null)
		{
			if (radioLoading)
				radioResourceController.cancel();
		}

		radioResourceController = new RequestController(new RadioResourceCallback2(this, radioId));
		radioResourceParams = new RadioResourceRequest(radioId, 1);
		radioResourceController.execute(radioResourceParams);
	}

	/**
	 * Shuffles the list passed in, in place, and hands it to MusicLibrary as a radio playlist. It
	 * then starts playback at position 0 of the resulting playlist in loop-all mode. A null list
	 * does nothing.
	 */
	public final void playList(final List resourceMusicItems)
	{
		if (resourceMusicItems != null)
		{
			Collections.shuffle(resourceMusicItems);
			MusicLibrary.getInstance(context, null).playRadio(resourceMusicItems,
					RadioCache.getInstance().currentRadioId);
			PlayerController.getInstance(context).playListItem(
					MusicLibrary.getInstance(context, null).getPlaylist(), 0);
			PlayerController.getInstance(context).setPlayMode(new LoopAllPlayMode());
		}
	}

	@Override
	public final void execute()
	{
		refreshing = true;
		mvLoadState = 2;
		albumLoadState = 2;
		bannerLoadState = 2;
		loadData();
	}

	/**
	 * Each controller and request object is created on the first call and reused afterwards. When
	 * the user is logged in, the view-history flag is set on the MV, song board and radio list
	 * requests. The MV request is sent only while isMVShowAll is on, matching the hidden MV
	 * section.
	 */
	public final void loadData()
	{
		if (bannerController == null)
		{
			bannerController = new RequestController(bannerCallback);
			bannerRequest = new SubjectBannerListRequest();
		}
		bannerController.execute(bannerRequest);
		if (albumController == null)
		{
			albumController = new RequestController(albumCallback);
			albumRequest = new AlbumListRequest("国语", 0, 3);
		}
		albumController.execute(albumRequest);
		if (UserSession.isMVShowAll())
		{
			if (mvController == null)
			{
				mvController = new RequestController(mvCallback);
				mvRequest = new BoardContentListRequest("11", 4, 0, 4);
			}
			if (UserSession.isLoggedIn())
			{
				((BoardContentListRequest) mvRequest).qryViewHis = 1;
			}
			mvController.execute(mvRequest);
		}
		if (radioController == null)
		{
			radioController = new RequestController(radioCallback);
			radioRequest = new SongboardListRequest(1, 6, 0);
		}
		if (UserSession.isLoggedIn())
		{
			((SongboardListRequest) radioRequest).qryViewHis = 1;
		}
		radioController.execute(radioRequest);
		if (recommendController == null)
		{
			recommendController = new RequestController(recommendCallback);
			recommendRequest = new RadioListRequest();
		}
		if (UserSession.isLoggedIn())
		{
			((RadioListRequest) recommendRequest).viewHistoryType = 1;
		}
		recommendController.execute(recommendRequest);
	}

	@Override
	public final void onComplete()
	{
	}

	// UI相关字段
	private PullToRefreshView refreshView;
	PageScrollView scrollView;
	private View subjectLayout;
	BannerAdapter subjectAdapter;
	UGallery subjectGallery;
	ImageView[] subjectIndexViews;
	Context context;
	public RadioListAdapter2 radioAdapter;
	public View rootView;

	GridView radioGrid;
	// 网络加载相关字段
	boolean refreshing = false;
	/**
	 * Kept by RadioResourceCallback2 and read by loadRadio before cancelling.
	 */
	boolean radioLoading = false;
	View blankView;
	int headerHeight = 0;
	/**
	 * Each section state is 2 while a refresh waits, 0 after success, and 1 after onFailure or
	 * onFinished.
	 */
	int bannerLoadState = 0;
	int albumLoadState = 0;
	int mvLoadState = 0;
	int songListLoadState = 0;
	int radioLoadState = 0;
	GridView mvGrid;
	MvGridAdapter mvAdapter;
	RequestParams mvRequest;
	ImageView mvMoreButton;
	private LinearLayout mvContent;
	LinearLayout subjectTab1;
	LinearLayout subjectTab2;
	LinearLayout subjectTab3;
	ImageView subjectTab1Image;
	ImageView subjectTab2Image;
	ImageView subjectTab3Image;
	TextView subjectTab1Title;
	TextView subjectTab2Title;
	TextView subjectTab3Title;
	LinearLayout albumTab1;
	LinearLayout albumTab2;
	LinearLayout albumTab3;
	ImageView albumTab1Image;
	ImageView albumTab2Image;
	ImageView albumTab3Image;
	TextView albumTab1Title;
	TextView albumTab2Title;
	TextView albumTab3Title;
	SongListGridAdapter songListAdapter;
	/**
	 * The number of banners in the gallery, at most seven once SubjectBannerCallback has trimmed
	 * the list.
	 */
	int bannerCount = 0;
	// 数据获取相关：
	private RequestController bannerController;
	RequestParams bannerRequest;
	List<SubjectBanner> banners;
	/**
	 * The banners from the eighth onward; the first three of them fill the subject tabs.
	 */
	List<SubjectBanner> extraBanners;
	private RequestController albumController;
	private RequestController radioResourceController;
	private RadioResourceRequest radioResourceParams;
	RequestParams albumRequest;
	List<Album> albumList;
	private RequestController mvController;
	private RequestController radioController;
	RequestParams radioRequest;
	private RequestController recommendController;
	RequestParams recommendRequest;
	List<Radio> radioList;
	private View songListFooter;
	private FooterView songListFooterController;
	/**
	 * A single listener shared by every tab view and the MV more button.
	 */
	View.OnClickListener clickListener = new SectionClickListener(this);

	private AdapterView.OnItemSelectedListener subjectSelectedListener = new BannerSelectedListener(this);
	
	GridView songListGrid;
	// 轮播相关
	Handler autoScrollHandler = new AutoScrollHandler(this);
	// 回调类
	private RequestCallback bannerCallback = new SubjectBannerCallback(this);
	private RequestCallback albumCallback = new AlbumListCallback(this);
	private RequestCallback mvCallback = new BoardContentCallback(this);
	private RequestCallback radioCallback = new SongboardCallback(this);
	private RequestCallback recommendCallback = new RadioListCallback(this);

}
