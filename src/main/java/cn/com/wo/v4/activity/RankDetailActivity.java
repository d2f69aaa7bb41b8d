/*
 * Shows one ranking board, built from intent extras, as a paged song list inside a pull-to-refresh
 * scroll view. loadBoardList creates a RequestController around RankDetailLoadCallback, together
 * with a BoardContentListRequest, the first time it is called, and after that re-executes the same
 * request object; refresh first rewinds that request's page index to 0. The loading and refreshing
 * flags are read and written by the listener and callback classes through static accessors, and
 * loadBoardList sends nothing while refreshing is set. playAll turns the board into a "listboard"
 * radio and plays the adapter's current items from the first one in loop-all mode.
 */
package cn.com.wo.v4.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.wo.activity.WoBaseActivity;
import cn.com.wo.control.PageScrollView;
import cn.com.wo.http.result.Board;
import cn.com.wo.http.result.RadioListResult;
import cn.com.wo.v4.control.PullToRefreshView;
import cn.com.wo.v4.player.PlayerController;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import java.util.List;

import unnamed.ActivityStack;
import unnamed.BoardContentListRequest;
import unnamed.CommonUtils;
import unnamed.FooterView;
import unnamed.SongListAdapter;
import unnamed.LoopAllPlayMode;
import unnamed.MusicLibrary;
import unnamed.MusicListItem;
import unnamed.RadioCache;
import unnamed.RankDetailBackClickListener;
import unnamed.RankDetailLoadCallback;
import unnamed.RankDetailLoadMoreListener;
import unnamed.RankDetailPlayClickListener;
import unnamed.RankDetailRefreshListener;
import unnamed.RankDetailScrollListener;
import unnamed.RequestCallback;
import unnamed.RequestController;
import unnamed.MusicType;
import unnamed.UserSession;

public class RankDetailActivity extends WoBaseActivity {
	private PullToRefreshView refreshView;
	private PageScrollView scrollView;
	private ImageView picView;
	private ListView listView;
	
	private TextView nameView;
	private TextView playAllButton;
	private TextView descView;
	
	/**
	 * The footer view whose reload click listener calls back into this activity.
	 */
	private FooterView helper = null;
	private boolean loading = false;
	private boolean refreshing = false;
	private SongListAdapter adapter;
	
	private Board board;
	/**
	 * Created together with the activity, so it exists before loadBoardList first needs it.
	 */
	private RequestCallback callback = new RankDetailLoadCallback(this);
	private BoardContentListRequest boardRequest;
	private RequestController boardLoader;

	public static PageScrollView getScrollView(RankDetailActivity activity) {
		return activity.scrollView;
	}

	/**
	 * Returns the value it stored, so callers can assign and test in one expression.
	 */
	public static boolean setRefreshing(RankDetailActivity activity, boolean value) {
		activity.refreshing = value;
		return value;
	}

	public static boolean isLoading(RankDetailActivity activity) {
		return activity.loading;
	}

	/**
	 * The argument is ignored: loading is always set to false and false is returned.
	 */
	public static boolean clearLoading(RankDetailActivity activity, boolean value) {
		activity.loading = false;
		return false;
	}

	public static SongListAdapter getAdapter(RankDetailActivity activity) {
		return activity.adapter;
	}

	public static BoardContentListRequest getBoardRequest(RankDetailActivity activity) {
		return activity.boardRequest;
	}

	/**
	 * Gives outside classes access to the private loadBoardList.
	 */
	public static void startLoad(RankDetailActivity activity) {
		activity.loadBoardList();
	}

	public static boolean isRefreshing(RankDetailActivity activity) {
		return activity.refreshing;
	}

	public static PullToRefreshView getRefreshView(RankDetailActivity activity) {
		return activity.refreshView;
	}

	/**
	 * 从第一页重新加载
	 */
	public static void refresh(RankDetailActivity activity) {
		// If no load has happened yet, boardRequest is still null; loadBoardList then creates it,
		// and that new request also starts from page 0.
		activity.loading = true;
		if (activity.boardRequest != null) {
			activity.boardRequest.setPageIndex(0);
		}
		activity.loadBoardList();
	}

	public static ListView getListView(RankDetailActivity activity) {
		return activity.listView;
	}

	/**
	 * 以榜单作为电台播放全部歌曲
	 */
	public static void playAll(RankDetailActivity activity) {
		// Playback is stopped, reset and released before the new radio is registered, so that
		// nothing from the previous source keeps playing.
		PlayerController.getInstance(activity).stopIfPlaying();
		PlayerController.getInstance(activity.getApplicationContext()).resetPlayback();
		RadioListResult.Radio radio = new RadioListResult.Radio();
		radio.setTag("listboard");
		radio.setTitle(activity.board.getBoardname());
		radio.setRadioid(activity.board.getBoardid());
		// The radio is stored in RadioCache under the board id and made current; the same id forms
		// the playlist key, for example board id "12" gives "listboard12".
		RadioCache.getInstance().putRadio(radio.getRadioid(), radio);
		RadioCache.getInstance().setCurrentRadio(radio);
		PlayerController.getInstance(activity).releaseAll();
		String listKey = "listboard" + activity.board.getBoardid();
		// With no items the radio is still made current, but no playlist is set and nothing plays.
		if (activity.adapter.getItems() != null) {
			List list = activity.adapter.getItems();
			for (int i = 0; i < list.size(); i++) {
				((MusicListItem) list.get(i)).setType(MusicType.Http);
			}
			MusicLibrary.getInstance(activity, null).setPlaylist(list, listKey);
			PlayerController.getInstance(activity).stopIfPlaying();
			// The play list is read back from MusicLibrary after setPlaylist, then loop-all mode is
			// set.
			PlayerController.getInstance(activity).playListItem(MusicLibrary.getInstance(activity, null).getPlaylist(), 0);
			PlayerController.getInstance(activity).setPlayMode(new LoopAllPlayMode());
			// Redraws the rows after their type changed and playback started.
			activity.adapter.notifyDataSetChanged();
		}
	}

	public static FooterView getHelper(RankDetailActivity activity) {
		return activity.helper;
	}

	public static Board getBoard(RankDetailActivity activity) {
		return activity.board;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v45_rank_detail_layout);
		ActivityStack.pushActivity(this);
		
		Intent intent = getIntent();
		// Missing string extras become null and missing int extras become 0; getIntent is not
		// checked for null here.
		Board tmpBoard = new Board();
		tmpBoard.setBoardid(intent.getStringExtra("boardid"));
		tmpBoard.setBoardname(intent.getStringExtra("boardname"));
		tmpBoard.setBoardpicurl(intent.getStringExtra("picurl"));
		tmpBoard.setBoarddesc(intent.getStringExtra("boarddesc"));
		tmpBoard.setBustype(intent.getIntExtra("bustype", 0));
		tmpBoard.setContentinfocount(intent.getIntExtra("count", 0));
		board = tmpBoard;
		
		initTopBar();
		titleTextView.setText("排行榜");
		
		nameView = (TextView) findViewById(R.id.tv_rankname);
		nameView.setText(board.getBoardname());
		
		playAllButton = (TextView) findViewById(R.id.tv_playall);

		// When isLoggedInUser is true the whole description block is hidden; otherwise only the
		// line break is hidden, and the picture and description are filled in.
		if (CommonUtils.isLoggedInUser()) {
			findViewById(R.id.layout_description).setVisibility(View.GONE);
		} else {
			findViewById(R.id.v_linebreak).setVisibility(View.GONE);
			picView = (ImageView) findViewById(R.id.iv_rankpic);
			CommonUtils.loadImage(WoApplication.getInstance().getGridImages(), board.getBoardpicurl(), picView);
			descView = (TextView) findViewById(R.id.tv_rankdes);
			descView.setText(board.getBoarddesc());
		}
		refreshView = (PullToRefreshView) findViewById(R.id.v_pull_refresh);
		scrollView = (PageScrollView) findViewById(R.id.v_scroll);
		listView = (ListView) findViewById(R.id.music_list);
		
		if (adapter == null) {
			adapter = new SongListAdapter(this, listView);
			adapter.setCuccMode(UserSession.isCucc());
			// The "listboard" tag passed here is the same tag playAll gives the radio it builds.
			adapter.setRadioInfo(board.getBoardid(), board.getBoardname(), "listboard");

			adapter.setHeightListener(new RankDetailScrollListener(this));
		}
		listView.setAdapter(adapter);
		helper = new FooterView(this);

		// The scroll listener, refresh listener, footer click listener and play button listener
		// are all built with this activity and reach its state through the static accessors.
		scrollView.setOnScrollListener(new RankDetailLoadMoreListener(this));
		refreshView.setOnHeaderRefreshListener(new RankDetailRefreshListener(this));

		helper.setReloadClickListener(new RankDetailBackClickListener(this));

		playAllButton.setOnClickListener(new RankDetailPlayClickListener(this));

		// This first call creates the loader and the request.
		loadBoardList();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapter is released before its reference is dropped; after this, the static
		// getAdapter returns null.
		adapter.release();
		adapter = null;
		board = null;

		recycleViewTree(topHeadView);
		recycleViews(viewsToRecycle);

		// The footer's drawables are recycled before the reference is cleared, so the footer is
		// still usable for this call.
		helper.recycleAllDrawables();
		helper = null;

		recycleViewTree(getWindow().getDecorView().getRootView());
		listView = null;
		board = null;
		boardLoader = null;
		boardRequest = null;
		callback = null;
		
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
	protected void onPause() {
		super.onPause();
		PlayerController.getInstance(this).pauseIfNotRadio();
	}

	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * 从排行榜获取新数据
	 * 
	 */
	private void loadBoardList() {
		// While a refresh is running the call sends nothing. The loader and the request are
		// created together, so boardRequest is non-null whenever boardLoader is.
		if (!refreshing) {
			if (boardLoader == null) {
				boardLoader = new RequestController(callback);
				boardRequest = new BoardContentListRequest(board.getBoardid(), board.getBustype(), 0, 20);
			}
			boardLoader.execute(boardRequest);
		}
	}
}
