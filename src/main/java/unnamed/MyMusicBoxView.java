/*
 * Builds and controls the music-box page, which has two parts: a free-box header with its own play
 * toggle and single-button swipe menu, and a list of ordered boxes with a two-sided swipe menu for
 * settings and delete. The constructor inflates the layout and wires the adapter, swipe menus,
 * page state and player listener, then starts the first request; MusicBoxDataListener fills the
 * page from the response. The small listener classes keep a reference to this object and read and
 * write its package-level fields, so those fields are shared state. Playback is matched to a box
 * by comparing the player's current-list tag with "musicbox" followed by the box name.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.wo.activity.MusicboxListActivity;
import cn.com.wo.activity.MyOrderActivity;
import cn.com.wo.http.result.MusicboxInfoItem;
import cn.com.wo.http.result.MyMusicboxsResult;
import cn.com.wo.v4.player.PlayerController;

import com.iflytek.womusicclient.R;

import java.util.List;

/**
 * 我的音乐盒
 */
public final class MyMusicBoxView 
  implements DownloadMusicListListener, MusicBoxActionListener, CompleteCallback {
  
  public Context context;
  public View contentView;
  LinearLayout freeBoxLayout;
  LinearLayout contentLayout;
  ListView musicBoxList;
  private View baseView;
  private RequestController refreshRequest;
  /**
   * Created together with refreshRequest on the first refresh and then reused. onVisible zeroes
   * its page index before a forced refresh, and MusicBoxDataListener puts the index back.
   */
  MyMusicboxsRequest refreshParam;
  protected List boxList;
  protected MusicBoxAdapter2 adapter;
  /**
   * Field initializers run before the constructor body, so this listener, orderListener and
   * deleteListener all exist before requestRefresh is first called.
   */
  private RequestCallback refreshListener = new MusicBoxDataListener(this);
  TextView countText;
  TextView titleText;
  TextView priceText;
  TextView timeText;
  TextView timeTitleText;
  ImageView coverImage;
  private ImageView playImage;
  private RelativeLayout musicBoxLayout;
  private LinearLayout playLayout;
  private Action cacheHelper = null;
  /**
   * Created lazily by setFreeBoxRing. Later orders reuse both objects and change only the box id.
   */
  RequestController orderRequest;
  RequestParams orderRequestParam;
  RequestCallback orderListener = new OrderRequestListener(this);
  ConfirmDialog tipDialog = null;
  private ConfirmDialog vipDialog = null;
  private RingSettingDialog boxPopup = null;
  LoadingDialog2 loadingDialog = null;
  private ConfirmDialog deleteConfirmDialog = null;
  FooterView pageState;
  /** 不再提示开通的标志 */
  boolean hasOrderPackage = false;
  /** 是否处于刷新状态 */
  boolean refreshing = false;
  /** 保存刷新清空页标志 */
  int savedRefreshCount = 0;
  /** 免费铃音盒  */
  MyMusicboxsResult.Box freeBox = null;
  /**
   * 滑动菜单
   */
  SwipeMenuTouchListener swipeMenu;
  private SwipeMenuTouchListener2 freeSwipeMenu;
  private ScreenRequester deleteRequest;
  /**
   * Replaced on every delete, while deleteRequest itself is built only once.
   */
  private RequestParams deleteRequestParam;
  private ResultCallback deleteListener = new BoxDeleteListener(this);
  
  /**
   * Builds the whole view synchronously and fires the first data request. The context must be an
   * Activity, because the swipe menus, CloseClickListener3 and MusicBoxDataListener cast it.
   */
  public MyMusicBoxView(Context context) {
    super();
    this.context = context;
    contentView = LayoutInflater.from(this.context).inflate(
        R.layout.v4_my_musicbox_content, null);
    freeBoxLayout = (LinearLayout) contentView.findViewById(R.id.free_box_layout);
    contentLayout = (LinearLayout) contentView.findViewById(R.id.content);
    musicBoxList = (ListView) contentView.findViewById(R.id.my_viewpage_list);
    baseView = contentView.findViewById(R.id.base_view);
    contentView.findViewById(R.id.page_scrollview);
    adapter = new MusicBoxAdapter2(this.context, musicBoxList, baseView);
    // boxList is still null here; the rows arrive later through MusicBoxDataListener.
    adapter.setItems(boxList);
    musicBoxList.setAdapter(adapter);
    countText = (TextView) contentView.findViewById(R.id.my_musicbox_count_tv);
    titleText = (TextView) contentView.findViewById(android.R.id.title);
    priceText = (TextView) contentView.findViewById(R.id.musicbox_price);
    timeText = (TextView) contentView.findViewById(R.id.musicbox_time);
    timeTitleText = (TextView) contentView.findViewById(R.id.musicbox_time_tv);
    coverImage = (ImageView) contentView.findViewById(R.id.music_box_pic);
    playImage = (ImageView) contentView.findViewById(R.id.musicbox_play_iv);
    musicBoxLayout = (RelativeLayout) contentView.findViewById(R.id.v4_music_box_layout);
    playLayout = (LinearLayout) contentView.findViewById(R.id.musicbox_play_layout);
    pageState = new FooterView(contentView, FooterType.MyRingBox);
    adapter.setListener(this);
    adapter.setActionListener(this);
    playLayout.setOnClickListener(new OpenOrderClickListener(this));
    pageState.setReloadClickListener(new RefreshClickListener5(this));
    pageState.setActionClickListener(new CloseClickListener3(this));
    PlayerController.getInstance(this.context).addStopListener(this);
    // SwipeMenuListener maps a right swipe to onMenuAction type 1 (settings popup), a left swipe
    // to type 2 (delete prompt) and a tap to showBoxDetail.
    swipeMenu = new SwipeMenuTouchListener(musicBoxList, new SwipeMenuListener(this), (Activity) this.context);
    swipeMenu.setMode(SwipeMenuTouchListener.MODE_DOUBLE);
    swipeMenu.setLeftLabel("设置");
    swipeMenu.setRightLabel("删除");
    swipeMenu.setLeftBgRes(R.drawable.v41_swiper_menu_item_bk_orange_unpress);
    swipeMenu.setDeleteBgRes(R.drawable.v41_swiper_menu_item_bk_orange_onpress);
    swipeMenu.setRightBgRes(R.drawable.v41_swiper_menu_item_bk_gray_unpress);
    swipeMenu.setPressedBgRes(R.drawable.v41_swiper_menu_item_bk_gray_onpress);
    swipeMenu.setLeftTextColor(Color.parseColor("#ffffff"));
    swipeMenu.setRightTextColor(Color.parseColor("#333333"));
    musicBoxList.setOnTouchListener(swipeMenu);
    
    // The free-box header has its own single-button menu, which holds only the 设置 button.
    freeSwipeMenu = new SwipeMenuTouchListener2(musicBoxLayout, new MusicboxMenuAction(this), (Activity) this.context);
    freeSwipeMenu.setMenuMode(SwipeMenuTouchListener2.MODE_SINGLE);
    freeSwipeMenu.setButton1Text("设置");
    freeSwipeMenu.setButton1Background(R.drawable.v41_swiper_menu_item_bk_orange_unpress);
    freeSwipeMenu.setButton1PressedBackground(R.drawable.v41_swiper_menu_item_bk_orange_onpress);
    freeSwipeMenu.setButton1TextColor(Color.parseColor("#ffffff"));
    musicBoxLayout.setOnTouchListener(freeSwipeMenu);
    
    // Runs last, after every view and listener is set, because the response callbacks use them.
    requestRefresh();
  }
  
  /**
   * 设置免费铃音盒：根据用户的开通状态提示开通，或订购后弹出设置菜单
   */
  static void setFreeBoxRing(MyMusicBoxView view) {
    // hasOrderPackage is reloaded from the stored tip flag on each call, so a choice saved earlier
    // decides whether the order page opens directly instead of the upgrade prompt.
    view.hasOrderPackage = FlowTipManager.getInstance(view.context).isTipShown("tip_orderpackage");
    // There are three outcomes. A VIP without the ring feature is prompted to enable it. A VIP
    // with the feature orders the free box or opens its settings. Any non-VIP gets the order page
    // if the tip flag is set, and otherwise the upgrade dialog.
    if (!UserSession.hasRing()) {
      if (UserSession.isVip()) {
        // The prompt dialog is built once and reused on later calls.
        if (view.tipDialog == null) {
          view.tipDialog = new ConfirmDialog(view.context);
          view.tipDialog.setTitle(view.context.getResources().getString(R.string.tip));
          view.tipDialog.setMessageText("免费铃音盒只针对开通炫铃功能的会员用户，赶快去开通吧！");
          view.tipDialog.setPositiveText("立即开通");
          view.tipDialog.setNegativeText("取消");
          view.tipDialog.setListener(new OrderPromptCallback(view));
          view.tipDialog.applyCancelBehavior();
        }
        view.tipDialog.show();
      } else if (view.hasOrderPackage) {
        view.startActivityOf(MyOrderActivity.class);
      } else {
        view.showOpenDialog();
      }
    } else if (UserSession.isVip()) {
      // freeBox is dereferenced without a check, so the free box must already be loaded. When
      // orderflag is not 1, an order request is sent first, and its success opens the settings
      // popup through OrderRequestListener; when it is 1, the popup opens directly.
      if (view.freeBox.getOrderflag() != 1) {
        MyMusicboxsResult.Box box = view.freeBox;
        // The msisdn is fixed from the first call; later calls swap in only the current box id.
        if (view.orderRequest == null) {
          view.orderRequest = new RequestController(view.orderListener);
          view.orderRequestParam = new MusicboxOrderRequest(
              UserSession.getCurrentUser().getMsisdn(), box.getMusicboxid());
        } else {
          ((MusicboxOrderRequest) view.orderRequestParam).musicboxId = box.getMusicboxid();
        }
        view.orderRequest.execute(view.orderRequestParam);
      } else {
        view.showBoxPopup(view.freeBox.getMusicboxcode(), view.freeBox.getMusicboxname());
      }
    } else if (view.hasOrderPackage) {
      view.startActivityOf(MyOrderActivity.class);
    } else {
      view.showOpenDialog();
    }
  }
  
  protected final void showBoxPopup(String code, String name) {
    // The dialog is built on the first call with that code and name. Later calls only replace
    // ringId before showing the menu.
    if (boxPopup == null) {
      boxPopup = new RingSettingDialog(context, code, name, 2, baseView);
    }
    boxPopup.ringId = code;
    boxPopup.showMenu();
  }
  
  /**
   * 显示开通提示
   */
  final void showOpenDialog() {
    // Built once. The checkbox is preset from hasOrderPackage only when the dialog is created, and
    // afterwards FreeBoxFlagListener and VipPromptCallback save the flag.
    if (vipDialog == null) {
      vipDialog = new ConfirmDialog(context);
      vipDialog.setPositiveText(context.getResources().getString(R.string.open_now));
      vipDialog.setNegativeText(context.getString(R.string.cancel));
      vipDialog.setTitle(context.getString(R.string.tip));
      vipDialog.setMessage(Html.fromHtml(context.getText(R.string.upgrape_womusic_vip_content).toString()));
      vipDialog.setNotTipChecked(hasOrderPackage);
      vipDialog.applyCancelBehavior();
      vipDialog.setListener(new VipPromptCallback(this));
      vipDialog.setCheckListener(new FreeBoxFlagListener(this));
    }
    vipDialog.show();
  }
  
  @Override
  public final void onStop() {
    PlayerController.getInstance(context).pausePlayback();
    if (PlayerController.getInstance(context).getCurrentList() != null) {
      PlayerController.getInstance(context).getCurrentList().setTag("");
    }
    adapter.refresh();
  }
  
  /**
   * Sends code 40045 to the dispatcher and the report manager, then opens the detail list for the
   * tapped row. boxIndex must be within the adapter's items.
   */
  public final void showBoxDetail(int boxIndex) {
    RequestDispatcher.getInstance().request(40045);
    ReportManager.getInstance().report(40045, 0, 2);
    MyMusicboxsResult.Box box = (MyMusicboxsResult.Box) adapter.getItems().get(boxIndex);
    MusicboxInfoItem musicboxInfoItem = new MusicboxInfoItem(box);
    Intent intent = CommonUtils.putMusicboxExtras(new Intent(context, MusicboxListActivity.class), 
        musicboxInfoItem, false);
    context.startActivity(intent);
  }
  
  /**
   * type 1 opens the settings popup for the box at that position. Any other value, which is 2 from
   * a left swipe, asks for delete confirmation, and DeleteConfirmCallback2 carries the position on
   * to requestDeleteBox.
   */
  public final void onMenuAction(int position, int type) {
    if (type == 1) {
      MyMusicboxsResult.Box box = (MyMusicboxsResult.Box) adapter.getItems().get(position);
      showBoxPopup(box.getMusicboxcode(), box.getMusicboxname());
    } else {
      MyMusicboxsResult.Box box = (MyMusicboxsResult.Box) adapter.getItems().get(position);
      // A new dialog is built each time, so its box name and the callback's position always match
      // the chosen row.
      deleteConfirmDialog = new ConfirmDialog(context);
      deleteConfirmDialog.setTitle("删除铃音盒");
      StringBuffer bf = new StringBuffer();
      bf.append("是否删除铃音盒《");
      bf.append(box.getMusicboxname());
      bf.append("》？");
      deleteConfirmDialog.setMessageText(bf.toString());
      deleteConfirmDialog.setPositiveText(context.getString(R.string.ok));
      deleteConfirmDialog.setNegativeText(context.getString(R.string.cancel));
      deleteConfirmDialog.setListener(new DeleteConfirmCallback2(this, position));
      deleteConfirmDialog.applyCancelBehavior();
      deleteConfirmDialog.show();
    }
  }
  
  public final void startActivityOf(Class clazz) {
    Intent intent = new Intent(context, clazz);
    context.startActivity(intent);
  }

  /** 
   * 播放音乐盒 
   */
  @Override
  public final void onPlay(List list, String name, int position) {
    // An empty or null list only shows a toast. Otherwise the free-box header goes back to its
    // play icon, and playback starts at index 0 of MusicLibrary's playlist after playMusicBox.
    if (list == null || list.isEmpty()) {
      ToastHelper.show(context, "该铃音盒无播放资源。");
      return;
    }
    setPlayingIcon(false);
    MusicLibrary.getInstance(context, null)
      .playMusicBox(list, name);
    PlayerController.getInstance(context).playListItem(
        MusicLibrary.getInstance(context, null).getPlaylist(), 0);
  }
  
  /**
   * Affects only the free-box header: true shows the stop image and false shows the play image.
   */
  void setPlayingIcon(boolean playing) {
    if (playing) {
      playImage.setBackgroundResource(R.drawable.v4_musicbox_stop);
    } else {
      playImage.setBackgroundResource(R.drawable.v4_musicbox_play);
    }
  }

  @Override
  public final void onComplete() {
    // Every row is redrawn first. The header resets only when the free box's tag ends with the
    // current list's tag, so an empty tag left by onStop also matches.
    if (adapter != null) {
      adapter.refreshAll();
    }
    // 播放完成后，若当前列表为免费铃音盒，恢复其播放图标
    if (freeBox != null) {
      String purpose = "musicbox" + freeBox.getMusicboxname();
      String tag = null;
      if (PlayerController.getInstance(context) != null 
          && PlayerController.getInstance(context).getCurrentList() != null) {
        tag = PlayerController.getInstance(context).getCurrentList().getTag();
      }
      if (tag != null && purpose.endsWith(tag)) {
        setPlayingIcon(false);
      }
    }
  }
  
  /**
   * 删除指定位置的铃音盒
   * @param index 铃音盒索引位置
   */
  protected final void requestDeleteBox(int index) {
    // The requester is created once and bound to deleteListener. Each call stores the index as the
    // tag, which BoxDeleteListener uses to find and remove the same row.
    MyMusicboxsResult.Box box = (MyMusicboxsResult.Box) adapter.getItems().get(index);
    if (deleteRequest == null) {
      deleteRequest = new ScreenRequester(context);
      deleteRequest.listener = deleteListener;
    }
    deleteRequestParam = new DelMusicBoxRequest(UserSession.getCurrentUser().getMsisdn(), box.getMusicboxcode());
    deleteRequest.tag = index;
    deleteRequest.loadScreen(deleteRequestParam);
  }
  
  /**
   * 请求刷新我的音乐盒
   */
  void requestRefresh() {
    // The request and its parameters are created on first use with the current user's msisdn, and
    // the same controller then runs every refresh.
    if (refreshRequest == null) {
      refreshRequest = new RequestController(refreshListener);
      refreshParam = new MyMusicboxsRequest(
          UserSession.getCurrentUser().getMsisdn());
    }
    refreshRequest.execute(refreshParam);
  }
  
  /**
   * 视图激活时回调，用于刷新音乐盒状态和列表数据
   */
  public final void onVisible() {
    // When the player is not in a playing state, onStop clears the tag and the icons before the
    // list is redrawn.
    if (!(context.getApplicationContext() == null)) {
      // 1.刷新play icon: 当播放器播放列表不是音乐盒歌曲时，play icon显示为停止
      if (!PlayerController.getInstance(context).isPlayingState()) {
        onStop();
        setPlayingIcon(false);
      }
      // 2.刷新列表View，使subView的播放icon显示与播放状态保持一致
      if (adapter != null) {
        adapter.refreshAll();
      }
    }
    // A forced refresh saves the current page index in savedRefreshCount and then zeroes it. The
    // user flag is cleared right after the request starts, so the forced refresh runs once per
    // request for it.
    if (UserSession.getCurrentUser().isNeedRefreshMyMusicBox()) {
      refreshing = true;
      if (refreshParam != null) {
        savedRefreshCount = refreshParam.getPageIndex();
        // 列表清空
        refreshParam.setPageIndex(0);
      }
      requestRefresh();
      UserSession.getCurrentUser().setNeedRefreshMyMusicBox(false);
    }
  }
  
  /** 
   * 播放音乐盒 
  */
  public final void togglePlay() {
    if (freeBox != null) {
      // The free box's track list is built before the decision, even when the call only pauses.
      List purposes = adapter.loadMembers(freeBox);
      // 免费铃音盒对应的播放列表tag名称
      String purpose = "musicbox" + freeBox.getMusicboxname();
      String tag = null;
      if (PlayerController.getInstance(context) != null 
          && PlayerController.getInstance(context).getCurrentList() != null) {
        tag = PlayerController.getInstance(context).getCurrentList().getTag();
      }
      // A tag match means the free box is the current list, so it is paused and its tag cleared,
      // which makes the next toggle start it again. Otherwise it starts from track 0 if it has
      // tracks, shows the stop icon and redraws the rows.
      if (tag != null && purpose.equals(tag)) {
        PlayerController.getInstance(context).pausePlayback();
        PlayerController.getInstance(context).getCurrentList().setTag("");
        setPlayingIcon(false);
      } else {
        if (purposes.size() > 0) {
          MusicLibrary.getInstance(context, null).playMusicBox(
                purposes, freeBox.getMusicboxname());
          freeBox.getMusicboxname();
          PlayerController.getInstance(context).playListItem(
              MusicLibrary.getInstance(context, null).getPlaylist(), 0);
          setPlayingIcon(true);
          adapter.notifyDataSetChanged();
        } else {
          Toast.makeText(context, "该铃音盒无播放资源。", Toast.LENGTH_SHORT).show();
        }
      }
    }
  }
  
  /**
   * 保存开通提示标志
   */
  public final void saveOrderFlag() {
    // Writes the flag under "tip_orderpackage", the same key that setFreeBoxRing reads back.
    FlowTipManager.getInstance(context).setTipShown(
        "tip_orderpackage", hasOrderPackage);
  }
}
