/*
 * Shows one album's detail page: a header built from album fields passed in the launching Intent,
 * and a song list filled by requests for that album's contents. onCreate wires listener objects
 * for load-more on scroll, pull-to-refresh, footer retry and play-all. Each listener receives this
 * activity and reaches its private state through the static accessors below, as the request
 * callback does. Every load goes through loadData, which creates one RequestController and one
 * request on first use and re-sends that same request, so refresh only has to rewind its page
 * index to 0. Play-all turns the adapter's songs into a playlist and starts it from the first item
 * in loop-all mode.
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
import cn.com.wo.http.result.AlbumListResult;
import cn.com.wo.http.result.RadioListResult;
import cn.com.wo.v4.control.PullToRefreshView;
import cn.com.wo.v4.player.PlayerController;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import unnamed.ActivityStack;
import unnamed.AlbumContentListRequest;
import unnamed.AlbumDetailLoadMoreListener;
import unnamed.AlbumDetailPlayClickListener;
import unnamed.AlbumDetailRefreshListener;
import unnamed.AlbumDetailRequestCallback;
import unnamed.AlbumDetailRetryClickListener;
import unnamed.AlbumScrollListener;
import unnamed.CommonUtils;
import unnamed.FooterView;
import unnamed.SongListAdapter;
import unnamed.LoopAllPlayMode;
import unnamed.MusicLibrary;
import unnamed.RadioCache;
import unnamed.RequestCallback;
import unnamed.RequestController;

public class AlbumDetailActivity extends WoBaseActivity
{

  /**
   * 可复用页面尾(正在加载更多...)
   */
  private FooterView footerHelper = null;

  /**
   * Set to true only by refresh and reset only through clearRefreshing; other classes read it
   * through isRefreshing.
   */
  private boolean refreshing = false;
  /**
   * Guards loadData: while true, loadData sends nothing. It changes only through setLoading, never
   * inside loadData itself.
   */
  private boolean loading = false;

  private TextView nameView;
  private TextView playAllView;
  private TextView descView;
  private PageScrollView scrollView;
  private ImageView picView;
  private PullToRefreshView refreshView;
  private ListView listView;

  private SongListAdapter adapter;
  private AlbumListResult.Album album;
  private RequestController loader;
  private AlbumContentListRequest request;
  private RequestCallback callback;

  public AlbumDetailActivity() {
    this.callback = new AlbumDetailRequestCallback(this);
  }

  /**
   * Builds the controller and request only on the first call, from the album id and the fixed
   * arguments 20 and 0. Later calls re-execute that same request object, so whatever page index it
   * holds at that moment is what gets fetched. album must already be set, so this has to run after
   * onCreate parses the Intent.
   */
  private void loadData() {
    if (!this.loading) {
      if (this.loader == null) {
        this.loader = new RequestController(this.callback);
        this.request = new AlbumContentListRequest(this.album.getAlbumid(), 20, 0);
      }
      this.loader.execute(this.request);
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.v45_rank_detail_layout);
    ActivityStack.pushActivity(this);
    Intent intent = getIntent();
    // Each field comes from a string extra; a key missing from the Intent leaves that field null,
    // because getStringExtra returns null for an absent key.
    AlbumListResult.Album albumInfo = new AlbumListResult.Album();
    albumInfo.setAlbumid(intent.getStringExtra("albumid"));
    albumInfo.setAlbumname(intent.getStringExtra("albumname"));
    albumInfo.setSingername(intent.getStringExtra("singername"));
    albumInfo.setAlbumdesc(intent.getStringExtra("albumdesc"));
    albumInfo.setPicurl(intent.getStringExtra("picurl"));
    this.album = albumInfo;
    initTopBar();
    this.titleTextView.setText("专辑");
    this.nameView = ((TextView)findViewById(R.id.tv_rankname));
    this.nameView.setText(this.album.getAlbumname());
    this.playAllView = ((TextView)findViewById(R.id.tv_playall));
    this.picView = ((ImageView)findViewById(R.id.iv_rankpic));
    CommonUtils.loadImage(WoApplication.getInstance().getGridImages(), this.album.getPicurl(), this.picView);
    this.descView = ((TextView)findViewById(R.id.tv_rankdes));
    this.descView.setText(this.album.getAlbumdesc());
    findViewById(R.id.v_linebreak).setVisibility(View.GONE);
    this.refreshView = ((PullToRefreshView)findViewById(R.id.v_pull_refresh));
    this.scrollView = ((PageScrollView)findViewById(R.id.v_scroll));
    this.listView = ((ListView)findViewById(R.id.music_list));
    // On a fresh activity the adapter is null, so this always runs in onCreate. It tags the
    // adapter with the album id, the album name and the same "listalbum" tag that playAlbum uses.
    if (this.adapter == null)
    {
      this.adapter = new SongListAdapter(this, this.listView);
      this.adapter.setRadioInfo(this.album.getAlbumid(), this.album.getAlbumname(), "listalbum");
      this.adapter.setHeightListener(new AlbumScrollListener(this));
    }
    // loadData runs last, after every view, the adapter and the footer are assigned, because the
    // callback and listeners reach them through the static getters.
    this.listView.setAdapter(this.adapter);
    this.footerHelper = new FooterView(this);
    this.scrollView.setOnScrollListener(new AlbumDetailLoadMoreListener(this));
    this.refreshView.setOnHeaderRefreshListener(new AlbumDetailRefreshListener(this));
    this.footerHelper.setReloadClickListener(new AlbumDetailRetryClickListener(this));
    this.playAllView.setOnClickListener(new AlbumDetailPlayClickListener(this));
    loadData();
  }

  /**
   * After the adapter and footer are released and the view trees recycled, the fields are nulled,
   * so any static getter called later returns null.
   */
  protected void onDestroy()
  {
    super.onDestroy();
    this.adapter.release();
    this.adapter = null;
    recycleViewTree(this.topHeadView);
    recycleViews(this.viewsToRecycle);
    this.footerHelper.recycleAllDrawables();
    this.footerHelper = null;
    recycleViewTree(getWindow().getDecorView().getRootView());
    this.listView = null;
    this.album = null;
    this.loader = null;
    this.request = null;
    this.callback = null;
    System.gc();
  }

  /**
   * The back key finishes the page and consumes the event; every other key goes to the base class.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      finish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  protected void onPause()
  {
    super.onPause();
    PlayerController.getInstance(this).pauseIfNotRadio();
  }

  protected void onResume()
  {
    super.onResume();
  }

  /**
   * These static accessors give the listener and callback classes access to private fields; each
   * one takes the activity explicitly.
   */
  public static ListView getListView(AlbumDetailActivity activity) {
    return activity.listView;
  }

  public static FooterView getHelper(AlbumDetailActivity activity) {
    return activity.footerHelper;
  }

  public static AlbumContentListRequest getRequest(AlbumDetailActivity activity) {
    return activity.request;
  }

  public static SongListAdapter getAdapter(AlbumDetailActivity activity) {
    return activity.adapter;
  }

  public static boolean isRefreshing(AlbumDetailActivity activity) {
    return activity.refreshing;
  }

  /**
   * Always clears refreshing and returns false, whatever flag is passed.
   */
  public static boolean clearRefreshing(AlbumDetailActivity activity, boolean flag) {
    activity.refreshing = false;

    return false;
  }

  public static PageScrollView getScrollView(AlbumDetailActivity activity)
  {
    return activity.scrollView;
  }

  public static boolean isLoading(AlbumDetailActivity activity)
  {
    return activity.loading;
  }

  /**
   * Returns the value it has just stored.
   */
  public static boolean setLoading(AlbumDetailActivity activity, boolean value) {
    activity.loading = value;

    return value;
  }

  public static PullToRefreshView getRefreshView(AlbumDetailActivity activity) {
    return activity.refreshView;
  }

  public static void reload(AlbumDetailActivity activity) {
    activity.loadData();
  }

  /**
   * Rewinds the shared request to page 0 before reloading, so a pull-to-refresh fetches the first
   * page again. If request is still null, loadData creates it at page 0 anyway. While loading is
   * true, the flag and the rewind are still applied but no request is sent.
   */
  public static void refresh(AlbumDetailActivity activity)
  {
    activity.refreshing = true;

    if (activity.request != null) {
      activity.request.setPageIndex(0);
    }
    activity.loadData();
  }

  /**
   * Stops progress ticks and pauses playback, then registers a Radio built from the album as the
   * current radio in RadioCache and releases the player. Only when the adapter has items does it
   * load them into MusicLibrary and start playback. With null items the radio is still registered
   * but nothing plays.
   */
  public static void playAlbum(AlbumDetailActivity activity)
  {
    PlayerController.getInstance(activity).stopProgressTicks();
    PlayerController.getInstance(activity.getApplicationContext()).pausePlayback();
    RadioListResult.Radio radio = new RadioListResult.Radio();
    radio.setTag("listalbum");
    radio.setTitle(activity.album.getAlbumname());
    radio.setRadioid(activity.album.getAlbumid());
    RadioCache.getInstance().putRadio(radio.getRadioid(), radio);
    RadioCache.getInstance().setCurrentRadio(radio);
    PlayerController.getInstance(activity).releaseAll();
    // The playlist key joins the tag with the album id, e.g. album "123" gives "listalbum123".
    String playListKey = "listalbum" + activity.album.getAlbumid();
    if (activity.adapter.getItems() != null)
    {
      MusicLibrary.getInstance(activity, null).playItems(activity.adapter.getItems(), playListKey);
      PlayerController.getInstance(activity).stopProgressTicks();
      PlayerController.getInstance(activity).playListItem(MusicLibrary.getInstance(activity, null).getPlaylist(), 0);
      PlayerController.getInstance(activity).setPlayMode(new LoopAllPlayMode());
      // Redraws the list rows after playback has switched to this album.
      activity.adapter.notifyDataSetChanged();
    }
  }
}
