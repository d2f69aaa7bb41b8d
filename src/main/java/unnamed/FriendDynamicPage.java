/*
 * Builds a list page of friends' activity items and keeps it loaded and in step with playback. The
 * constructor inflates the layout, wires the adapter, footer status view, pull-to-refresh, scroll
 * and player listeners, then starts the first load through refresh. Requests go through one
 * RequestController and one FriendDynamicRequest of page size 20, both created lazily.
 * FriendDynamicScrollListener advances that request to the next page and
 * FriendDynamicRefreshListener rewinds it to page 0. FriendDynamicResultCallback receives the
 * results and fills the adapter. The loading flag marks a pull-to-refresh, which is set by the
 * refresh listener and cleared by the callback.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import cn.com.wo.control.PageScrollView;
import cn.com.wo.http.result.FriendDynamicResult$FriendDynamic;
import cn.com.wo.v4.control.PullToRefreshView;
import cn.com.wo.v4.player.PlayerController;

import com.iflytek.womusicclient.R;

import java.util.List;

public final class FriendDynamicPage
{
  public Context context;
  public View view;
  ListView listView;
  public DynamicListAdapter adapter;
  FriendDynamicRequest pageRequest;
  protected List dataList;
  public FooterView statusView;
  PullToRefreshView refreshView;
  RequestController dataLoader;
  private PageScrollView scrollView;
  /**
   * True only while a pull-to-refresh runs; the callback then replaces items instead of appending,
   * and the scroll listener starts no page load.
   */
  boolean loading = false;
  public String keyword = "";
  /**
   * Position tried before scanning the list for the playing item; a negative value skips that
   * shortcut.
   */
  public int playingIndex = -1;

  
  public FriendDynamicPage(Context context)
  {
    this.context = context;
    this.view = LayoutInflater.from(this.context).inflate(R.layout.v4_my_viewpager_layout, null);
    this.listView = ((ListView)this.view.findViewById(R.id.my_viewpage_list));
    this.refreshView = ((PullToRefreshView)this.view.findViewById(R.id.sort_pull_refresh_view));
    this.scrollView = ((PageScrollView)this.view.findViewById(R.id.page_scrollview));
    this.adapter = new DynamicListAdapter(this.context);
    // dataList is still unassigned at this point, so the adapter starts from null; the result
    // callback supplies the real items.
    this.adapter.setItems(this.dataList);
    this.listView.setAdapter(this.adapter);
    this.statusView = new FooterView(this.view, FooterType.Dynamic);
    PlayerController.getInstance(this.context).addStateListener(this.playerListener);
    this.refreshView.setOnHeaderRefreshListener(new FriendDynamicRefreshListener(this));
    this.scrollView.setOnScrollListener(this.scrollListener);
    this.adapter.setPlaybackListener(new PlaylistHandler(this));
    this.statusView.setReloadClickListener(new FriendDynamicClickListener(this));
    refresh();
  }
  
  private String getTpidAt(int position)
  {
    // A null tpid becomes "" so the comparisons in updatePlayingPosition never call equals on
    // null; position must lie inside the adapter's items.
    return ((FriendDynamicResult$FriendDynamic)this.adapter.getItems().get(position)).getTpid() == null ? "" : ((FriendDynamicResult$FriendDynamic)this.adapter.getItems().get(position)).getTpid();
  }

  /**
   * Requests the friends' activity for the numbers of the address book. With no numbers it sends
   * no request, shows the no-data view in place of the list and closes the pull header.
   */
  public final void refresh()
  {
    // The friend ids are captured in the request only when it is first created; later refreshes
    // reuse that request and its ids.
    String friendIds = StateHolder.getInstance().getFriendIds();
    if (!"".equals(friendIds)) {
      if (this.dataLoader == null) {
        this.dataLoader = new RequestController(this.loadCallback);
        this.pageRequest = new FriendDynamicRequest(friendIds, 20);
      }
      this.dataLoader.execute(this.pageRequest);
      return;
    }
    this.statusView.showNoDataInstead(this.listView);
    this.refreshView.resetHeader();
  }

  /**
   * Java runs field initializers before the constructor body whatever their order in the file, so
   * these listeners already exist when the constructor registers them.
   */
  RequestCallback loadCallback = new FriendDynamicResultCallback(this);

  private ActionCallback2 scrollListener = new FriendDynamicScrollListener(this);

  public PlayerListener playerListener = new FriendDynamicPlayerListener(this);

  /**
   * Marks the adapter row of the item PlayerController is playing, matching the player item's id
   * against each row's tpid, or clears the mark when nothing plays or no row matches.
   */
  public final void updatePlayingPosition()
  {
    if (!PlayerController.getInstance(this.context).isPlayingState())
    {
      if (this.adapter != null) {
        this.adapter.clearPlaying();
      }
    }
    else
    {
      if (PlayerController.getInstance(this.context).getCurrentItem() == null) {
        return;
      }
      String tpid = PlayerController.getInstance(this.context).getCurrentItem().getId();
      if (this.adapter.getItems() == null) {
        return;
      }

      if (this.playingIndex >= 0 && tpid.equals(getTpidAt(this.playingIndex)))
      {
        if (this.adapter != null) {
          this.adapter.setPlayingPosition(this.playingIndex);
        }
        return;
      }
      
      // look up the playing item in the list by its tpid
      int position;
      // Linear scan, e.g. rows with tpids a, b, c and playing id c: no match at 0 or 1, match at
      // 2, so row 2 is marked.
      for (position = 0; position < this.adapter.getItems().size(); position++)
      {
        if (tpid.equals(getTpidAt(position)))
        {
          if (this.adapter != null) {
            this.adapter.setPlayingPosition(position);
          }
          return;
        }
      }

      // The loop returns on a match, so reaching here means position equals the size and no row
      // holds the playing item.
      if (position >= this.adapter.getItems().size()) {
        if (this.adapter != null) {
          this.adapter.clearPlaying();
        }
      }
    }
  }
}
