/*
 * Builds the board song list page. The constructor inflates the layout, wires a song adapter, a
 * footer state view, a pull-to-refresh header and a paging scroll view, then starts the first load
 * at once. Every load goes through one RequestController whose callback, BoardLoadCallback, fills
 * the adapter. The small listener classes reach back into the package-visible fields (refreshing,
 * loader, request, adapter) to drive refresh and paging. listener stays null until setListener is
 * called.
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

/**
 * 排行榜歌曲列表页view
 */
public final class BoardContentView {
	Context context;
    private List<LocalSong> musicList;
    /** 歌曲选择监听器 */
	private MusicChooseResultHandler listener;
	ListView listView;
	SongListSetup adapter;
	private View rootView;
	/**
	 * Set to true by BoardHeaderRefreshListener before it calls loadBoard; BoardLoadCallback reads
	 * it to choose its refresh branch and sets it back to false there.
	 */
	boolean refreshing = false;
	FooterView stateView;
	PullToRefreshView refreshView;
	RequestController loader;
	/**
	 * Resolved once, when the class is initialised, from the MusicDirectory singleton.
	 */
	public static final String ringtoneDir = MusicDirectory.getInstance().getRingtoneDir();
	BoardContentListRequest request;
    PageScrollView scrollView;
    /**
     * These three are field initialisers, so they exist before the constructor hands them to the
     * views and to the first RequestController.
     */
    ActionCallback2 scrollListener = new BoardScrollListener2(this);
	private Action refreshListener = new BoardHeaderRefreshListener(this);
	RequestCallback loadCallback = new BoardLoadCallback(this);

	public BoardContentView(Context context) {
		this.context = context;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        rootView = inflater.inflate(R.layout.v45_music_choose_list_hot_layout, null);
        listView = (ListView) rootView.findViewById(R.id.v45_music_choose_list);
        refreshView = (PullToRefreshView) rootView.findViewById(R.id.pull_refresh_view);
        scrollView = (PageScrollView) rootView.findViewById(R.id.square_scrollview);

		stateView = new FooterView(rootView, FooterType.Board);
		adapter = new SongListSetup(context, listView);
		listView.setAdapter(adapter);
        adapter.setItemListener(new PlaylistItemUpdater(this));
        scrollView.setOnScrollListener(scrollListener);
        refreshView.setOnHeaderRefreshListener(refreshListener);
        stateView.setReloadClickListener(new BoardRefreshClickListener(this));

        // Runs last, so that stateView, adapter and listView, which the callback uses, are already
        // assigned.
        loadBoard();
	}

	public static List<LocalSong> getMusicList(BoardContentView view) {
		return view.musicList;
	}

	/**
	 * The raw List is stored unchecked into the List<LocalSong> field and returned unchanged.
	 */
	public static List setMusicList(BoardContentView view, List list) {
		view.musicList = list;
		return list;
	}

	public static MusicChooseResultHandler getListener(BoardContentView view) {
		return view.listener;
	}

    public final View getView() {
        return rootView;
    }

    /**
	 * 设置歌曲选择监听器
	 * 
	 * @param listener 监听器
	 */
	public final void setListener(MusicChooseResultHandler listener) {
		this.listener = listener;
	}

	/**
	 * 加载数据
	 */
	public final void loadBoard() {
		// The controller is created on the first call and then reused. request is rebuilt on every
		// call with fixed first-page arguments, which discards any page request that
		// BoardScrollListener2 left behind.
		if (null == loader) {
			loader = new RequestController(loadCallback);
		}
		request = new BoardContentListRequest("49", 1, 0, 20);
		loader.execute(request);
	}

	/**
	 * 重新加载数据
	 */
	public final void refresh() {
		// Unlike loadBoard, a request is only built together with a new controller. When a
		// controller already exists, the last request object is executed again, and that may be
		// the later-page request set by BoardScrollListener2.
		if (null == loader) {
			loader = new RequestController(loadCallback);
			request = new BoardContentListRequest("68", 1, 0, 20);
		}
		loader.execute(request);
	}
}
