/*
 * Lists the song lists the user has liked, ten per page, with pull-to-refresh, scroll-to-load-more
 * and a swipe-left delete menu on each row. requestSongs reuses one MyVotesRequest and its
 * controller. reloadSongs sets refreshing, resets that request's page index to 0 and sends it
 * again, and onResume runs this on every return. Delete goes through showDeleteDialog, whose
 * confirm action receives the row position. The static getters and setters give other classes
 * access to the refresh and stop flags, the list, the delete request and its controller, and the
 * loading dialog.
 */
package cn.com.wo.v4.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;

import cn.com.wo.activity.WoBaseActivity;
import cn.com.wo.control.PageScrollView;
import cn.com.wo.v4.control.PullToRefreshView;

import com.iflytek.womusicclient.R;

import java.util.List;

import unnamed.FooterType;
import unnamed.FooterView;
import unnamed.RequestController;
import unnamed.RequestCallback;
import unnamed.MyVotesRequest;
import unnamed.VoteOperRequest;
import unnamed.MusicListItem;
import unnamed.MyFavSonglistLoadMoreListener;
import unnamed.MyFavSonglistRefreshListener;
import unnamed.MyFavSonglistClickListener;
import unnamed.MyFavSonglistCloseClickListener;
import unnamed.MyFavSonglistCallback;
import unnamed.MyFavSonglistItemListener;
import unnamed.MyFavSonglistRequestDialogAction;
import unnamed.MyFavSonglistDialogCallback;
import unnamed.SongListAdapter3;
import unnamed.LoadingDialog3;
import unnamed.ConfirmDialog;
import unnamed.SwipeMenuTouchListener;

public class MyFavSonglistActivity extends WoBaseActivity {
    private PullToRefreshView refreshView;
    private PageScrollView scrollView;
    /**
     * Set to true by reloadSongs, and readable or writable from outside through isRefreshing and
     * setRefreshing.
     */
    private boolean refreshing = false;
    private FooterView loadingController;

    // 数据
    private List<MusicListItem> songlist;
    private ListView likeListView;
    private SongListAdapter3 likeAdapter;

    // 侧滑
    private SwipeMenuTouchListener swipeListener;

    private LoadingDialog3 loadingDialog;

    // 请求
    private MyVotesRequest requestTask;
    private RequestController requester;
    /**
     * While this is true, requestSongs sends nothing; within this class only setStopped changes
     * it.
     */
    private boolean stopped = false;

    private VoteOperRequest deleteRequest;
    private RequestController deleteRequester;

    private RequestCallback requestListener = new MyFavSonglistCallback(this);
    private RequestCallback deleteListener = new MyFavSonglistDialogCallback(this);

    public static RequestController setDeleteRequester(MyFavSonglistActivity activity, RequestController requester) {
        activity.deleteRequester = requester;
        return requester;
    }

    public static VoteOperRequest setDeleteRequest(MyFavSonglistActivity activity, VoteOperRequest data) {
        activity.deleteRequest = data;
        return data;
    }

    public static List setSonglist(MyFavSonglistActivity activity, List list) {
        activity.songlist = list;
        return list;
    }

    public static LoadingDialog3 setLoadingDialog(MyFavSonglistActivity activity, LoadingDialog3 menu) {
        activity.loadingDialog = menu;
        return menu;
    }

    public static boolean isRefreshing(MyFavSonglistActivity activity) {
        return activity.refreshing;
    }

    public static boolean setStopped(MyFavSonglistActivity activity, boolean stopped) {
        activity.stopped = stopped;
        return stopped;
    }

    public static SongListAdapter3 getLikeAdapter(MyFavSonglistActivity activity) {
        return activity.likeAdapter;
    }

    public static boolean setRefreshing(MyFavSonglistActivity activity, boolean refreshing) {
        activity.refreshing = refreshing;
        return refreshing;
    }

    public static MyVotesRequest getRequestTask(MyFavSonglistActivity activity) {
        return activity.requestTask;
    }

    public static void loadSongs(MyFavSonglistActivity activity) {
        activity.requestSongs();
    }

    public static boolean isStopped(MyFavSonglistActivity activity) {
        return activity.stopped;
    }

    public static PullToRefreshView getRefreshView(MyFavSonglistActivity activity) {
        return activity.refreshView;
    }

    public static void reload(MyFavSonglistActivity activity) {
        activity.reloadSongs();
    }

    public static FooterView getLoadingController(MyFavSonglistActivity activity) {
        return activity.loadingController;
    }

    public static SwipeMenuTouchListener getSwipeListener(MyFavSonglistActivity activity) {
        return activity.swipeListener;
    }

    public static ListView getLikeListView(MyFavSonglistActivity activity) {
        return activity.likeListView;
    }

    public static List getSonglist(MyFavSonglistActivity activity) {
        return activity.songlist;
    }

    public static LoadingDialog3 getLoadingDialog(MyFavSonglistActivity activity) {
        return activity.loadingDialog;
    }

    public static RequestController getDeleteRequester(MyFavSonglistActivity activity) {
        return activity.deleteRequester;
    }

    public static RequestCallback getDeleteListener(MyFavSonglistActivity activity) {
        return activity.deleteListener;
    }

    public static VoteOperRequest getDeleteRequest(MyFavSonglistActivity activity) {
        return activity.deleteRequest;
    }

    /**
     * The first call builds the controller and MyVotesRequest("3", 10). Later calls resend the
     * same request object, so page index changes made on it carry into the next send.
     */
    private void requestSongs() {
        // 已停止时不再请求数据
        if (!stopped) {
            // 请求对象为空时重新创建
            if (requester == null) {
                requester = new RequestController(requestListener);
                requestTask = new MyVotesRequest("3", 10);
            }
            requester.execute(requestTask);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v46_songlist_like_listview_layout);

        initTopBar();
        titleTextView.setText("我赞过的歌单");

        refreshView = (PullToRefreshView) findViewById(R.id.v_pull_refresh);
        scrollView = (PageScrollView) findViewById(R.id.v_scroll);
        // 底部加载中
        loadingController = new FooterView(MyFavSonglistActivity.this, FooterType.LikeSonglist);
        // 数据
        likeListView = (ListView) findViewById(R.id.lv_songlist_like);

        if (likeAdapter == null)
            likeAdapter = new SongListAdapter3(this, likeListView);
        likeListView.setAdapter(likeAdapter);
        // 设置侧滑
        swipeListener = new SwipeMenuTouchListener(likeListView, new MyFavSonglistItemListener(this), MyFavSonglistActivity.this);
        swipeListener.setMode(SwipeMenuTouchListener.MODE_SINGLE);
        swipeListener.setLeftLabel("删除");
        swipeListener.setLeftBgRes(R.drawable.v41_swiper_menu_item_bk_red_unpress);
        swipeListener.setPressedBgRes(R.drawable.v41_swiper_menu_item_bk_red_unpress);
        swipeListener.setLeftTextColor(Color.parseColor("#FFFFFF"));
        // The swipe handler becomes the list's touch listener, so it sees row touches first.
        likeListView.setOnTouchListener(swipeListener);
        // 加载更多监听
        scrollView.setOnScrollListener(new MyFavSonglistLoadMoreListener(this));
        // 下拉刷新监听
        refreshView.setOnHeaderRefreshListener(new MyFavSonglistRefreshListener(this));

        loadingController.setReloadClickListener(new MyFavSonglistClickListener(this));
        loadingController.setActionClickListener(new MyFavSonglistCloseClickListener(this));

        // onResume follows onCreate and calls reloadSongs, so on first start this request is
        // followed by a reload from page 0.
        requestSongs();
    }

    private void reloadSongs() {
        refreshing = true;
        // requestTask stays null until requestSongs has built it, which does not happen while
        // stopped is true.
        if (requestTask != null) {
            requestTask.setPageIndex(0); // 重新加载时从头开始
        }
        requestSongs();
    }

    /**
     * The confirm action is built with position, so the chosen row index reaches the delete step
     * only if the user confirms; cancel just closes the dialog.
     */
    public static void showDeleteDialog(final MyFavSonglistActivity activity, final int position) {
        new ConfirmDialog(activity);
        ConfirmDialog deleteDialog = new ConfirmDialog(activity);
        deleteDialog.setTitleText("温馨提示");
        deleteDialog.setPositiveText("确定删除");
        deleteDialog.setNegativeText("取消");
        deleteDialog.setMessageText("确定将此歌单从我赞过的歌单中删除？");
        deleteDialog.applyCancelBehavior();
        deleteDialog.setListener(new MyFavSonglistRequestDialogAction(activity, position));
        deleteDialog.applyCancelBehavior();
        deleteDialog.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        reloadSongs();
    }


}
