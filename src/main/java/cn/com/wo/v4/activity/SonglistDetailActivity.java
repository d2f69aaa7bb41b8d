/*
 * Shows the tracks of one song list and lets the user play them all, share the list or like it.
 * onCreate reads a songboard and an order type from the launching intent and takes the list id and
 * name from it, or from plain extras when opened from the liked lists. It then binds the views,
 * hands a listener object wrapping this activity to each control, and calls loadData. Those
 * listener and callback classes reach the private state through the static accessor pairs below,
 * so the loading and refreshing flags, the request and the mode are shared with them. loadData
 * builds its controller and request once and re-executes the same request; refresh rewinds it to
 * page 0.
 */
package cn.com.wo.v4.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.wo.activity.WoBaseActivity;
import cn.com.wo.control.PageScrollView;
import cn.com.wo.http.result.RadioListResult;
import cn.com.wo.http.result.Songboard;
import cn.com.wo.v4.control.PullToRefreshView;
import cn.com.wo.v4.player.PlayerController;

import com.iflytek.womusicclient.R;

import unnamed.ActivityStack;
import unnamed.CommonUtils;
import unnamed.ConfirmDialog;
import unnamed.FooterType;
import unnamed.FooterView;
import unnamed.ItemViewHolder;
import unnamed.SongListAdapter;
import unnamed.LoadingDialog3;
import unnamed.LoopAllPlayMode;
import unnamed.MenuItem2;
import unnamed.MusicLibrary;
import unnamed.MusicType;
import unnamed.RadioCache;
import unnamed.RequestCallback;
import unnamed.RequestController;
import unnamed.SongboardInfoRequest;
import unnamed.SonglistBackClickListener;
import unnamed.SonglistDetailFirstClickListener;
import unnamed.SonglistDetailLikeListener;
import unnamed.SonglistDetailSecondClickListener;
import unnamed.SonglistLikeCallback;
import unnamed.SonglistLoadMoreListener;
import unnamed.SonglistLoginDialogAction;
import unnamed.SonglistOrderDialogAction;
import unnamed.SonglistRefreshCallback;
import unnamed.SonglistRefreshListener;
import unnamed.SonglistRetryClickListener;
import unnamed.SonglistScrollListener;
import unnamed.SonglistStartClickListener;
import unnamed.UserSession;
import unnamed.VoteOperRequest;

public class SonglistDetailActivity extends WoBaseActivity {

	private FooterView songlistHelper = null;
	private RequestController loader;
	private SongboardInfoRequest request;
	/**
	 * Built with this activity at field initialisation so it exists before loadData hands it to
	 * the controller; onDestroy drops it.
	 */
	private RequestCallback loadListener = new SonglistRefreshCallback(this);
	private SongListAdapter adapter;
	private PullToRefreshView refreshView;
	private PageScrollView scrollView;
	private ListView listView;
	/**
	 * Set to true only by refresh; outside code reads it through isRefreshing and clears it
	 * through setRefreshing.
	 */
	private boolean refreshing = false;
	/**
	 * Gate for loadData: while true no request is sent. Only setLoading changes it, so the
	 * callback side owns this flag.
	 */
	private boolean loading = false;
	private Songboard songboard;
	/**
	 * Picks the branch in toggleLike: 0 sends the vote request, any other value asks to confirm
	 * removal. It is changed only through setMode.
	 */
	private int mode;
	private ImageView rankPic;
	private TextView rankDesc;
	private ImageView playAllIcon;
	private ImageView shareIcon;
	private TextView playAllText;
	private TextView shareText;
	private ImageView likeIcon;
	private String songlistId = null;
	private String songlistName = null;
	/**
	 * Sent as the like request's singerName; stays null until setExtraParam is called.
	 */
	private String extraParam = null;
	private RequestController likeLoader;
	private VoteOperRequest likeRequest;
	private RequestCallback likeListener = new SonglistLikeCallback(this);
	private LinearLayout likeLayout;
	private LoadingDialog3 loadingDialog;
	/**
	 * Stays -1 when the launching intent has no "ordertype" extra; loadData only acts on the value
	 * 1.
	 */
	private int orderType = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v46_songlist_detail_layout);
		ActivityStack.pushActivity(this);
		// The songboard is used later by the non-liked branch, by playAll and by openShare.
		songboard = CommonUtils.readSongboard(this.getIntent());
		orderType = this.getIntent().getIntExtra("ordertype", -1);
		initTopBar();
		
		Intent intent = getIntent();
		boolean isFromLikeList = intent.getBooleanExtra("isFromLikeList", false);
		// From the liked list the id and name come from the "objid" and "objname" extras;
		// otherwise both come from the songboard.
		if(isFromLikeList){
			songlistId = intent.getStringExtra("objid");
			songlistName = intent.getStringExtra("objname");
		}else{
			songlistName = songboard.getTitle();
			songlistId = songboard.getSongboardid();
		}
		titleTextView.setText(songlistName);
		rankPic = (ImageView) this.findViewById(R.id.iv_rankpic);
		rankDesc = (TextView) this.findViewById(R.id.tv_rankdes);
		playAllIcon = (ImageView) this.findViewById(R.id.iv_songlist_playall);
		playAllText = (TextView) this.findViewById(R.id.tv_songlist_playall);
		shareIcon = (ImageView) this.findViewById(R.id.iv_songlist_share);
		shareText = (TextView) this.findViewById(R.id.tv_songlist_share);
		likeLayout = (LinearLayout) this.findViewById(R.id.ll_songlist_like);
		likeIcon = (ImageView) this.findViewById(R.id.iv_songlist_like);
		
		// The like control is shown or hidden according to login state.
		CommonUtils.setVisibilityByLogin(likeLayout);
		refreshView = (PullToRefreshView) findViewById(R.id.v_pull_refresh);
		
		scrollView = (PageScrollView) findViewById(R.id.v_scroll);
		listView = (ListView) findViewById(R.id.music_list);
		
		// On a fresh activity the field is always null, so the adapter is built here with the list
		// id and name.
		if (adapter == null) {
			adapter = new SongListAdapter(this, listView);
			// The "listplaylist" tag matches the radio tag and the playlist key prefix used by
			// playAll.
			adapter.setRadioInfo(songlistId, songlistName, "listplaylist");
			adapter.setHeightListener(new SonglistScrollListener(this));
		}
		listView.setAdapter(adapter);
		
		// Footer for the song list; its reload click is bound just below, and onDestroy recycles
		// its drawables.
		songlistHelper = new FooterView(this, FooterType.Songlist);
		scrollView.setOnScrollListener(new SonglistLoadMoreListener(this));
		refreshView.setOnHeaderRefreshListener(new SonglistRefreshListener(this));
		songlistHelper.setReloadClickListener(new SonglistStartClickListener(this));
		
		playAllText.setOnClickListener(new SonglistBackClickListener(this));
		playAllIcon.setOnClickListener(new SonglistRetryClickListener(this));
		shareText.setOnClickListener(new SonglistDetailFirstClickListener(this));
		
		shareIcon.setOnClickListener(new SonglistDetailSecondClickListener(this));
		likeLayout.setOnClickListener(new SonglistDetailLikeListener(this));
		// Runs last, so the first request goes out only after the adapter and all listeners are in
		// place.
		loadData();
	}

	private void loadData() {
		if (!loading) {

			// Controller and request are created together on the first call and reused after that,
			// so a page index set on the request carries over to later calls.
			if (loader == null) {
				loader = new RequestController(loadListener);
				request = new SongboardInfoRequest(songlistId, 20, 0, 1);
			}
			
			// 已登录且排序方式为1时，按该排序方式请求
			if(UserSession.isLoggedIn() && orderType == 1){
				// Once set, the order type stays on the reused request for every later page and
				// refresh.
				request.orderType = orderType;
			}
			// The loading flag is not raised here; it is up to the callback side to set it through
			// setLoading.
			loader.execute(request);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		super.onDestroy();
		// The adapter is released before its reference is dropped; the view trees and footer
		// drawables are recycled after it.
		adapter.release();
		adapter = null;
		songboard = null;
		recycleViewTree(topHeadView);
		recycleViews(viewsToRecycle);
		songlistHelper.recycleAllDrawables();
		songlistHelper = null;
		recycleViewTree(this.getWindow().getDecorView().getRootView());
		listView = null;
		songboard = null;
		loader = null;
		request = null;
		loadListener = null;
		System.gc();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen pauses playback through the player unless it is in radio mode.
		PlayerController.getInstance(this).pauseIfNotRadio();
	}

	/**
	 * Asks the user to log in; the menu item is handed to the dialog action so it can act on that
	 * item.
	 */
	public final void showLoginDialog(MenuItem2 item) {
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setTitleText("温馨提示");
		dialog.setCompleteText(getString(R.string.v3_mymusic_logintip));
		dialog.setCancelText(getString(R.string.cancel));
		dialog.setMessageText(getString(R.string.login_propt));
		dialog.applyCancelBehavior();
		dialog.setListener(new SonglistLoginDialogAction(this, item));
		dialog.show();
	}

	/**
	 * Each static setter stores the value and returns it, so outside classes can use it like an
	 * assignment expression.
	 */
	public static int setMode(SonglistDetailActivity activity, int mode) {
		activity.mode = mode;
		return mode;
	}

	public static PageScrollView getScrollView(SonglistDetailActivity activity) {
		return activity.scrollView;
	}

	public static String setExtraParam(SonglistDetailActivity activity, String extraParam) {
		activity.extraParam = extraParam;
		return extraParam;
	}

	public static boolean setLoading(SonglistDetailActivity activity, boolean loading) {
		activity.loading = loading;
		return loading;
	}

	public static boolean isRefreshing(SonglistDetailActivity activity) {
		return activity.refreshing;
	}

	/**
	 * Clears the flag and returns false; the refreshing argument is not read.
	 */
	public static boolean setRefreshing(SonglistDetailActivity activity, boolean refreshing) {
		activity.refreshing = false;
		return false;
	}

	public static SongListAdapter getAdapter(SonglistDetailActivity activity) {
		return activity.adapter;
	}

	public static SongboardInfoRequest getRequest(SonglistDetailActivity activity) {
		return activity.request;
	}

	public static void loadData(SonglistDetailActivity activity) {
		activity.loadData();
	}

	public static boolean isLoading(SonglistDetailActivity activity) {
		return activity.loading;
	}

	public static PullToRefreshView getRefreshView(SonglistDetailActivity activity) {
		return activity.refreshView;
	}

	/**
	 * Marks a refresh and rewinds the request to page 0. If no request exists yet, loadData
	 * creates one starting at page 0. If loading is still true, nothing is sent but refreshing
	 * stays true.
	 */
	public static void refresh(SonglistDetailActivity activity) {
		activity.refreshing = true;
		if (activity.request != null) {
			activity.request.setPageIndex(0);
		}
		activity.loadData();
	}

	/**
	 * Stops and resets the player, caches a radio built from the songboard as the current one, and
	 * releases the player. It then loads the adapter's items as the playlist and starts item 0 in
	 * loop-all mode. For a songboard id "88" the playlist key is "listplaylist88".
	 */
	public static void playAll(SonglistDetailActivity activity) {
		PlayerController.getInstance(activity).stopIfPlaying();
		PlayerController.getInstance(activity.getApplicationContext()).resetPlayback();
		RadioListResult.Radio radio = new RadioListResult.Radio();
		radio.setTag("listplaylist");
		radio.setTitle(activity.songboard.getTitle());
		radio.setRadioid(activity.songboard.getSongboardid());
		RadioCache.getInstance().putRadio(radio.getRadioid(), radio);
		RadioCache.getInstance().setCurrentRadio(radio);
		PlayerController.getInstance(activity).releaseAll();
		String playListKey = "listplaylist" + activity.songboard.getSongboardid();
		// With no items only the stop, reset and radio caching above take effect.
		if (activity.adapter.getItems() != null) {
			MusicLibrary.getInstance(activity, null).setPlaylist(activity.adapter.getItems(), playListKey);
			PlayerController.getInstance(activity).stopIfPlaying();
			PlayerController.getInstance(activity).playListItem(MusicLibrary.getInstance(activity, null).getPlaylist(), 0);
			PlayerController.getInstance(activity).setPlayMode(new LoopAllPlayMode());
			try {
				// getChildAt(0) is null when no row is laid out. Any exception here skips only
				// highlighting the first row, and the adapter is still refreshed below.
				ItemViewHolder holder = (ItemViewHolder) activity.listView.getChildAt(0).getTag();
				activity.adapter.playItemWithOptions(holder, 0, MusicType.Http, false);
			} catch (Exception e) {
				// 首项尚未显示时忽略
			}
			activity.adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Opens the share screen, passing along the same songboard and order type this screen was
	 * opened with.
	 */
	public static void openShare(SonglistDetailActivity activity) {
		Intent intent = new Intent(activity, SonglistShareActivity.class);
		CommonUtils.putSongboardExtras(intent, activity.songboard, activity.orderType);
		activity.startActivity(intent);
	}

	/**
	 * The loading dialog, controller and request are made lazily on first use and then reused. In
	 * mode 0 the request is filled with operType "1", the list id, name and extraParam, sent, and
	 * the dialog is shown. Otherwise a confirm dialog is shown and its action handles removal.
	 */
	public static void toggleLike(SonglistDetailActivity activity) {
		if (activity.loadingDialog == null) {
			activity.loadingDialog = new LoadingDialog3(activity);
			activity.loadingDialog.setContentText("加载中...");
		}
		if (activity.likeLoader == null) {
			activity.likeLoader = new RequestController(activity.likeListener);
			activity.likeRequest = new VoteOperRequest("0", "3", "", "", "");
		}
		if (activity.mode == 0) {
			activity.likeRequest.operType = "1";
			activity.likeRequest.objId = activity.songlistId;
			activity.likeRequest.objName = activity.songlistName;
			activity.likeRequest.singerName = activity.extraParam;
			activity.likeLoader.execute(activity.likeRequest);
			activity.loadingDialog.show();
		} else {
			ConfirmDialog dialog = new ConfirmDialog(activity);
			dialog.setTitleText("温馨提示");
			dialog.setCompleteText("确定删除");
			dialog.setCancelText(activity.getString(R.string.cancel));
			dialog.setMessageText("确定将此歌单从我赞过的歌单中删除？");
			dialog.applyCancelBehavior();
			dialog.setListener(new SonglistOrderDialogAction(activity));
			dialog.show();
		}
	}

	/**
	 * The getters from here down expose views, dialogs and request state to the listener and
	 * callback classes.
	 */
	public static ListView getListView(SonglistDetailActivity activity) {
		return activity.listView;
	}

	public static FooterView getSonglistHelper(SonglistDetailActivity activity) {
		return activity.songlistHelper;
	}

	public static TextView getRankDesc(SonglistDetailActivity activity) {
		return activity.rankDesc;
	}

	public static ImageView getRankPic(SonglistDetailActivity activity) {
		return activity.rankPic;
	}

	public static int getMode(SonglistDetailActivity activity) {
		return activity.mode;
	}

	public static ImageView getLikeIcon(SonglistDetailActivity activity) {
		return activity.likeIcon;
	}

	public static LoadingDialog3 getLoadingDialog(SonglistDetailActivity activity) {
		return activity.loadingDialog;
	}

	public static VoteOperRequest getLikeRequest(SonglistDetailActivity activity) {
		return activity.likeRequest;
	}

	public static String getSonglistId(SonglistDetailActivity activity) {
		return activity.songlistId;
	}

	public static String getSonglistName(SonglistDetailActivity activity) {
		return activity.songlistName;
	}

	public static String getExtraParam(SonglistDetailActivity activity) {
		return activity.extraParam;
	}

	public static RequestController getLikeLoader(SonglistDetailActivity activity) {
		return activity.likeLoader;
	}

}
