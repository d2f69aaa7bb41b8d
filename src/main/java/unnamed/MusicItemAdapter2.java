/*
 * Abstract list adapter that builds song rows, tracks which row is playing, and handles each row's
 * actions: play or pause, vote, download, share and ordering a color ring. getItemView inflates or
 * reuses a row and lets subclasses fill it through bindItem and bindItemAt. It then opens or
 * closes the row's slide-down menu from the tap history in selectedPositions, and shows the
 * playing look when the row matches playingPosition. Playback goes through the PlayerController
 * singleton: playItemWithOptions records playingPosition, playingSongId and playType, then
 * registers per-row listeners. Progress from those listeners reaches onProgressUpdate, which
 * either draws the round progress bar or releases the listeners once the row no longer shows the
 * playing song. The context is cast to Activity on several paths, so it must be one, and release
 * clears it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.wo.http.result.RadioListResult;
import cn.com.wo.http.result.SongDownloadInfoResult;
import cn.com.wo.v4.control.RoundProgressBar;
import cn.com.wo.v4.player.PlayerController;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import java.util.ArrayList;
import java.util.List;

public abstract class MusicItemAdapter2 extends BaseProgressAdapter
{
  public View contentView;
  public boolean showOptions = true;
  protected Context context;
  public View expandedView;
  /**
   * Type of the row last started or found playing. onProgressUpdate and updatePlayingState choose
   * their look from it, and the stop path of playItemWithOptions runs only when it matches the
   * tapped type.
   */
  MusicType playType;
  private String radioId;
  private String radioTitle;
  private String radioTag;
  /**
   * Only stored here and handed out through the static getItemListener; it is null until
   * setItemListener runs.
   */
  private PlaylistItemUpdater itemListener;
  protected boolean isPlaying = false;

  private ShowSlideAnimation slideInAnim = null;
  private HideSlideAnimation slideOutAnim = null;
  FooterVisibilityHelper selectionListener = null;
  /**
   * Both are created on the first requestVote and then reused; each call rewrites the request's
   * fields before executing it.
   */
  private VoteOperRequest voteRequest;
  private RequestController voteClient;
  /**
   * Receives vote responses for voteClient and is built with this adapter as its argument.
   */
  private RequestCallback responseHandler = new ItemActionCallback(this);
  /**
   * Holds the most recent download helper; startDownload replaces it on each call.
   */
  private SongDownloadHelper downloadHelper = null;
  /**
   * When true, handleItemAction neither records taps nor toggles menus, and onItemRemoved shrinks
   * the list by one percent step instead of two.
   */
  protected boolean compactMode = false;
  /**
   * Tap history of row positions as Integer, newest last, never more than three entries.
   * getItemView reads the last two entries to decide which row's menu is open.
   */
  private List selectedPositions = new ArrayList();

  /**
   * -1 and "" mean no row is playing. playingSongId follows getSongKey's rule: the id, or the
   * content id when the id is null or empty.
   */
  protected int playingPosition = -1;
  protected String playingSongId = "";
  protected PlayerController playerController;
  protected boolean loadingFinished = false;
  /**
   * When true, requestVote sends operType "2" whatever the item's voteflag is.
   */
  protected boolean voteLocked = false;
  /**
   * Row of the vote being sent, or -1 when there is none; clearVotingPosition resets it.
   */
  int votingPosition = -1;
  /**
   * Gates both slide animations, together with the API level check.
   */
  private boolean animationEnabled = true;
  private ListView listView;
  private LayoutInflater inflater;
  /**
   * Set to the player singleton in the constructor and again after each start. onItemRemoved
   * notifies it, and release sets it to null.
   */
  private ItemSelectListener playerHelper;
  /**
   * Counts listener sets registered by startPlaybackWithCallbacks. That method adds a set only
   * while the count is at most 2, then increments it; releasePlayerListeners decrements it.
   */
  private int retryCount = 0;
  private ScrollPositionListener heightListener;
  protected ConfirmDialog confirmDialog;
  protected LoadingDialog3 loadingDialog;

  /**
   * ctx is later cast to Activity in onProgressUpdate and releasePlayerListeners, so it must be an
   * Activity.
   */
  public MusicItemAdapter2(Context ctx, ListView list)
  {
    super(false);
    this.context = ctx;
    this.listView = list;
    this.inflater = LayoutInflater.from(ctx);
    this.playerHelper = PlayerController.getInstance(ctx);
  }

  /**
   * Static entry that resets votingPosition to -1. The int argument is ignored and -1 is always
   * returned.
   */
  static int clearVotingPosition(MusicItemAdapter2 adapter, int ignored)
  {
    adapter.votingPosition = -1;
    return -1;
  }

  /**
   * Static entry that lets outside code run the private login check and color ring order for one
   * item.
   */
  static void orderColorRingFor(MusicItemAdapter2 paramAdapter, MusicItem paramMusicItem)
  {
    paramAdapter.checkLoginAndRun(paramMusicItem);
  }

  // Updates the round progress of the playing row, or releases the row's player listeners when it no longer matches
  static void onProgressUpdate(MusicItemAdapter2 adapter, SizeChangedListener progressListener, int elapsed, int duration, int position, ItemViewHolder holder, PlayerListener stateListener, SongCallback trackListener)
  {
    // The context is cast to Activity. When it is null or finishing, the row is reset and its
    // listeners are released without any progress being drawn.
    if ((adapter.context != null) && (!((Activity)adapter.context).isFinishing()))
    {
      // The item at this position is gone, or the row title no longer matches it, so the view has
      // been recycled for another song. It is reset and its listeners are released below.
      if ((adapter.items == null) || (adapter.items.size() <= position) || (adapter.items.get(position) == null) || (!holder.titleText.getText().toString().equals(((MusicItem)adapter.items.get(position)).getTitle())))
      {
        resetItemViews(holder);
      }
      else
      {
        // With no current item the method returns without releasing anything, so the listeners
        // stay registered for later ticks.
        if (adapter.playerController.getCurrentItem() == null)
          return;
        // Either failed check releases the row's listeners and returns.
        if ((adapter.items == null) || (adapter.items.size() <= position))
        {
          adapter.releasePlayerListeners(holder, position, progressListener, stateListener, trackListener);
          return;
        }
        if ((adapter.items == null) || (adapter.items.get(position) == null))
        {
          adapter.releasePlayerListeners(holder, position, progressListener, stateListener, trackListener);
          return;
        }
        MusicItem item = (MusicItem)adapter.items.get(position);
        String rowKey;
        // A song is keyed by id, or by content id when id is null or empty. getSongKey and
        // syncPlayingItem use the same rule, so the keys compare equal.
        if ((item.getId() != null) && (!item.getId().equals("")))
          rowKey = item.getId();
        else
          rowKey = item.getContentId();
        // The row counts as still playing only when its key equals playingSongId and the player's
        // current key equals it too. Any other mismatch falls through to the release at the end of
        // the method.
        if (adapter.playingSongId.equals(rowKey))
        {
          String playingKey;
          if ((adapter.playerController.getCurrentItem().getId() != null) && (!"".equals(adapter.playerController.getCurrentItem().getId())))
            playingKey = adapter.playerController.getCurrentItem().getId();
          else
            playingKey = adapter.playerController.getCurrentItem().getContentId();
          if (adapter.playingSongId.equals(playingKey))
          {
            // Progress is drawn only for Cbrt and File playback, and only when both times are
            // nonzero. Http playback, or elapsed 0 on the first tick, returns early but keeps the
            // listeners registered.
            if (((adapter.playType != MusicType.Cbrt) && (adapter.playType != MusicType.File)) || (elapsed == 0) || (duration == 0))
              return;
            // checkTitle is false because the title was already compared above. The playing icons
            // are applied again before the bar is set; for example, duration 30000 and elapsed
            // 12000 set max 30000 and progress 12000, a fraction of 0.4.
            adapter.updatePlayingState(holder, position, false);
            holder.progressView.setMax(duration);
            holder.progressView.setProgress(elapsed);
            Log.i("messagedebug", "roundProBar:" + duration + "," + elapsed);
            return;
          }
        }
      }
    }
    else
    {
      resetItemViews(holder);
    }
    // Reached when the context is gone or finishing, when the view was recycled for another song,
    // or when this row is no longer the playing song.
    adapter.releasePlayerListeners(holder, position, progressListener, stateListener, trackListener);
  }

  /**
   * Static entries that let outside code start the private download and share flows for an item.
   */
  static void startDownloadFor(MusicItemAdapter2 adapter, MusicItem item)
  {
    adapter.startDownload(item);
  }

  static void startShareFor(MusicItemAdapter2 adapter, MusicItem item)
  {
    adapter.startShare(item);
  }

  /**
   * Static accessor for the listener set through setItemListener; it returns null until then.
   */
  public static PlaylistItemUpdater getItemListener(MusicItemAdapter2 adapter)
  {
    return adapter.itemListener;
  }

  /**
   * Resizes the whole ListView, not a single row. The height is the inherited progress value, plus
   * percent when a menu is open; for example, progress 600 and percent 150 give 750 when open and
   * 600 when closed. When the position is one of the last two rows (8 or 9 in a 10-row list),
   * heightListener also receives the new height.
   */
  private void adjustItemHeight(int position, boolean menuOpen)
  {
    if (this.listView != null)
    {
      int height;
      if (menuOpen)
        height = this.progress + this.percent;
      else
        height = this.progress;
      ViewGroup.LayoutParams layoutParams = this.listView.getLayoutParams();
      layoutParams.height = height;
      this.listView.setLayoutParams(layoutParams);
      if ((position >= getCount() - 2) && (this.heightListener != null))
        this.heightListener.onScrollChanged(true, height);
    }
  }

  /**
   * The login prompt appears only when the user is not logged in and getMsisdnFromAll finds no
   * number. Either a login or a known number lets OrderFlow go ahead. The prompt is given
   * MenuItem2.Cbrt and the item.
   */
  private void checkLoginAndRun(MusicItem paramMusicItem)
  {
    if ((!UserSession.isLoggedIn()) && (CommonUtils.isBlank(UserSession.getCurrentUser().getMsisdnFromAll())))
      showLoginDialog(MenuItem2.Cbrt, this.context.getString(R.string.login_propt), paramMusicItem);
    else
      new OrderFlow(this.context).orderColorRing(paramMusicItem);
  }

  /**
   * Builds a new ConfirmDialog on every call and replaces the field. The pending action and item
   * go to LoginRequiredCallback; item is null when the prompt comes from the vote path.
   */
  private void showLoginDialog(MenuItem2 pendingAction, String message, MusicItem item)
  {
    this.confirmDialog = new ConfirmDialog(this.context);
    this.confirmDialog.setTitle("温馨提示");
    this.confirmDialog.setPositiveText("立即登录");
    this.confirmDialog.setNegativeText("取消");
    this.confirmDialog.setMessageText(message);
    this.confirmDialog.applyCancelBehavior();
    this.confirmDialog.setListener(new LoginRequiredCallback(this, pendingAction, item));
    this.confirmDialog.show();
  }

  /**
   * The item is read before the storage check, so position must be valid even when storage is
   * missing. The request and report with code 169 run whether or not a download started.
   */
  public final void downloadSong(int position, String settingsName)
  {
    MusicItem item = (MusicItem)this.items.get(position);
    if (CommonUtils.checkSdCard(this.context, false))
      new RingDownloader(this.context, item, null, settingsName).requestAndDownload();
    else
      ToastHelper.show(this.context, this.context.getString(R.string.storage_invalid));
    RequestDispatcher.getInstance().request(169);
    ReportManager.getInstance().report(169, 1, 2);
  }

  /**
   * Runs the RingDownloader steps here with a SongSetter as the completion target. No song info
   * shows a toast, and an existing local file passes the song straight to SongSetter. Otherwise a
   * cached download info is used when pickFirstInfo returns one; if not, a wait dialog is shown
   * and a SongDownloadInfoRequest is sent with DownloadInfoCallbackPublic on the same downloader.
   */
  public final void downloadSongWithInfo(int position, String settingsName)
  {
    MusicItem item = (MusicItem)this.items.get(position);
    if (CommonUtils.checkSdCard(this.context, false))
    {
      RingDownloader downloader = new RingDownloader(this.context, item, null, settingsName);
      downloader.onDownloaded = new SongSetter(this);
      // This branch handles null songInfo, so every later branch reads songInfo only when it is
      // set.
      if (downloader.songInfo == null)
      {
        ToastHelper.show(downloader.context, downloader.context.getString(R.string.without_song_resource));
      }
      else if (downloader.isLocalFileExists())
      {
        if (downloader.onDownloaded != null)
          downloader.onDownloaded.setSong(downloader.songInfo);
      }
      else
      {
        SongDownloadInfoResult.SongDownloadInfo downloadInfo;
        // fromCache becomes true only when cached infos exist and pickFirstInfo returns non-null.
        // Otherwise downloadInfo stays null and the network request path runs.
        if (downloader.downloadInfos != null)
        {
          downloadInfo = downloader.pickFirstInfo();
          if (downloadInfo != null)
            downloader.fromCache = true;
        }
        else
        {
          downloadInfo = null;
        }
        if (!downloader.fromCache)
        {
          downloader.showWaitDialog();
          DownloadInfoCallbackPublic infoCallback = new DownloadInfoCallbackPublic(downloader);
          RequestController requestController = new RequestController(infoCallback);
          // The content id is sent only when the song id is blank, and an empty string is sent
          // otherwise. For example, id "" with content id "c9" sends "" and "c9"; id "a1" sends
          // "a1" and "".
          SongDownloadInfoRequest infoRequest = new SongDownloadInfoRequest(downloader.songInfo == null ? "" : downloader.songInfo.getId(), CommonUtils.isBlank(downloader.songInfo.getId()) ? downloader.songInfo.getContentId() : "", PlayerController.getInstance(this.context).buildQualityString(), 0);
          // includeUserType follows the song's isOtherResource flag.
          infoRequest.includeUserType = downloader.songInfo.isOtherResource();
          requestController.execute(infoRequest);
        }
        else
        {
          downloader.startDownload(downloadInfo);
        }
      }
    }
    else
    {
      ToastHelper.show(this.context, this.context.getString(R.string.storage_invalid));
    }
    // The request and report run on every path, including the storage failure.
    RequestDispatcher.getInstance().request(169);
    ReportManager.getInstance().report(169, 1, 2);
  }

  /**
   * Starts or stops playback for a row. togglePlayback false only re-registers row callbacks for
   * whatever is already playing. Double taps within the ViewUtils window are ignored.
   */
  public final void playItemWithOptions(ItemViewHolder holder, int position, MusicType type, boolean togglePlayback)
  {
    // Taps that ViewUtils counts as a double click do nothing at all, not even listener
    // registration.
    if (!ViewUtils.isDoubleClick())
    {
      // The stop path needs a toggle, the same row, an existing controller and the same type. It
      // pauses playback, clears the row's look and forgets the playing row. A tap on another row,
      // or on the same row with another type, starts that row instead.
      if ((togglePlayback) && (this.playingPosition == position) && (this.playerController != null) && (this.playType == type))
      {
        this.playerController.stopProgressTicks();
        this.playerController.pausePlayback();
        resetItemViews(holder);
        holder.progressView.setProgress(0);
        this.playingSongId = "";
        this.isPlaying = false;
        this.playingPosition = -1;
      }
      else
      {
        // Playing state is recorded before any player call, so from here on getItemView treats
        // this row as the playing one.
        this.playingPosition = position;
        this.isPlaying = true;
        if (this.playerController == null)
          this.playerController = PlayerController.getInstance(this.context);
        this.playType = type;
        this.playingSongId = getSongKey(position);
        // Hands the shared PendingActionHolder a refresh callback bound to this holder and
        // position, for the HTTP player source.
        PendingActionHolder.getInstance().setPending(new ItemRefreshCallback(this, holder, position), PlayerSource.HTTP);
        boolean otherList;
        boolean otherSong;
        if (togglePlayback)
        {
          // Http rows play as a radio: the adapter's items become the player's list, tagged
          // radioTag + radioId.
          if (this.playType == MusicType.Http)
          {
            this.playerController.stopProgressTicks();
            MusicItem rowItem = (MusicItem)this.items.get(position);
            MusicItem playingItem = PlayerController.getInstance(this.context).getPlayingItem();
            MusicList playingList = PlayerController.getInstance(this.context).getPlayingList();
            // otherList is true when the player's list is not this radio. Lists are tagged radioTag +
            // radioId by playRadio, so tag "hot" and id "12" give "hot12".
            otherList = (playingList == null) || (CommonUtils.isBlank(playingList.getTag())) || (!playingList.getTag().equals(this.radioTag + this.radioId));
            // otherSong is true when the playing song is not this row's song by id. A blank playing id
            // always counts as different.
            otherSong = (playingItem == null) || (rowItem == null) || (CommonUtils.isBlank(playingItem.getId())) || (!playingItem.getId().equals(rowItem.getId()));
            // Same radio list and same song: continue with the current player instead of reloading the radio
            if ((!otherList) && (!otherSong))
            {
              // handled records whether the current player could simply continue at this row. When
              // it could not, the service state decides between keeping the player and reloading
              // the radio.
              boolean handled = false;
              PlayState state;
              // In online mode, a paused, ready or uninitialized player is resumed and a playing
              // one only moves its index. Any other state leaves handled false.
              if (PlayerController.getInstance(this.context).isOnlineMode())
              {
                state = PlayerController.getInstance(this.context).getPlayState();
                if ((state == PlayState.PAUSED) || (state == PlayState.READY) || (state == PlayState.UNINIT))
                {
                  PlayerController.getInstance(this.context).resumeOrPlay();
                  PlayerController.getInstance(this.context).setIndex(position);
                  PlayerController.getInstance(this.context).setPlayMode(new LoopAllPlayMode());
                  handled = true;
                }
                else if (state == PlayState.PLAYING)
                {
                  PlayerController.getInstance(this.context).setIndex(position);
                  PlayerController.getInstance(this.context).setPlayMode(new LoopAllPlayMode());
                  handled = true;
                }
              }
              else
              {
                // Outside online mode, playback stops and playNextOrFallback(false) decides
                // whether the index can be moved without reloading.
                PlayerController.getInstance(this.context).stopIfPlaying();
                if (PlayerController.getInstance(this.context).playNextOrFallback(false))
                {
                  PlayerController.getInstance(this.context).setIndex(position);
                  PlayerController.getInstance(this.context).setPlayMode(new LoopAllPlayMode());
                  handled = true;
                }
              }
              if (!handled)
              {
                // A service that is playing, opening or fetching the play URL only gets its index
                // and loop mode set. Any other state reloads the whole radio through playRadio.
                state = PlayerController.getInstance(this.context).getServiceState();
                if ((state == PlayState.PLAYING) || (state == PlayState.OPENING) || (state == PlayState.REQUEST_PLAY_URL))
                {
                  PlayerController.getInstance(this.context).setIndex(position);
                  PlayerController.getInstance(this.context).setPlayMode(new LoopAllPlayMode());
                }
                else
                {
                  playRadio(position);
                }
              }
            }
            else
            {
              playRadio(position);
            }
          }
          else if (this.playType == MusicType.Cbrt)
          {
            // Cbrt and File rows queue the single item in MusicLibrary and play index 0 of that
            // playlist, not the row position.
            MusicLibrary.getInstance(this.context, null).playRingtone((MusicItem)this.items.get(position));
            this.playerController.stopProgressTicks();
            this.playerController.playListItem(MusicLibrary.getInstance(this.context, null).getPlaylist(), 0);
          }
          else if (this.playType == MusicType.Http)
          {
            MusicLibrary.getInstance(this.context, null).playOnlineSong((MusicItem)this.items.get(position));
            this.playerController.stopProgressTicks();
            this.playerController.playListItem(MusicLibrary.getInstance(this.context, null).getPlaylist(), 0);
          }
          else if (this.playType == MusicType.File)
          {
            MusicLibrary.getInstance(this.context, null).playLocalFile((MusicItem)this.items.get(position));
            this.playerController.stopProgressTicks();
            this.playerController.playListItem(MusicLibrary.getInstance(this.context, null).getPlaylist(), 0);
          }
        }
        // Row callbacks are registered on every path that does not stop playback, including
        // togglePlayback false.
        startPlaybackWithCallbacks(holder, position);
        this.playerHelper = PlayerController.getInstance(this.context);
      }
    }
  }

  /**
   * Builds a radio from radioId, radioTitle and radioTag, which setRadioInfo provides, makes it
   * current in RadioCache and releases the player. It then loads all items under the tag radioTag
   * + radioId and plays from position in loop-all mode. playerController must already be set;
   * playItemWithOptions ensures that before calling. The tag must stay equal to the one
   * playItemWithOptions compares, or every tap reloads the radio.
   */
  private void playRadio(int position)
  {
    RadioListResult.Radio radio = new RadioListResult.Radio();
    radio.setTag(this.radioTag);
    radio.setTitle(this.radioTitle);
    radio.setRadioid(this.radioId);
    RadioCache.getInstance().putRadio(radio.getRadioid(), radio);
    RadioCache.getInstance().setCurrentRadio(radio);
    PlayerController.getInstance(this.context).releaseAll();
    MusicLibrary.getInstance(this.context, null).setPlaylist(this.items, this.radioTag + this.radioId);
    this.playerController.stopProgressTicks();
    PlayerController.getInstance(this.context).playListItem(MusicLibrary.getInstance(this.context, null).getPlaylist(), position);
    PlayerController.getInstance(this.context).setPlayMode(new LoopAllPlayMode());
  }

  /**
   * The key is the id unless it is null or empty, in which case the content id is used; for
   * example, id "" with content id "c7" gives "c7". syncPlayingItem and onProgressUpdate derive
   * keys by the same rule, so their keys compare equal.
   */
  private String getSongKey(int position)
  {
    return (((MusicItem)this.items.get(position)).getId() != null) && (!((MusicItem)this.items.get(position)).getId().equals("")) ? ((MusicItem)this.items.get(position)).getId() : ((MusicItem)this.items.get(position)).getContentId();
  }

  /**
   * Always toggles, so a second tap on the playing row with the same type stops it.
   */
  public final void playItem(ItemViewHolder holder, int position, MusicType type)
  {
    playItemWithOptions(holder, position, type, true);
  }

  /**
   * Does nothing when the controller was never created. Otherwise it forgets the playing row if it
   * is this one and removes each non-null listener. While the activity is alive it also lowers
   * retryCount, resets the row and rebinds the list. The rebind runs getItemView again, which
   * registers fresh listeners for a row that still matches the playing position.
   */
  public final void releasePlayerListeners(ItemViewHolder holder, int position, SizeChangedListener progressListener, PlayerListener stateListener, SongCallback trackListener)
  {
    if (this.playerController != null)
    {
      if (position == this.playingPosition)
        this.playingPosition = -1;
      if (progressListener != null)
        this.playerController.removeProgressListener(progressListener);
      if (stateListener != null)
        this.playerController.removeStateListener(stateListener);
      if (trackListener != null)
        this.playerController.removeTrackListener(trackListener);
      if ((this.context != null) && (!((Activity)this.context).isFinishing()))
      {
        this.retryCount -= 1;
        resetItemViews(holder);
        notifyDataSetChanged();
      }
    }
  }

  /**
   * Reuses one VoteOperRequest and rewrites objType, operType, objId, objName and singerName on
   * each call, then executes it and shows the loading dialog. objType is "2" for Cbrt items and
   * "1" otherwise. operType is "2" when voteLocked is set or the item's voteflag is 1, and "1"
   * otherwise. The position is kept in votingPosition while the vote is sent.
   */
  public final void requestVote(int position)
  {
    if (this.loadingDialog == null)
    {
      this.loadingDialog = new LoadingDialog3(this.context);
      this.loadingDialog.setContentText("加载中...");
    }
    MusicItem item = (MusicItem)this.items.get(position);
    this.votingPosition = position;
    if (this.voteClient == null)
    {
      this.voteClient = new RequestController(this.responseHandler);
      this.voteRequest = new VoteOperRequest("0", "1", "", "", "");
    }
    if (item.getType() == MusicType.Cbrt)
      this.voteRequest.objType = "2";
    else
      this.voteRequest.objType = "1";
    if (this.voteLocked)
      this.voteRequest.operType = "2";
    else if (item.getDetail().voteflag == 1)
      this.voteRequest.operType = "2";
    else
      this.voteRequest.operType = "1";
    this.voteRequest.objId = item.getId();
    this.voteRequest.objName = item.getTitle();
    this.voteRequest.singerName = item.getSinger();
    this.voteClient.execute(this.voteRequest);
    this.loadingDialog.show();
  }

  protected final void clearSelectedPositions()
  {
    this.selectedPositions.clear();
  }

  /**
   * Same effect as clearSelectedPositions, but public. No row is the last tapped afterward, so
   * every menu is collapsed at its next bind.
   */
  public final void resetSelection()
  {
    this.selectedPositions.clear();
  }

  /**
   * Variant where the ring, color ring and vote controls follow isCucc, while share, download and
   * the full-song play controls stay clickable. Clickability matters beyond taps: resetItemViews
   * picks colored or gray icons from isClickable. So any of the set*States methods must run before
   * resetItemViews for the row.
   */
  public final void setEnabledStates(ItemViewHolder holder, MusicItem item)
  {
    boolean isCucc = UserSession.isCucc();
    holder.contentLayout.setClickable(isCucc);
    holder.playIcon.setClickable(isCucc);
    holder.playImage.setClickable(isCucc);
    holder.playLayout.setClickable(isCucc);
    holder.voteLabel.setClickable(isCucc);
    holder.orderLayout.setClickable(isCucc);
    holder.moreIcon.setClickable(isCucc);
    holder.moreText.setClickable(isCucc);
    holder.shareLayout.setClickable(true);
    holder.voteIcon.setClickable(true);
    holder.voteText.setClickable(true);
    holder.rowLayout.setClickable(true);
    holder.rowImage.setClickable(true);
    holder.rowText.setClickable(true);
    holder.extraLayout.setClickable(true);
    holder.statusText.setClickable(true);
    holder.iconImage.setClickable(true);
    ImageView ringIcon = holder.moreIcon;
    int ringIconRes;
    if (isCucc)
      ringIconRes = R.drawable.v41_ring_white;
    else
      ringIconRes = R.drawable.v41_ring_gray;
    ringIcon.setImageResource(ringIconRes);
    ImageView cbrtIcon = holder.playImage;
    int cbrtIconRes;
    if (isCucc)
      cbrtIconRes = R.drawable.list_item_cbrt;
    else
      cbrtIconRes = R.drawable.list_item_cbrt_gray;
    cbrtIcon.setImageResource(cbrtIconRes);
    holder.voteIcon.setImageResource(R.drawable.list_item_share);
    holder.rowImage.setImageResource(R.drawable.list_item_download);
    // Disabled text takes the v4_bg color and enabled text the operation text color, both read
    // from resources on each call.
    int disabledColor = this.context.getResources().getColor(R.color.v4_bg);
    int enabledColor = this.context.getResources().getColor(R.color.v4_musicItem_oper_text_font_color);
    TextView ringText = holder.moreText;
    int ringTextColor;
    if (isCucc)
      ringTextColor = enabledColor;
    else
      ringTextColor = disabledColor;
    ringText.setTextColor(ringTextColor);
    TextView cbrtText = holder.voteLabel;
    int cbrtTextColor;
    if (isCucc)
      cbrtTextColor = enabledColor;
    else
      cbrtTextColor = disabledColor;
    cbrtText.setTextColor(cbrtTextColor);
    holder.voteText.setTextColor(enabledColor);
    holder.rowText.setTextColor(enabledColor);
    // Without isCucc the vote icon is gray whatever the voteflag is. With isCucc, voteflag 1
    // selects the voted icon.
    if (isCucc)
    {
      if (item.getDetail().voteflag == 1)
        holder.playIcon.setImageResource(R.drawable.v4_music_item_my_votes_icon);
      else
        holder.playIcon.setImageResource(R.drawable.v4_music_item_my_no_votes_icon);
    }
    else
    {
      holder.playIcon.setImageResource(R.drawable.v4_votes_gray);
    }
  }

  /**
   * Variant where share, ring and vote follow isCucc. Clickability of download and color ring is
   * not set here, so a recycled view keeps whatever an earlier bind gave those controls.
   */
  public final void setVoteStates(ItemViewHolder holder, MusicItem item)
  {
    boolean isCucc = UserSession.isCucc();
    holder.contentLayout.setClickable(isCucc);
    holder.playIcon.setClickable(isCucc);
    holder.shareLayout.setClickable(isCucc);
    holder.voteIcon.setClickable(isCucc);
    holder.voteText.setClickable(isCucc);
    holder.orderLayout.setClickable(isCucc);
    holder.moreIcon.setClickable(isCucc);
    holder.moreText.setClickable(isCucc);
    holder.extraLayout.setClickable(true);
    holder.statusText.setClickable(true);
    holder.iconImage.setClickable(true);
    ImageView shareIcon = holder.voteIcon;
    int shareIconRes;
    if (isCucc)
      shareIconRes = R.drawable.list_item_share;
    else
      shareIconRes = R.drawable.list_item_share_gray;
    shareIcon.setImageResource(shareIconRes);
    ImageView ringIcon = holder.moreIcon;
    int ringIconRes;
    if (isCucc)
      ringIconRes = R.drawable.v41_ring_white;
    else
      ringIconRes = R.drawable.v41_ring_gray;
    ringIcon.setImageResource(ringIconRes);
    ImageView cbrtIcon = holder.playImage;
    int cbrtIconRes;
    if (isCucc)
      cbrtIconRes = R.drawable.list_item_cbrt;
    else
      cbrtIconRes = R.drawable.list_item_cbrt_gray;
    cbrtIcon.setImageResource(cbrtIconRes);
    int disabledColor = this.context.getResources().getColor(R.color.v4_bg);
    int enabledColor = this.context.getResources().getColor(R.color.v4_musicItem_oper_text_font_color);
    TextView ringText = holder.moreText;
    int ringTextColor;
    if (isCucc)
      ringTextColor = enabledColor;
    else
      ringTextColor = disabledColor;
    ringText.setTextColor(ringTextColor);
    TextView shareText = holder.voteText;
    int shareTextColor;
    if (isCucc)
      shareTextColor = enabledColor;
    else
      shareTextColor = disabledColor;
    shareText.setTextColor(shareTextColor);
    if (isCucc)
    {
      if (item.getDetail().voteflag == 1)
        holder.playIcon.setImageResource(R.drawable.v4_music_item_my_votes_icon);
      else
        holder.playIcon.setImageResource(R.drawable.v4_music_item_my_no_votes_icon);
    }
    else
    {
      holder.playIcon.setImageResource(R.drawable.v4_votes_gray);
    }
  }

  /**
   * Sharing is prepared by SharePreparer for the item; nothing else is kept.
   */
  private void startShare(MusicItem item)
  {
    new SharePreparer(this.context, item).load();
  }

  /**
   * Clears the old helper's progress dialog reference before dropping it, so only one helper is
   * held at a time.
   */
  private void startDownload(MusicItem item)
  {
    if (this.downloadHelper != null)
    {
      this.downloadHelper.progressDialog = null;
      this.downloadHelper = null;
    }
    this.downloadHelper = new SongDownloadHelper(this.context, item);
    this.downloadHelper.download();
  }

  /**
   * Builds three listeners tied to this holder and position. The progress listener also receives
   * the state and track listeners, so onProgressUpdate can release all three together.
   * Registration is skipped once retryCount passes 2: counts 0, 1 and 2 register and rise to 3,
   * and a fourth call without a release is refused.
   */
  private void startPlaybackWithCallbacks(ItemViewHolder holder, int position)
  {
    if (this.retryCount <= 2)
    {
      if (this.playerController == null)
        this.playerController = PlayerController.getInstance(this.context);
      ItemPlayerStateListener stateListener = new ItemPlayerStateListener(this, holder, position);
      ItemPlayResultListener trackListener = new ItemPlayResultListener(this, holder, position);
      ItemPlayCallback progressCallback = new ItemPlayCallback(this, position, holder, stateListener, trackListener);
      this.playerController.addProgressListener(progressCallback);
      this.playerController.addStateListener(stateListener);
      this.playerController.addTrackListener(trackListener);
      this.retryCount += 1;
    }
  }

  /**
   * Animations run only when animationEnabled is set and the API level is 14 or later. Below that,
   * callers set the margin and visibility themselves.
   */
  private void startSlideInAnimation(View menuView)
  {
    if ((this.animationEnabled) && (Build.VERSION.SDK_INT >= 14))
    {
      this.slideInAnim = new ShowSlideAnimation(menuView);
      menuView.startAnimation(this.slideInAnim);
    }
  }

  private void startSlideOutAnimation(View menuView)
  {
    if ((this.animationEnabled) && (Build.VERSION.SDK_INT >= 14))
    {
      this.slideOutAnim = new HideSlideAnimation(menuView);
      menuView.startAnimation(this.slideOutAnim);
    }
  }

  /**
   * Restores the idle look. Each icon is colored when its view is clickable and gray otherwise, so
   * the clickability from the set*States methods must already be in place. The title color goes
   * back to v3_main_font and the progress to 0; a null holder is ignored.
   */
  public static void resetItemViews(ItemViewHolder holder)
  {
    if (holder != null)
    {
      if (holder.arrowImage.isClickable())
        holder.arrowImage.setImageResource(R.drawable.v4_music_item_play_yellow_icon);
      else
        holder.arrowImage.setImageResource(R.drawable.v4_play_gray);
      if (holder.iconImage.isClickable())
        holder.iconImage.setImageResource(R.drawable.v41_full_song_play);
      else
        holder.iconImage.setImageResource(R.drawable.v41_full_song_play_gray);
      if (holder.playImage.isClickable())
        holder.playImage.setImageResource(R.drawable.list_item_cbrt);
      else
        holder.playImage.setImageResource(R.drawable.list_item_cbrt_gray);
      if (holder.moreIcon.isClickable())
        holder.moreIcon.setImageResource(R.drawable.v41_ring_white);
      else
        holder.moreIcon.setImageResource(R.drawable.v41_ring_white_gray);
      if (holder.rowImage.isClickable())
        holder.rowImage.setImageResource(R.drawable.list_item_download);
      else
        holder.rowImage.setImageResource(R.drawable.list_item_download_gray);
      if (holder.voteIcon.isClickable())
        holder.voteIcon.setImageResource(R.drawable.list_item_share);
      else
        holder.voteIcon.setImageResource(R.drawable.list_item_share_gray);
      holder.ringImage.isClickable();
      holder.ringImage.setImageResource(R.drawable.list_item_delete);
      holder.titleText.setTextColor(WoApplication.getInstance().getAppResources().getColor(R.color.v3_main_font));
      holder.progressView.setProgress(0);
    }
  }

  // Finds the row of the song the player is currently playing
  private void syncPlayingItem()
  {
    // isPlaying is cleared first, so it stays false unless a row matches. playingPosition and
    // playType keep their old values when nothing matches.
    int i = 0;
    this.isPlaying = false;
    if (this.playerController == null)
    {
      this.playerController = PlayerController.getInstance(this.context);
      if (this.playerController == null)
        return;
    }
    // Only a player reporting isPlaying with a current item is searched for, so a paused player
    // leaves isPlaying false.
    if ((this.playerController.isPlaying()) && (this.playerController.getCurrentItem() != null))
    {
      if ((this.playerController.getCurrentItem().getId() != null) && (!"".equals(this.playerController.getCurrentItem().getId())))
        this.playingSongId = this.playerController.getCurrentItem().getId();
      else
        this.playingSongId = this.playerController.getCurrentItem().getContentId();
      if ((this.playingSongId != null) && (!this.playingSongId.equals("")) && (this.items != null))
      {
        MusicType playingType = this.playerController.getCurrentItem().getType();
        // Linear search where the first match wins, so duplicate keys resolve to the lowest
        // position.
        for (; i < this.items.size(); i++)
        {
          if (this.playingSongId.equals(getSongKey(i)))
          {
            this.playingPosition = i;
            this.playType = playingType;
            this.isPlaying = true;
            return;
          }
        }
      }
    }
  }

  /**
   * Shows the playing look. With checkTitle true, the row's title must match the item, which
   * skips views recycled for another song.
   */
  public final void updatePlayingState(ItemViewHolder holder, int position, boolean checkTitle)
  {
    // Cbrt and File rows show the pause arrow. Http rows keep the play arrow, switch the full-song
    // icon to pause and clear the round progress. Other types only change the title color.
    if (holder != null)
    {
      String rowTitle = holder.titleText.getText().toString();
      if ((!checkTitle) || (rowTitle.equals(((MusicItem)this.items.get(position)).getTitle())))
      {
        holder.titleText.setTextColor(WoApplication.getInstance().getAppResources().getColor(R.color.v4_round_progress_color));
        if ((this.playType == MusicType.Cbrt) || (this.playType == MusicType.File))
        {
          holder.arrowImage.setImageResource(R.drawable.v4_music_item_pause_yellow_icon);
          holder.iconImage.setImageResource(R.drawable.v41_full_song_play);
        }
        else if (this.playType == MusicType.Http)
        {
          holder.progressView.setProgress(0);
          holder.arrowImage.setImageResource(R.drawable.v4_music_item_play_yellow_icon);
          holder.iconImage.setImageResource(R.drawable.v41_full_song_pause);
        }
      }
    }
  }

  /**
   * Empty defaults for subclasses to override.
   */
  public void onRemoveClicked(ItemViewHolder holder, int position)
  {
  }

  public void onRowClicked(ItemViewHolder holder, int position)
  {
  }

  public void onExtraAction(int position)
  {
  }

  /**
   * Public form of the login check and color ring order for the item at a position.
   */
  public void orderColorRingAt(int paramInt)
  {
    checkLoginAndRun((MusicItem)this.items.get(paramInt));
  }

  public final void startDownloadAt(int position)
  {
    startDownload((MusicItem)this.items.get(position));
  }

  public final void shareAt(int position)
  {
    startShare((MusicItem)this.items.get(position));
  }

  /**
   * bindItem runs before the menu and vote fields are set, and bindItemAt runs after them. Both
   * run before the playing state is applied.
   */
  public abstract void bindItem(ItemViewHolder holder);

  public abstract void bindItemAt(ItemViewHolder holder, int position);

  @Override
  public View getItemView(int position, View convertView, ViewGroup parent)
  {
    ItemViewHolder holder;
    // A new row is inflated and each view is looked up once into the holder, which is stored as
    // the tag. Recycled rows reuse that holder.
    if (convertView == null)
    {
      holder = new ItemViewHolder(this);
      convertView = this.inflater.inflate(R.layout.v3_music_item_layout, null);
      holder.indexText = ((TextView)convertView.findViewById(R.id.music_item_id));
      holder.titleText = ((TextView)convertView.findViewById(R.id.music_item_title));
      holder.singerText = ((TextView)convertView.findViewById(R.id.music_item_singer));
      holder.durationText = ((TextView)convertView.findViewById(R.id.music_times));
      convertView.findViewById(R.id.music_item_down);
      convertView.findViewById(R.id.music_item_size);
      holder.secondaryLayout = ((LinearLayout)convertView.findViewById(R.id.music_item_play_layout));
      holder.contentLayout = ((LinearLayout)convertView.findViewById(R.id.music_item_myvotes_layout));
      holder.extraLayout = ((LinearLayout)convertView.findViewById(R.id.music_item_song_play_layout));
      holder.downloadLayout = ((LinearLayout)convertView.findViewById(R.id.music_item_set_ring_layout));
      holder.deleteLayout = ((LinearLayout)convertView.findViewById(R.id.music_item_localmusic_delete_layout));
      holder.arrowImage = ((ImageView)convertView.findViewById(R.id.music_item_play));
      holder.iconImage = ((ImageView)convertView.findViewById(R.id.music_item_song_play));
      holder.statusText = ((TextView)convertView.findViewById(R.id.music_item_song_play_tv));
      holder.playIcon = ((ImageView)convertView.findViewById(R.id.music_item_myvotes));
      holder.shareIcon = ((ImageView)convertView.findViewById(R.id.music_item_set_ring));
      holder.arrowText = ((TextView)convertView.findViewById(R.id.music_item_play_time_tv));
      holder.netRingLayout = ((LinearLayout)convertView.findViewById(R.id.music_item_load_ring_layout));
      holder.localRingLayout = ((LinearLayout)convertView.findViewById(R.id.music_item_diy_edit_layout));
      holder.countText = ((TextView)convertView.findViewById(R.id.music_item_myvotes_tv));
      holder.progressView = ((RoundProgressBar)convertView.findViewById(R.id.music_item_progress));
      holder.playLayout = ((LinearLayout)convertView.findViewById(R.id.crbt));
      holder.playImage = ((ImageView)convertView.findViewById(R.id.cbrt_iv));
      holder.orderLayout = ((LinearLayout)convertView.findViewById(R.id.ring));
      holder.moreIcon = ((ImageView)convertView.findViewById(R.id.ring_iv));
      holder.moreText = ((TextView)convertView.findViewById(R.id.ring_tv));
      holder.rowLayout = ((LinearLayout)convertView.findViewById(R.id.download));
      holder.rowImage = ((ImageView)convertView.findViewById(R.id.download_iv));
      holder.rowText = ((TextView)convertView.findViewById(R.id.download_tv));
      holder.hiddenLayout = ((LinearLayout)convertView.findViewById(R.id.delete));
      holder.ringLayout = ((LinearLayout)convertView.findViewById(R.id.remove));
      holder.ringImage = ((ImageView)convertView.findViewById(R.id.remove_iv));
      holder.shareLayout = ((LinearLayout)convertView.findViewById(R.id.share));
      holder.voteIcon = ((ImageView)convertView.findViewById(R.id.music_item_share));
      holder.voteText = ((TextView)convertView.findViewById(R.id.music_item_share_tv));
      holder.ringSettingLayout = ((LinearLayout)convertView.findViewById(R.id.setting));
      holder.voteLayout = ((LinearLayout)convertView.findViewById(R.id.music_item_view));
      holder.extraLayout2 = ((LinearLayout)convertView.findViewById(R.id.music_item_menu));
      convertView.findViewById(R.id.music_item_layout);
      holder.voteLabel = ((TextView)convertView.findViewById(R.id.crbt_tv));
      // measure(0, 0) uses UNSPECIFIED specs to get the menu's natural height. A bottom margin of
      // minus twice that height pulls the collapsed menu out of the row's space.
      holder.extraLayout2.measure(0, 0);
      ((LinearLayout.LayoutParams)holder.extraLayout2.getLayoutParams()).bottomMargin = (-2 * holder.extraLayout2.getMeasuredHeight());
      holder.extraLayout2.setVisibility(View.GONE);
      convertView.setTag(holder);
    }
    else
    {
      holder = (ItemViewHolder)convertView.getTag();
    }
    // The label is set on every bind, because isCucc can differ from when the view was created.
    if (UserSession.isCucc())
      holder.voteLabel.setText("炫铃");
    else
      holder.voteLabel.setText("彩铃");
    bindItem(holder);
    LinearLayout.LayoutParams menuParams = (LinearLayout.LayoutParams)holder.extraLayout2.getLayoutParams();
    // The menu is open when this row was the last one tapped, unless it was tapped twice in a row
    boolean lastTapped = (this.selectedPositions.size() > 0) && (((Integer)this.selectedPositions.get(-1 + this.selectedPositions.size())).intValue() == position);
    boolean showMenu = false;
    if (lastTapped)
    {
      // For example, history [2, 5] opens the menu when row 5 is bound, while [5, 5] keeps it
      // shut; handleItemAction clears such pairs, though.
      boolean hasPrevious = this.selectedPositions.size() >= 2;
      showMenu = true;
      if (hasPrevious)
      {
        boolean doubleTapped = position == ((Integer)this.selectedPositions.get(-2 + this.selectedPositions.size())).intValue();
        if (doubleTapped)
          showMenu = false;
      }
    }
    if (!showMenu)
    {
      boolean previouslyTapped;
      // A row tapped just before the latest tap slides its open menu out; for example, history [2,
      // 5] starts the hide animation when row 2 is bound with a visible menu. Every other row is
      // collapsed at once.
      if ((this.selectedPositions.size() > 1) && (position == ((Integer)this.selectedPositions.get(-2 + this.selectedPositions.size())).intValue()))
        previouslyTapped = true;
      else
        previouslyTapped = false;
      if ((previouslyTapped) && (holder.extraLayout2.getVisibility() == View.VISIBLE))
      {
        startSlideOutAnimation(holder.extraLayout2);
        int[] location = new int[2];
        holder.extraLayout2.getLocationOnScreen(location);
        // Below API 14 no animation runs, so the margin and visibility are set directly. From 14
        // up they are left unchanged here.
        if (Build.VERSION.SDK_INT < 14)
        {
          menuParams.bottomMargin = (-2 * holder.extraLayout2.getMeasuredHeight());
          holder.extraLayout2.setVisibility(View.GONE);
        }
      }
      else
      {
        menuParams.bottomMargin = (-2 * holder.extraLayout2.getMeasuredHeight());
        holder.extraLayout2.setVisibility(View.GONE);
      }
    }
    else
    {
      // On the open path the ListView grows before the menu becomes visible. The margin goes to 0
      // only when the menu was hidden, or on every bind below API 14.
      startSlideInAnimation(holder.extraLayout2);
      adjustItemHeight(position, true);
      if (holder.extraLayout2.getVisibility() == View.GONE)
        menuParams.bottomMargin = 0;
      else if (Build.VERSION.SDK_INT < 14)
        menuParams.bottomMargin = 0;
      holder.extraLayout2.setVisibility(View.VISIBLE);
    }
    // One listener per bind carries the current position, so a recycled row never acts on its old
    // position.
    View.OnClickListener clickListener = new ItemViewClickListener(this, holder, position);
    holder.extraLayout2.setOnClickListener(clickListener);
    holder.voteLayout.setOnClickListener(clickListener);
    holder.secondaryLayout.setOnClickListener(clickListener);
    holder.arrowImage.setOnClickListener(clickListener);
    holder.contentLayout.setOnClickListener(clickListener);
    holder.playIcon.setOnClickListener(clickListener);
    holder.deleteLayout.setOnClickListener(clickListener);
    holder.netRingLayout.setOnClickListener(clickListener);
    holder.localRingLayout.setOnClickListener(clickListener);
    holder.playLayout.setOnClickListener(clickListener);
    holder.playImage.setOnClickListener(clickListener);
    holder.voteLabel.setOnClickListener(clickListener);
    holder.hiddenLayout.setOnClickListener(clickListener);
    holder.rowLayout.setOnClickListener(clickListener);
    holder.rowText.setOnClickListener(clickListener);
    holder.rowImage.setOnClickListener(clickListener);
    holder.ringLayout.setOnClickListener(clickListener);
    holder.shareLayout.setOnClickListener(clickListener);
    holder.voteText.setOnClickListener(clickListener);
    holder.voteIcon.setOnClickListener(clickListener);
    holder.orderLayout.setOnClickListener(clickListener);
    holder.moreIcon.setOnClickListener(clickListener);
    holder.moreText.setOnClickListener(clickListener);
    holder.ringSettingLayout.setOnClickListener(clickListener);
    holder.statusText.setOnClickListener(clickListener);
    holder.iconImage.setOnClickListener(clickListener);
    holder.extraLayout.setOnClickListener(clickListener);
    holder.downloadLayout.setOnClickListener(clickListener);
    holder.shareIcon.setOnClickListener(clickListener);
    MusicItem item = (MusicItem)this.items.get(position);
    // arrowText gets a fixed text on every bind, and the vote count and icon come from the item's
    // detail.
    holder.arrowText.setText("00:48");
    holder.countText.setText("" + item.getDetail().votenum);
    if (item.getDetail().voteflag == 1)
      holder.playIcon.setImageResource(R.drawable.v4_music_item_my_votes_icon);
    else
      holder.playIcon.setImageResource(R.drawable.v4_music_item_my_no_votes_icon);
    bindItemAt(holder, position);
    // The playing row is searched for again only when row 0 is bound.
    if (position == 0)
      syncPlayingItem();
    // The row at the playing position gets the playing look, with its title checked against the
    // item, and new player listeners. Every other row is reset, which also clears progress left
    // over from a recycled playing row.
    if ((this.playingPosition == position) && (this.isPlaying))
    {
      updatePlayingState(holder, position, true);
      startPlaybackWithCallbacks(holder, position);
    }
    else
    {
      resetItemViews(holder);
    }
    return convertView;
  }

  /**
   * Shrinks the ListView by one percent step in compact mode and by two otherwise; for example,
   * height 900 and percent 150 give 750 or 600. The new height then goes to setListHeight, and the
   * removed item is passed to playerHelper.onSongSelected when playerHelper is set.
   */
  public final void onItemRemoved(int position, MusicItem item)
  {
    if (this.listView != null)
    {
      ViewGroup.LayoutParams layoutParams = this.listView.getLayoutParams();
      if (this.compactMode)
        layoutParams.height -= this.percent;
      else
        layoutParams.height -= this.percent * 2;
      this.listView.setLayoutParams(layoutParams);
      setListHeight(layoutParams.height);
    }
    if (this.playerHelper != null)
      this.playerHelper.onSongSelected(item);
  }

  @Override
  public void notifyDataSetChanged()
  {
    super.notifyDataSetChanged();
  }

  /**
   * Ignores action and always plays the row as Cbrt through handleItemAction, which also updates
   * the menu.
   */
  public void onItemAction(int action, ItemViewHolder holder, int position)
  {
    handleItemAction(1, holder, position, MusicType.Cbrt);
  }

  /**
   * action 0 only updates the tap history and the menu. Action 1 plays with the given type and is
   * skipped when type is null. Action 2 votes when logged in, or shows a login prompt with no
   * item. Any other value acts like 0.
   */
  public final void handleItemAction(int action, ItemViewHolder holder, int position, MusicType type)
  {
    if (action != 0)
    {
      if (action == 1)
      {
        if (type != null)
          playItem(holder, position, type);
      }
      else if (action == 2)
      {
        if (UserSession.isLoggedIn())
          requestVote(position);
        else
          showLoginDialog(MenuItem2.Vote, this.context.getString(R.string.login_propt), null);
      }
    }
    if (!this.compactMode)
    {
      // Keep the last three tapped positions; a double tap on the same row closes its menu
      this.selectedPositions.add(Integer.valueOf(position));
      // For example, [1, 2, 3] plus a tap on 4 drops 1 and gives [2, 3, 4]. A repeat tap on the
      // newest row empties the history: [3, 5] plus 5 becomes empty, so no menu stays open at the
      // next bind. When the first two of three entries match, both are removed and only the newest
      // tap remains.
      if (this.selectedPositions.size() > 3)
        this.selectedPositions.remove(0);
      int tapCount = this.selectedPositions.size();
      if (tapCount == 3)
      {
        if (this.selectedPositions.get(2).equals(this.selectedPositions.get(1)))
        {
          this.selectedPositions.clear();
        }
        else if (this.selectedPositions.get(0).equals(this.selectedPositions.get(1)))
        {
          this.selectedPositions.remove(1);
          this.selectedPositions.remove(0);
        }
      }
      else if ((tapCount == 2) && (this.selectedPositions.get(0).equals(this.selectedPositions.get(1))))
      {
        this.selectedPositions.clear();
      }
      LinearLayout itemLayout = holder.voteLayout;
      View menuView = holder.extraLayout2;
      // The menu is registered with ExpandedMenuManager before it is toggled.
      ExpandedMenuManager.getInstance(this.context).setCurrentMenu(holder.extraLayout2);
      bindItem(holder);
      // The toggle follows the menu's current visibility, not the history. Opening sets
      // expandedView, grows the list and rebinds; closing clears expandedView and shrinks the list
      // without a rebind.
      if (menuView.getVisibility() == View.GONE)
      {
        startSlideInAnimation(menuView);
        menuView.setVisibility(View.VISIBLE);
        this.expandedView = menuView;
        adjustItemHeight(position, true);
        notifyDataSetChanged();
      }
      else
      {
        startSlideOutAnimation(menuView);
        this.expandedView = null;
        adjustItemHeight(position, false);
      }
    }
  }

  @Override
  public final void clearItems()
  {
    // Clears the tap history so that positions from the old list cannot open menus in the new one.
    super.clearItems();
    if (this.selectedPositions != null)
      this.selectedPositions.clear();
  }

  @Override
  public final void release()
  {
    // Clears playing state, dialog, inflater, listeners and context, and empties the items.
    // getItemView, and any method that reads context without a null check, must not run afterward.
    super.release();
    this.playingSongId = "";
    this.playingPosition = -1;
    this.expandedView = null;
    this.confirmDialog = null;
    this.inflater = null;
    this.playerHelper = null;
    this.heightListener = null;
    this.context = null;
    setItems((List)null);
  }

  /**
   * Variant where download, share, ring and vote follow isCucc, while the color ring and full-song
   * play controls stay clickable. The color ring icon is always the colored one.
   */
  public final void setDownloadStates(ItemViewHolder holder, MusicItem item)
  {
    boolean isCucc = UserSession.isCucc();
    holder.contentLayout.setClickable(isCucc);
    holder.playIcon.setClickable(isCucc);
    holder.orderLayout.setClickable(isCucc);
    holder.moreIcon.setClickable(isCucc);
    holder.moreText.setClickable(isCucc);
    holder.shareLayout.setClickable(isCucc);
    holder.voteIcon.setClickable(isCucc);
    holder.voteText.setClickable(isCucc);
    holder.rowLayout.setClickable(isCucc);
    holder.rowImage.setClickable(isCucc);
    holder.rowText.setClickable(isCucc);
    holder.playLayout.setClickable(true);
    holder.playImage.setClickable(true);
    holder.voteLabel.setClickable(true);
    holder.extraLayout.setClickable(true);
    holder.statusText.setClickable(true);
    holder.iconImage.setClickable(true);
    ImageView shareIcon = holder.voteIcon;
    int shareIconRes;
    if (isCucc)
      shareIconRes = R.drawable.list_item_share;
    else
      shareIconRes = R.drawable.list_item_share_gray;
    shareIcon.setImageResource(shareIconRes);
    ImageView ringIcon = holder.moreIcon;
    int ringIconRes;
    if (isCucc)
      ringIconRes = R.drawable.v41_ring_white;
    else
      ringIconRes = R.drawable.v41_ring_gray;
    ringIcon.setImageResource(ringIconRes);
    ImageView downloadIcon = holder.rowImage;
    int downloadIconRes;
    if (isCucc)
      downloadIconRes = R.drawable.list_item_download;
    else
      downloadIconRes = R.drawable.list_item_download_gray;
    downloadIcon.setImageResource(downloadIconRes);
    holder.playImage.setImageResource(R.drawable.list_item_cbrt);
    int disabledColor = this.context.getResources().getColor(R.color.v4_bg);
    int enabledColor = this.context.getResources().getColor(R.color.v4_musicItem_oper_text_font_color);
    TextView shareText = holder.voteText;
    int shareTextColor;
    if (isCucc)
      shareTextColor = enabledColor;
    else
      shareTextColor = disabledColor;
    shareText.setTextColor(shareTextColor);
    TextView ringText = holder.moreText;
    int ringTextColor;
    if (isCucc)
      ringTextColor = enabledColor;
    else
      ringTextColor = disabledColor;
    ringText.setTextColor(ringTextColor);
    TextView downloadText = holder.rowText;
    int downloadTextColor;
    if (isCucc)
      downloadTextColor = enabledColor;
    else
      downloadTextColor = disabledColor;
    downloadText.setTextColor(downloadTextColor);
    holder.voteLabel.setTextColor(enabledColor);
    if (isCucc)
    {
      if (item.getDetail().voteflag == 1)
        holder.playIcon.setImageResource(R.drawable.v4_music_item_my_votes_icon);
      else
        holder.playIcon.setImageResource(R.drawable.v4_music_item_my_no_votes_icon);
    }
    else
    {
      holder.playIcon.setImageResource(R.drawable.v4_votes_gray);
    }
  }

  public final void setItemListener(PlaylistItemUpdater listener)
  {
    this.itemListener = listener;
  }

  public final void setHeightListener(ScrollPositionListener listener)
  {
    this.heightListener = listener;
  }

  public final void setLoadingFinished(boolean finished)
  {
    this.loadingFinished = finished;
  }

  /**
   * Must be called before an Http row is played, because playRadio builds the radio and its list
   * tag from these values. Unset values concatenate as the text null; for example, an unset tag
   * and id give the tag "nullnull".
   */
  public final void setRadioInfo(String id, String title, String tag)
  {
    this.radioId = id;
    this.radioTitle = title;
    this.radioTag = tag;
  }

  public final void setSelectionListener(FooterVisibilityHelper listener)
  {
    this.selectionListener = listener;
  }

  public final void setCuccMode(boolean show)
  {
    this.showOptions = show;
  }
}
