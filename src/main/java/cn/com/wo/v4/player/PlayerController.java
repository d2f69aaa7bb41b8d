package cn.com.wo.v4.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.com.wo.http.result.SongDownloadInfoResult;

import com.iflytek.application.WoApplication;
import com.iflytek.download.DownloadMgrService;
import com.iflytek.womusicclient.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.LocalSearchCache;
import unnamed.LoopAllPlayMode;
import unnamed.LocalSong;
import unnamed.CoverLoader;
import unnamed.AlbumArtUpdater;
import unnamed.LyricDownloader;
import unnamed.LyricRequestAdapter;
import unnamed.LyricListener;
import unnamed.LrcParser;
import unnamed.MusicItem;
import unnamed.MusicType;
import unnamed.RequestListener;
import unnamed.MusicList;
import unnamed.MusicLibrary;
import unnamed.WrappedMusicItem;
import unnamed.PlayStrategy;
import unnamed.PlayMode;
import unnamed.SequencePlayMode;
import unnamed.MusicConfig;
import unnamed.MusicDirectory;
import unnamed.PlayState;
import unnamed.CommonUtils;
import unnamed.ItemSelectListener;
import unnamed.UserSession;
import unnamed.Reloader;
import unnamed.Action;
import unnamed.IndexCallback;
import unnamed.AppSettings;
import unnamed.ViewUtils;
import unnamed.PlayerBinding;
import unnamed.ToastHelper;
import unnamed.RequestDispatcher;
import unnamed.RequestController;
import unnamed.ReportManager;
import unnamed.SongLyricRequest;
import unnamed.DownloadMusicListListener;
import unnamed.PlayerHandler;
import unnamed.WithoutMusicToast;
import unnamed.StorageInvalidToast;
import unnamed.PlayerStopTask;
import unnamed.LyricHandler;
import unnamed.LyricCallback;
import unnamed.ImageCallback;
import unnamed.SongCallback;
import unnamed.CompleteCallback;
import unnamed.PlayerListener;
import unnamed.SizeChangedListener;
import unnamed.CancelListener;
import unnamed.PlayerServiceConnection;
import unnamed.PlaybackHandler;
import unnamed.DownloadTask2;
import unnamed.LyricDownloadTask;

/**
 * Acts as its own broadcast receiver, lyric listener, URL-request listener, item-select listener
 * and download-list listener, so callbacks from lyric loading, from resolveUrl(this) and from list
 * downloads all arrive on this single instance.
 */
public class PlayerController extends BroadcastReceiver implements LyricListener, RequestListener, ItemSelectListener, DownloadMusicListListener {
    /**
     * Static wall-clock stamps in milliseconds, refreshed with System.currentTimeMillis() at many
     * steps of the play paths; being static, they are readable without the instance.
     */
    public static long lastEventTime = 0;
    public static long lastPlayTime = 0;
    /**
     * Created by the first getInstance call and then reused; no code here sets it back to null.
     */
    private static PlayerController instance = null;
    /**
     * Requested quality level, 1 by default. buildQualityString lists each level from 1 up to it,
     * and onError compares a returned quality against it when it is 3.
     */
    private int quality = 1;
    private Context context;
    private PlayerService playerService;
    /**
     * True once bindService reported success. destroy clears it, so the unbind and stopService
     * calls there run at most once.
     */
    private boolean serviceBound = false;
    /**
     * The current list drives playback. nextList and nextItem hold an online list and its item set
     * aside when another list is made current (see setCurrentList), and switchToPendingList or
     * playNextOrFallback bring them back.
     */
    private MusicList currentList = null;
    private MusicList nextList = null;
    private MusicItem currentItem = null;
    private MusicItem nextItem = null;
    /**
     * Position of currentItem in currentList. It is passed to the play mode through accept to
     * choose the following index.
     */
    private int currentIndex = 0;
    private ViewUtils playerHelper = null;
    private PlayStrategy playMode = new LoopAllPlayMode();
    /**
     * Each listener list refuses duplicates on add. Most notify loops restart from index 0 when a
     * listener changes the list size during the call.
     */
    private List<SongCallback> trackListeners = new ArrayList<>();
    private List<Action> modeListeners = new ArrayList<>();
    private List<PlayerListener> stateListeners = new ArrayList<>();
    private List<SizeChangedListener> progressListeners = new ArrayList<>();
    private List<IndexCallback> volumeListeners = new ArrayList<>();
    private List<RequestListener> songListeners = new ArrayList<>();
    private List<CompleteCallback> stopListeners = new ArrayList<>();
    private PlaybackHandler progressHandler = new PlaybackHandler(this);
    /**
     * Ensures only one tick chain runs. startProgressTicks sets it and stopProgressTicks clears it
     * while removing pending tick messages.
     */
    private boolean progressRunning = false;
    /**
     * Set by playAt while a radio item waits for its list to load. While true, getPlayState
     * reports PREPARE, and onError clears it.
     */
    private boolean preparing = false;
    private int position = 0, duration = 0;
    /**
     * pendingResume records a pause that came while preparing, so resume replays currentUrl.
     * pendingPause records a pause during OPENING that stopped the player, so resume must reopen
     * currentUrl instead of resuming.
     */
    private boolean pendingResume = false, pendingPause = false;
    private PlayerServiceConnection serviceConnection;
    private Bitmap cover = null;
    /**
     * URL last resolved for the current item; resumeIfActive reopens it and the prepare handler
     * inspects it.
     */
    private String currentUrl = null;
    /**
     * songInfos holds the five resource entries built by onResult for the current song.
     * backupSongInfos keeps the entries of the parked online list.
     */
    private List<SongDownloadInfoResult.SongDownloadInfo> songInfos, backupSongInfos;
    private boolean phoneCalling = false;
    private String albumPicUrl = null;
    /**
     * lyric is the parsed lyric of the current item. displayLyric is what getLyric returns, and
     * clearLyric and resetPlayback only clear it in online mode.
     */
    private LrcParser lyric = null, displayLyric = null;
    private LyricDownloader lyricManager = null;
    /**
     * Set when a call arrives while playing, so the end of the call resumes playback.
     */
    private boolean pausedByPhone = false;
    private LyricHandler lyricHandler;
    /**
     * Cleared on PAUSED and when PLAYING arrives with no service song. A playback error is only
     * retried while it is true.
     */
    private boolean started = true;
    private CoverLoader coverLoader;
    private int bufferValue = 0;
    /**
     * retryCount counts same-item retries and is capped at 2 by retryPlayback. failCount is raised
     * by countAttempt, and hasNextItem gives up once it reaches the list size. errorCount rises
     * alongside it and on streamed-item errors, and all three are zeroed on prepare.
     */
    private int retryCount = 0;
    private int failCount = 0;
    private int errorCount = 0;
    private CancelListener playbackCallback;
    private LyricCallback lyricCallback;
    private AlbumArtUpdater albumArtUpdater;
    private Reloader downloadTask = null;
    /**
     * Stall detection state for onProgressUpdate: the last position, duration and buffer value
     * seen, and how many consecutive ticks they stayed the same.
     */
    private int lastPosition, lastDuration, lastBuffer, stallCount;
    /**
     * Main-thread handler used to post toasts, the stop task and the delayed empty-playlist
     * message.
     */
    private Handler handler = new PlayerHandler(this);
    private ImageCallback resetCallback = null;

    private PlayerController(Context context) {
        serviceConnection = new PlayerServiceConnection(this);
        // Keeps the application context, so the long-lived singleton holds no Activity. The
        // receiver registration and the service binding are both tied to it.
        this.context = context.getApplicationContext();
        playMode = new LoopAllPlayMode();
        // Covers the service's state, completion, error, volume, buffering and prepare broadcasts,
        // plus configuration changes and the phone-call flag. onReceive handles each of these
        // except configuration changes.
        IntentFilter playerFilter = new IntentFilter();
        playerFilter.addAction("com.iflytek.somusicbeta.playstatechanged");
        playerFilter.addAction("com.iflytek.somusicbeta.playbackcomplete");
        playerFilter.addAction("com.iflytek.somusicbeta.playbackerror");
        playerFilter.addAction("com.iflytek.somusicbeta.volchenged");
        playerFilter.addAction("com.iflytek.somusicbeta.buffering");
        playerFilter.addAction("com.iflytek.somusicbeta.playbackprepare");
        playerFilter.addAction("android.intent.action.CONFIGURATION_CHANGED");
        playerFilter.addAction("com.iflytek.woting.phone");
        // From API 33 the receiver is registered as not exported; below that it asks senders for
        // the app's signature permission. Either way only this app and the system can deliver
        // these actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.context.registerReceiver(this, playerFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(this, playerFilter, this.context.getPackageName() + ".permission.PLAYER_STATE", null);
        }
        // The lyric loader writes into the ensured lyric directory and is given this object, which
        // implements LyricListener.
        lyricManager = new LyricDownloader(MusicDirectory.getInstance().getLyricDirEnsured(), this);
        // The cover loader shares the album-art updater, which is also built around this
        // controller.
        albumArtUpdater = new AlbumArtUpdater(this);
        coverLoader = new CoverLoader(context);
        coverLoader.albumArtUpdater = albumArtUpdater;
        // Runs before the service is bound, so currentList and currentItem are already set while
        // playerService is still null.
        restoreLastPlaylist();
        // serviceBound is false on a new instance, so this branch always runs here. startService
        // keeps the service alive independently of the binding, and BIND_AUTO_CREATE creates it if
        // needed.
        if (!serviceBound) {
            Intent playerIntent = new Intent(this.context, PlayerService.class);
            this.context.startService(playerIntent);
            serviceConnection = new PlayerServiceConnection(this);
            serviceBound = this.context.bindService(playerIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Lets callers check for the singleton without creating it.
     */
    public static boolean hasInstance() {
        return instance != null;
    }

    public static PlayerController getInstance(Context context) {
        if (instance == null) {
            instance = new PlayerController(context);
        }
        return instance;
    }

    /**
     * Static accessors below let collaborator classes reach private state. This one zeroes
     * failCount and ignores value.
     */
    public static int resetFailCount(PlayerController controller, int value) {
        return controller.failCount = 0;
    }

    /**
     * Only place playerService is assigned. Until it is set, playIndex returns early and
     * getPlayState reports UNINIT.
     */
    public static PlayerService setPlayerService(PlayerController controller, PlayerService service) {
        return controller.playerService = service;
    }

    public static void setCurrentListFrom(PlayerController controller, MusicList list) {
        controller.setCurrentList(list);
    }

    public static int setQualityFrom(PlayerController controller, int value) {
        return controller.quality = value;
    }

    public static ImageCallback getResetCallback(PlayerController controller) {
        return controller.resetCallback;
    }

    /**
     * Forwards to onBitmapLoaded, which only refreshes the display for a non-recycled bitmap. The
     * bitmap is not stored in cover.
     */
    public static void setCoverBitmap(PlayerController controller, Bitmap cover) {
        controller.onBitmapLoaded(cover);
    }

    /**
     * Http, Radio and Cbrt count as streamed. Null and any other type, File included, do not.
     */
    public static boolean isNetworkType(MusicType type) {
        return type != null && (type == MusicType.Http || type == MusicType.Radio || type == MusicType.Cbrt);
    }

    public static Context getContext(PlayerController controller) {
        return controller.context;
    }

    public static void playPosition(PlayerController controller, int pos) {
        controller.playIndex(pos);
    }

    /**
     * Runs on a progress tick. It returns unless the service is playing or the state is PAUSED,
     * smooths the position for streamed items, clamps it to the known duration, and passes it with
     * the service duration to onProgressUpdate.
     */
    public static void updateProgress(PlayerController controller) {
        if (controller.playerService == null || (!controller.playerService.isPlayingSafe() && !PlayState.PAUSED.equals(controller.getPlayState()))) return;
        int pos = 0;
        if (controller.playerService != null) {
            int servicePos = controller.playerService.getPosition();
            // For non-File items with a position already above 0, a service position more than
            // 1000 ms away is treated as a jump, and the position advances by 512 ms instead.
            // Example: position 30000 and service position 45000 gives 30512. The first tick takes
            // the service value, because position is still 0.
            if (controller.currentItem != null && controller.currentItem.getType() != MusicType.File && controller.position > 0 && Math.abs(controller.position - servicePos) > 1000) {
                controller.position = controller.position + 512;
            } else {
                controller.position = servicePos;
            }
            // getMaxDuration is 100 while the service reports duration 0, so until the duration is
            // known, any position above 100 is clamped to 100.
            if (controller.getMaxDuration() > 0 && controller.position > controller.getMaxDuration()) {
                controller.position = controller.getMaxDuration();
            }
            pos = controller.position;
        }
        int serviceDuration = controller.playerService.getDuration();
        if (controller.lyric != null) {
            try {
                LrcParser parsed = controller.lyric;
                List<String> parts = null;
                if (parsed.linesByTime.size() > 0) {
                    parts = new ArrayList<>(parsed.linesByTime.size() + 1);
                    int fill = 0;
                    // One empty placeholder is seeded, so parts never starts empty. The loop below
                    // keeps at most one entry: the last line whose time is not after pos, taken
                    // in the map's key order.
                    while (fill < 1) {
                        parts.add("");
                        fill = fill + 1;
                    }
                    // Example: with lines at 0, 5000 and 9000 ms and pos 6000, the loop keeps the
                    // 0 line, replaces it with the 5000 line, and stops at 9000.
                    for (Integer timeMs : parsed.linesByTime.keySet()) {
                        boolean passed = pos < timeMs.intValue();
                        if (passed) {
                            break;
                        }
                        String line = parsed.linesByTime.get(timeMs);
                        parts.add(line);
                        while (parts.size() > 1) {
                            parts.remove(0);
                        }
                    }
                }
                if (parts != null && parts.get(0) != null) {
                    String line = parts.get(0);
                    controller.refreshDisplay();
                } else {
                    controller.refreshDisplay();
                }
            } catch (Exception e) {
                controller.refreshDisplay();
            }
        }
        controller.onProgressUpdate(pos, serviceDuration);
    }

    public static void retryPlaybackFrom(PlayerController controller) {
        controller.retryPlayback();
    }

    /**
     * Re-posts the tick message 500 ms later. stopProgressTicks removes it, which ends the chain.
     */
    public static void scheduleProgressTick(PlayerController controller) {
        controller.progressHandler.sendEmptyMessageDelayed(1, 500L);
    }

    /**
     * Makes the parked online list current again, restoring its item and song infos, clearing the
     * parked slots and reapplying loop-all mode. If the saved item is no longer in the list, or
     * none was saved, the strategy's choice from index 0 is used. Returns false only when nothing
     * was parked, and currentList is then null.
     */
    private boolean switchToPendingList() {
        boolean anyPlayable = false;
        currentList = nextList;
        currentItem = nextItem;
        songInfos = backupSongInfos;
        nextList = null;
        nextItem = null;
        setPlayMode(new LoopAllPlayMode());
        if (currentList != null) {
            if (currentItem != null) {
                currentIndex = currentList.indexOf(currentItem);
                if (currentIndex == -1) {
                    currentIndex = currentList.accept(playMode, 0);
                    currentItem = currentList.getItem(currentIndex);
                }
            } else {
                currentIndex = currentList.accept(playMode, 0);
                currentItem = currentList.getItem(currentIndex);
            }
            anyPlayable = true;
        }
        return anyPlayable;
    }

    /**
     * Sends onCompletion to each state listener. If a listener changes the list size, index is set
     * to -1 so the loop restarts at 0 with the new size, which can deliver the call again to
     * earlier listeners.
     */
    private void notifyItems() {
        List<PlayerListener> snapshot = stateListeners;
        int count = snapshot.size();
        for (int index = 0; index < count; index = index + 1) {
            if (!(snapshot.size() == count)) {
                index = -1;
                count = snapshot.size();
            } else {
                snapshot.get(index).onCompletion();
            }
        }
    }

    /**
     * Forwards URL-resolution results to the listeners added through addSongListener. The size is
     * read once before the loop.
     */
    private void notifySongInfo(MusicItem item, int errorCode, SongDownloadInfoResult result) {
        List<RequestListener> snapshot = songListeners;
        int count = snapshot.size();
        for (int index = 0; index < count; index = index + 1) {
            snapshot.get(index).onResult(item, errorCode, result);
        }
    }

    /**
     * Forwards a resolved URL or an error code to the song listeners, with a null quality
     * argument.
     */
    private void notifySongResult(MusicItem musicItem, int errorCode, String url) {
        List<RequestListener> snapshot = songListeners;
        int count = snapshot.size();
        for (int index = 0; index < count; index = index + 1) {
            snapshot.get(index).onError(musicItem, errorCode, url, null);
        }
    }

    /**
     * bufferValue is only updated as each listener is called, so with no state listeners it keeps
     * its old value. As in the other notifiers, a size change restarts the loop at 0.
     */
    private void notifyBuffering(int value) {
        List<PlayerListener> listeners = stateListeners;
        int size = listeners.size();
        int i = 0;
        while (true) {
            int current = i;
            if (current < size) {
                if (!(listeners.size() == size)) {
                    i = 0;
                    size = listeners.size();
                } else {
                    listeners.get(current).onProgress(value);
                    this.bufferValue = value;
                    i = current + 1;
                }
            } else {
                return;
            }
        }
    }

    private void notifyVolumeChanged(int volume) {
        int size = this.volumeListeners.size();
        for (int i = 0; i < size; i++) {
            this.volumeListeners.get(i);
        }
    }

    /**
     * Listeners get onErrorOccurred; the error code is not passed on.
     */
    private void notifyPlayError(int errorCode) {
        List<PlayerListener> listeners = stateListeners;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            if (!(listeners.size() == size)) {
                i = -1;
                size = listeners.size();
            } else {
                listeners.get(i).onErrorOccurred();
            }
        }
    }

    /**
     * Only the list and the new item reach listeners; oldItem is not forwarded.
     */
    private void notifyItemChanged(MusicList musicList, MusicItem oldItem, MusicItem newItem) {
        List<SongCallback> listeners = trackListeners;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            if (!(listeners.size() == size)) {
                i = -1;
                size = listeners.size();
            } else {
                listeners.get(i).onSongLoaded(musicList, newItem);
            }
        }
        refreshDisplay();
    }

    private void notifyPlayState(PlayState state) {
        List<PlayerListener> listeners = stateListeners;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            if (!(listeners.size() == size)) {
                i = -1;
                size = listeners.size();
            } else {
                listeners.get(i).onStateChanged(state);
            }
        }
    }

    private void notifyPrepared() {
        List<PlayerListener> listeners = stateListeners;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            if (!(listeners.size() == size)) {
                i = -1;
                size = listeners.size();
            } else {
                listeners.get(i).onPrepared();
            }
        }
    }

    private void notifyLifecycleStopped() {
        List<CompleteCallback> listeners = stopListeners;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            if (!(listeners.size() == size)) {
                i = -1;
                size = listeners.size();
            } else {
                listeners.get(i).onComplete();
            }
        }
    }

    /**
     * Swaps in a new current list. The old list is cleared and its request cancelled first. If the
     * old list was online, it is parked with its item and song infos for later resumption. If it
     * was local while an online list is already parked, the parked one is kept. Otherwise the
     * parked slots are dropped. The new list gets loop-all mode when online and sequence mode when
     * local, and reports downloads back to this object.
     */
    private void setCurrentList(MusicList musicList) {
        MusicList oldList = this.currentList;
        if (oldList != null) {
            oldList.onClear();
            oldList.cancelRequest();
            if (oldList.isOnlineList()) {
                this.nextList = this.currentList;
                this.nextItem = this.currentItem;
                this.backupSongInfos = this.songInfos;
            } else if (!oldList.isOnlineList() && this.nextList != null && this.nextList.isOnlineList()) {
                this.currentList = null;
                this.currentItem = null;
                this.songInfos = null;
            } else {
                this.nextList = null;
                this.nextItem = null;
                this.backupSongInfos = null;
            }
        }
        this.currentList = musicList;
        if (this.currentList != null) {
            if (this.currentList.isOnlineList()) {
                setPlayMode(new LoopAllPlayMode());
            } else {
                setPlayMode(new SequencePlayMode());
            }
            this.currentList.setOnDownloadMusicListListener(this);
        }
        // For a music-box list, each item is stamped with the current time and added to the play
        // record, and the record's last entry is removed whenever its count exceeds 20 after an
        // add. A null musicList makes isMusicBox throw here, and the empty catch absorbs that.
        try {
            if (this.currentList.isMusicBox()) {
                MusicList playRecord = MusicLibrary.getInstance(this.context, null).getPlayRecord();
                List<MusicItem> allMusicList = this.currentList.getAllMusicList();
                int size = allMusicList.size();
                for (int i = 0; i < size; i++) {
                    MusicItem musicItem = allMusicList.get(i);
                    if (this.currentList.isMusicBox()) {
                        musicItem.setTime(System.currentTimeMillis());
                        playRecord.addItem(musicItem, true, true);
                        int count = playRecord.getCount();
                        if (count > 20) {
                            playRecord.removeAt(count - 1);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public final void refreshDisplay() {
        // no play state needs a display update at the moment
        switch (getPlayState()) {
            default:
                break;
        }
    }

    public final Bitmap getCover() {
        return cover;
    }

    /**
     * When a cover was already set, the reset callback is told before it is replaced; setting the
     * first cover does not call it.
     */
    public final void setCover(Bitmap bitmap) {
        if (cover != null && resetCallback != null) {
            this.resetCallback.onImageFailed();
        }
        cover = bitmap;
    }

    private void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                refreshDisplay();
            }
        }
    }

    public final void setBackupSongInfos(List<SongDownloadInfoResult.SongDownloadInfo> list) {
        backupSongInfos = list;
    }

    /**
     * Stops playback and moves on. With usePendingList true outside online mode, it first switches
     * back to the parked online list; if none is parked it returns false without playing.
     * Otherwise playNext(false) lets the play mode pick the next index. A bound service is
     * required, since stopPlayer is called without a null check.
     */
    public final boolean startPlay(boolean usePendingList) {
        System.currentTimeMillis();
        lastPlayTime = System.currentTimeMillis();
        notifyItems();
        stopProgressTicks();
        lastEventTime = System.currentTimeMillis();
        // Only items outside online mode get cancelPlay here.
        if (!isOnlineMode() && currentItem != null) {
            currentItem.cancelPlay();
        }
        playerService.stopPlayer();
        if (!usePendingList || isOnlineMode() || switchToPendingList()) {
            playNext(false);
            return true;
        }
        return false;
    }

    public final void setLyricHandler(LyricHandler lyricHandler) {
        this.lyricHandler = lyricHandler;
    }

    /**
     * OPENING and REQUEST_PLAY_URL count as playing, as well as PLAYING.
     */
    public final boolean isPlayingState() {
        return currentItem != null && playerService != null && (playerService.getState() == PlayState.PLAYING || playerService.getState() == PlayState.OPENING || playerService.getState() == PlayState.REQUEST_PLAY_URL);
    }

    public final boolean isPlayingOnline() {
        return currentItem != null && isOnlineMode() && playerService != null && (playerService.getState() == PlayState.PLAYING || playerService.getState() == PlayState.OPENING || playerService.getState() == PlayState.REQUEST_PLAY_URL);
    }

    /**
     * Clears the per-track URL, lyric, picture URL, position and cover, cancels any cover
     * download, and reports 0/0 progress so progress listeners reset.
     */
    public final void resetPlayback() {
        currentUrl = null;
        lyric = null;
        if (isOnlineMode()) {
            displayLyric = null;
        }
        albumPicUrl = null;
        position = 0;
        duration = 0;
        releaseResources();
        cover = null;
        onProgressUpdate(0, 0);
    }

    private void clearLyric() {
        if (lyricManager != null) {
            lyricManager.cancelLoading();
        }
        lyric = null;
        if (isOnlineMode()) {
            displayLyric = null;
        }
    }

    /**
     * Unwraps nested WrappedMusicItem layers to the innermost item. onResult and onError compare
     * callback items against it by identity, not by equality.
     */
    private MusicItem getLeafItem() {
        MusicItem musicItem = currentItem;
        while (musicItem != null && (musicItem instanceof WrappedMusicItem)) {
            musicItem = ((WrappedMusicItem) musicItem).getMusicItem();
        }
        return musicItem;
    }

    /**
     * With automatic picture download on, an item without a singer returns silently, and one
     * without a title reports a null bitmap. Otherwise the loader gets the singer, the title and
     * the album URL (empty when null). With it off, the loader gets the singer's cache path with
     * empty singer, title and URL.
     */
    public final void loadCover(MusicItem item, boolean refresh) {
        if (resetCallback != null) {
            resetCallback.onImageFailed();
        }
        if (AppSettings.getInstance().autoDownloadPic) {
            if (item == null || item.getSinger() == null || item.getSinger().equals("")) {
                return;
            }
            if (item == null || CommonUtils.isBlank(item.getSinger()) || CommonUtils.isBlank(item.getDetail().mTitle)) {
                onBitmapLoaded((Bitmap) null);
                return;
            }
            String picCachePath = MusicDirectory.getInstance().getPicFilePath(item.getSinger());
            coverLoader.cachePath = picCachePath;
            coverLoader.singerName = item.getSinger();
            coverLoader.songName = item.getDetail().mTitle;
            coverLoader.picUrl = item.getAlbumPicUrl() == null ? "" : item.getAlbumPicUrl();
            coverLoader.refreshCover(false);
        } else if (item == null || CommonUtils.isBlank(item.getSinger())) {
        } else {
            String picCachePath = MusicDirectory.getInstance().getPicFilePath(item.getSinger());
            coverLoader.cachePath = picCachePath;
            coverLoader.singerName = "";
            coverLoader.songName = "";
            coverLoader.picUrl = "";
            coverLoader.refreshCover(false);
        }
    }

    public final void setResetCallback(ImageCallback resetCallback) {
        this.resetCallback = resetCallback;
    }

    /**
     * Makes the library's playlist current and selects the last entry of the play record, or the
     * playlist's first item when the record is empty or missing. currentIndex only changes when
     * that item is found in the playlist; otherwise it keeps its old value.
     */
    private void restoreLastPlaylist() {
        if (context != null) {
            MusicLibrary library = MusicLibrary.getInstance(this.context, null);
            MusicList playRecord = library.getPlayRecord();
            MusicList playlist = library.getPlaylist();
            setCurrentList(playlist);
            if (playlist != null && !playlist.isEmpty()) {
                if (playRecord == null || playRecord.isEmpty()) {
                    currentItem = playlist.getFirstItem();
                } else {
                    currentItem = playRecord.getLastItem();
                }
                int indexOf = playlist.indexOf(currentItem);
                if (indexOf >= 0) {
                    currentIndex = indexOf;
                }
                if (currentItem != null) {
                    MusicItem musicItem = currentItem;
                }
            }
        }
    }

    /**
     * When the list is still missing or empty after a restore attempt, it posts message 1 with the
     * empty-playlist text 500 ms later and notifies completion. Any queued message 1 is removed
     * first, so quick repeated calls show the text once.
     */
    private void ensurePlaylist() {
        if (currentList == null) {
            restoreLastPlaylist();
        }
        if (currentList == null || currentList.getCount() == 0) {
            Message message = handler.obtainMessage(1, context.getString(R.string.playlist_empty));
            message.what = 1;
            handler.removeMessages(1);
            handler.sendMessageDelayed(message, 500L);
            notifyItems();
        }
    }

    public final MusicItem getCurrentItem() {
        return currentItem;
    }

    /**
     * The cover download and lyric are cleared before the item changes. The cover is then dropped
     * and track listeners hear about the new item, and buffer progress restarts at 0.
     */
    private void setCurrentItem(MusicItem musicItem) {
        bufferValue = 0;
        releaseResources();
        clearLyric();
        MusicItem previousItem = currentItem;
        currentItem = musicItem;
        setCover((Bitmap) null);
        notifyItemChanged(currentList, previousItem, currentItem);
        if (musicItem != null) {
            Log.i("message", "setCurItem: " + currentItem.getTitle());
        }
    }

    public final MusicList getCurrentList() {
        return currentList;
    }

    public final void setIndex(int index) {
        this.currentIndex = index;
    }

    /**
     * Returns the online item whether it is current or parked, and null when neither list is
     * online.
     */
    public final MusicItem getPlayingItem() {
        return currentList != null && currentList.isOnlineList() ? currentItem : nextList != null && nextList.isOnlineList() ? nextItem : null;
    }

    public final MusicList getPlayingList() {
        return currentList != null && currentList.isOnlineList() ? currentList : nextList != null && nextList.isOnlineList() ? nextList : null;
    }

    /**
     * When listen-and-save is on and onResult built all five entries, it queues a download of the
     * current song before playback moves on. Entry 0 (play resource "4") is used unless it is null
     * or its file URL is empty or null; then entry 4 (play resource "1") is used. The chosen entry
     * needs a non-blank name and id.
     */
    private void downloadCurrentSong() {
        if (songInfos != null && currentItem != null && AppSettings.getInstance().listenAndSave && songInfos.size() == 5) {
            SongDownloadInfoResult.SongDownloadInfo sdi = songInfos.get(0);
            if (sdi == null || "".equals(sdi.fileurl) || sdi.fileurl == null)
                sdi = songInfos.get(4);
            if (sdi != null && !CommonUtils.isBlank(sdi.name) && !CommonUtils.isBlank(sdi.id)) {
                MusicDirectory.getInstance();
                String fileName = MusicDirectory.buildListenSavePath(currentItem.getSinger(), currentItem.getTitle());
                DownloadTask2 task = new LyricDownloadTask(sdi.name, currentItem.getSinger(), fileName, sdi.id, 0L, 1, sdi.duration);
                task.url = sdi.fileurl;
                // The download service is started with the main screen; without it the copy is skipped.
                DownloadMgrService downloads = DownloadMgrService.startNextTask();
                if (downloads != null) {
                    downloads.addTask(task);
                }
            }
        }
    }

    /**
     * Plays the item at index in the current list. It reports the request, resets per-track state,
     * makes the item current, then either handles a missing local file or resolves the URL and
     * gives it to the service. Without a list or a service, it stops after the reset, and the item
     * picked from the list is kept.
     */
    private synchronized void playIndex(int index) {
        int state = 0;
        lastPlayTime = System.currentTimeMillis();
        System.currentTimeMillis();
        this.currentIndex = index;
        // Without a current list the item is kept, and the null check below returns.
        if (this.currentList != null) {
            this.currentItem = this.currentList.getItem(this.currentIndex);
        }
        RequestDispatcher.getInstance().request(174);
        ReportManager.getInstance().report(174, 1, 2);
        resetPlayback();
        lastEventTime = System.currentTimeMillis();
        onBitmapLoaded((Bitmap) null);
        lastEventTime = System.currentTimeMillis();
        if (currentList == null || playerService == null) {
            return;
        }
        position = 0;
        clearLyric();
        lastEventTime = System.currentTimeMillis();
        if (currentItem != null) {
            currentItem.cancelPlay();
        }
        lastEventTime = System.currentTimeMillis();
        // Index -1, which playItem returns for an unknown item, lands here and clears the current
        // item.
        if (index < 0 || index >= currentList.getCount()) {
            setCurrentItem((MusicItem) null);
            return;
        }
        MusicItem item = currentList.getItem(index);
        Log.i("message", "test: " + item.getTitle());
        if (item == null) {
            return;
        }
        if (item.getType() == MusicType.File) {
            RequestDispatcher.getInstance().request(177);
            ReportManager.getInstance().report(177, 1, 2);
        } else {
            RequestDispatcher.getInstance().request(178);
            ReportManager.getInstance().report(178, 1, 2);
        }
        setCurrentItem(item);
        Log.i("message", "is cur:" + this.currentItem.getTitle());
        if (isNetworkType(item.getType())) {
            Intent intent = new Intent("cn.com.wo.activity.music.ShowTipReceiver");
            intent.putExtra("tip", 5);
            context.sendBroadcast(intent);
        }
        // A local file that no longer exists: with storage mounted, state 1 shows a toast, drops
        // the song from the local search cache and skips ahead through startPlay(true). Otherwise
        // state 2 shows a storage toast and nothing further happens.
        if (item.getType() == MusicType.File && item.getUrl() != null && !new File(item.getUrl()).exists()) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                state = 1;
            }
            if (state != 0) {
                handler.post(new WithoutMusicToast(this));
                state = 1;
            } else {
                handler.post(new StorageInvalidToast(this));
                state = 2;
            }
        }
        Log.i("message", "state: " + String.valueOf(state));
        lastEventTime = System.currentTimeMillis();
        if (state != 2) {
            if (state == 1) {
                try {
                    // The cast assumes a File item is a LocalSong. A failure here is absorbed, so
                    // the skip still happens.
                    LocalSearchCache.getInstance().remove(this.context, (LocalSong) item);
                } catch (Exception e) {
                }
                startPlay(true);
            } else if (this.currentItem != null) {
                this.songInfos = null;
                // With no active network, a streamed item only plays from its saved .womusic copy,
                // and only in online mode. Otherwise nothing starts.
                if (isNetworkType(this.currentItem.getType()) && context != null && ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo() == null) {
                    MusicDirectory.getInstance();
                    String savedPath = MusicDirectory.buildListenSavePath(this.currentItem.getSinger(), this.currentItem.getTitle() + ".womusic");
                    if (new File(savedPath).exists() && isOnlineMode()) {
                        playerService.playUrl(savedPath);
                    }
                } else {
                    // This object is passed as the RequestListener. When no URL comes back, the
                    // service only re-sends its state, and onError starts playback if a request
                    // later reports a URL with code 0.
                    String nextUrl = this.currentItem.resolveUrl(this);
                    lastEventTime = System.currentTimeMillis();
                    currentUrl = nextUrl;
                    // Resolving a new URL starts the same-item retry count again; retryPlayback
                    // writes its own count after this call for that reason.
                    retryCount = 0;
                    // Outside online mode, each play is recorded in the play record, except when
                    // the current list is the play record itself. The record is trimmed by its
                    // last entry when it exceeds 20.
                    if (!isOnlineMode()) {
                        if (MusicLibrary.getInstance(context, null) == null) {
                            MusicLibrary.initialize(context, "root.xml");
                        }
                        MusicList playRecord = MusicLibrary.getInstance(context, null).getPlayRecord();
                        if (playRecord != null) {
                            MusicItem playedItem = this.currentItem;
                            if (playedItem != null && playRecord != null
                                    && (currentList == null || !"play_record".equalsIgnoreCase(currentList.getName()))) {
                                playedItem.setTime(System.currentTimeMillis());
                                playRecord.addItem(playedItem, true, true);
                                int count = playRecord.getCount();
                                if (count > 20) {
                                    playRecord.removeAt(count - 1);
                                }
                            }
                            lastEventTime = System.currentTimeMillis();
                        }
                    }
                    if (nextUrl != null) {
                        playerService.setCurrentUrl(nextUrl);
                        playerService.playUrl(currentUrl);
                        lastEventTime = System.currentTimeMillis();
                        lastEventTime = System.currentTimeMillis();
                    } else if (playerService != null) {
                        playerService.resendPlayState();
                    }
                    lastEventTime = System.currentTimeMillis();
                }
            }
        }
    }

    /**
     * Online-list counterpart of playIndex. It does the same reset and reporting, but it skips the
     * play record, returns without playing when there is no network, and cancels the list's
     * request before playing a resolved URL. It reads currentList before the null check, so a
     * current list is required.
     */
    private void playAt(int index, boolean fromStart) {
        this.currentIndex = index;
        this.currentItem = this.currentList.getItem(this.currentIndex);
        lastPlayTime = System.currentTimeMillis();
        System.currentTimeMillis();
        RequestDispatcher.getInstance().request(174);
        ReportManager.getInstance().report(174, 1, 2);
        resetPlayback();
        if (currentList == null) {
            return;
        }
        position = 0;
        clearLyric();
        if (currentItem != null) {
            currentItem.cancelPlay();
        }
        MusicItem musicItem = this.currentList.getItem(index);
        if (musicItem == null) {
            return;
        }
        if (musicItem.getType() == MusicType.File) {
            RequestDispatcher.getInstance().request(177);
            ReportManager.getInstance().report(177, 1, 2);
        } else {
            RequestDispatcher.getInstance().request(178);
            ReportManager.getInstance().report(178, 1, 2);
        }
        setCurrentItem(musicItem);
        Log.i("message", "current: " + currentItem.getTitle());
        if (currentItem == null) {
            return;
        }
        Log.i("message", "mCurItem: " + currentItem.getTitle());
        if (isNetworkType(currentItem.getType()) && context != null
                && ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo() == null) {
            return;
        }
        songInfos = null;
        String resolveUrl = this.currentItem.resolveUrl(this);
        Log.i("message", "next url: " + resolveUrl);
        retryCount = 0;
        if (resolveUrl != null) {
            currentList.cancelRequest();
            playerService.playUrl(resolveUrl);
            return;
        }
        if (playerService != null) {
            playerService.resendPlayState();
        }
        // Only a radio item without a URL waits: preparing is set, so getPlayState reports
        // PREPARE, and the list's onUnload is called.
        if (currentItem.getType() != MusicType.Radio) {
            return;
        }
        preparing = true;
        currentList.onUnload();
    }

    /**
     * ignoreRepeat is true when a track finished on its own. Then a local list in single-circle
     * mode replays the same index; otherwise the play mode chooses. An index of -1 from the mode
     * means no next item, and stop listeners are told.
     */
    private void playNext(boolean ignoreRepeat) {
        downloadCurrentSong();
        lastEventTime = System.currentTimeMillis();
        ensurePlaylist();
        lastEventTime = System.currentTimeMillis();
        lyric = null;
        if (isOnlineMode()) {
            displayLyric = null;
        }
        if (currentItem == null) {
            return;
        }
        int j;
        if (!currentList.isOnlineList() && ignoreRepeat && playMode.getMode().equals(PlayMode.SingleCircleMode)) {
            j = currentIndex;
        } else {
            j = this.currentList.accept(playMode, this.currentIndex);
        }
        if (j == -1) {
            notifyLifecycleStopped();
        } else {
            notifyItems();
            ViewUtils.sleep(50);
            // Online lists go through playAt and local ones through playIndex.
            if (currentList.isOnlineList()) {
                playAt(j, false);
            } else {
                playIndex(j);
            }
            lastEventTime = System.currentTimeMillis();
        }
    }

    /**
     * Stops the player and replays, as used by onSongSelected. With playPendingItem true, whatever
     * is now at currentIndex is played; with false, the play mode picks the next index. -1
     * notifies the stop listeners.
     */
    private void switchAndPlay(boolean playPendingItem) {
        System.currentTimeMillis();
        lastPlayTime = System.currentTimeMillis();
        notifyItems();
        stopProgressTicks();
        lastEventTime = System.currentTimeMillis();
        if (!isOnlineMode() && currentItem != null) {
            currentItem.cancelPlay();
        }
        playerService.stopPlayer();
        downloadCurrentSong();
        lastEventTime = System.currentTimeMillis();
        ensurePlaylist();
        lastEventTime = System.currentTimeMillis();
        lyric = null;
        if (isOnlineMode()) {
            displayLyric = null;
        }
        if (currentItem == null) {
            return;
        }
        int action;
        if (playPendingItem) {
            action = currentIndex;
        } else {
            action = currentList.accept(playMode, currentIndex);
        }
        if (action == -1) {
            notifyLifecycleStopped();
        } else {
            notifyItems();
            if (currentList.isOnlineList()) {
                playAt(action, false);
            } else {
                playIndex(action);
            }
            lastEventTime = System.currentTimeMillis();
        }
    }

    /**
     * Pauses first. An index past the list end, or an item that is neither Http nor Radio, makes
     * the list current and plays directly with failCount reset. Example: pos 5 in a 3-item list
     * gives a null item, so playIndex(5) clears the current item. Http and Radio items are handed
     * to the Reloader with a PlayerBinding carrying the list and position.
     */
    public final void playListItem(MusicList musicList, int pos) {
        pausePlayback();
        isOnlineMode();
        if (musicList != null) {
            MusicItem item = null;
            if (musicList.getCount() > pos) {
                item = musicList.getItem(pos);
            }
            if (item == null || !(item.getType() == MusicType.Http || item.getType() == MusicType.Radio)) {
                failCount = 0;
                setCurrentList(musicList);
                playIndex(pos);
                return;
            }
            downloadTask = Reloader.getInstance();
            downloadTask.setPlayerBinding(new PlayerBinding(this, musicList, pos));
            downloadTask.play(WoApplication.getInstance().getApplicationContext(), musicList.getItem(pos));
        }
    }

    /**
     * Like startPlay, but it chooses through acceptAt from currentIndex, always plays through
     * playIndex, and clears displayLyric in every mode. Returns true only when a current list was
     * available.
     */
    public final boolean restartPlay(boolean usePendingList) {
        lastPlayTime = System.currentTimeMillis();
        System.currentTimeMillis();
        notifyItems();
        stopProgressTicks();
        if (!isOnlineMode() && currentItem != null) {
            currentItem.cancelPlay();
        }
        playerService.stopPlayer();
        if (!usePendingList || isOnlineMode() || switchToPendingList()) {
            downloadCurrentSong();
            lastEventTime = System.currentTimeMillis();
            ensurePlaylist();
            lyric = null;
            displayLyric = null;
            if (currentList != null) {
                playIndex(currentList.acceptAt(playMode, currentIndex));
                return true;
            }
        }
        return false;
    }

    /**
     * Brings the parked list back as current. If no item was parked, a random one is picked:
     * Math.random() times the count, truncated; for example 0.73 with 10 items gives index 7. It
     * then asks the service to resume, and if that fails while keepPlaying is set,
     * startPlay(false) plays the next item. Returns false when nothing was parked.
     */
    public final boolean playNextOrFallback(boolean keepPlaying) {
        boolean changed = false;
        if (nextList != null && !nextList.isEmpty()) {
            if (nextItem == null) {
                nextItem = nextList.getItem((int) (Math.random() * nextList.getCount()));
            }
            if (currentItem != null) {
                currentItem.cancelPlay();
            }
            playerService.stopPlayer();
            currentList = nextList;
            currentItem = nextItem;
            currentList = nextList;
            currentIndex = currentList.indexOf(currentItem);
            nextList = null;
            nextItem = null;
            nextList = null;
            setPlayMode(new LoopAllPlayMode());
            boolean resumed = playerService.resumePlayer();
            if (!resumed && keepPlaying) {
                startPlay(false);
            }
            if (resumed || keepPlaying) {
                changed = true;
            }
        }
        return changed;
    }

    /**
     * With no current item but a non-empty list, it starts the next item. Otherwise, if the
     * service has no URL and an item exists, the item is played anew; in every other case the
     * service toggles play and pause. The rewritten path is only tested for null, so a URL in the
     * service always leads to a toggle.
     */
    public final void resumeOrPlay() {
        if (playerService != null) {
            ensurePlaylist();
            if (currentItem == null && currentList.getCount() > 0) {
                playNext(false);
                return;
            } else {
                pendingResume = false;
                String path = playerService.getCurrentUrl();
                if (path != null && currentItem != null) {
                    MusicDirectory.getInstance();
                    path = MusicDirectory.buildListenSavePath(currentItem.getSinger(), currentItem.getTitle()
                            + ".womusic");
                }
                if (path == null && currentItem != null) {
                    playItem(currentItem);
                    return;
                } else {
                    playerService.togglePlayback();
                    isOnlineMode();
                    return;
                }
            }
        }
    }

    /**
     * Three cases. While preparing, the pause becomes pendingResume and the service pauses. While
     * OPENING, the service is stopped and pendingPause set, so resumeIfActive reopens currentUrl.
     * Otherwise the ticks stop and the service pauses.
     */
    public final void pausePlayback() {
        pendingPause = false;
        if (playerService != null) {
            if (preparing) {
                pendingResume = true;
                if (!isOnlineMode() && currentItem != null) {
                    currentItem.cancelPlay();
                }
                playerService.pausePlayer();
                return;
            }
            pendingResume = false;
            stopProgressTicks();
            if (playerService.getState() == PlayState.OPENING) {
                playerService.stopPlayer();
                if (!isOnlineMode() && currentItem != null) {
                    currentItem.cancelPlay();
                }
                pendingPause = true;
                return;
            }
            if (!isOnlineMode() && currentItem != null) {
                currentItem.cancelPlay();
            }
            playerService.pausePlayer();
        }
    }

    /**
     * Restarting the ticks also resets position to 0, so progress listeners see the new position
     * only from the next tick.
     */
    public final void seekTo(int msec) {
        if (playerService != null) {
            playerService.seekTo(msec, true);
            startProgressTicks();
        }
    }

    /**
     * A null item, a missing list or an item not in the list gives -1, which playIndex treats as
     * out of range and uses to clear the current item.
     */
    public final void playItem(MusicItem musicItem) {
        int posInList;
        if (musicItem != null && currentList != null) {
            posInList = this.currentList.indexOf(musicItem);
        } else {
            posInList = -1;
        }
        playIndex(posInList);
    }

    /**
     * ItemSelectListener callback. It is ignored when nothing is current or the service is paused,
     * uninitialised or ready. In lists whose tag starts with "listdownload", the current item or
     * the selected one is removed. Selecting the current File item replays at currentIndex,
     * selecting the current Http item advances, and anything else pauses outside online mode.
     */
    @Override
    public final void onSongSelected(MusicItem musicItem) {
        if (musicItem != null) {
            if (currentItem == null) {
                return;
            }
            if (playerService.getState() == PlayState.PAUSED || playerService.getState() == PlayState.UNINIT) {
                return;
            }
            if (playerService.getState() == PlayState.READY) {
                return;
            }
            if (currentList != null) {
                String tag = currentList.getTag();
                if (!(tag == null || !tag.startsWith("listdownload"))) {
                    if (musicItem.isSameAs(currentItem)) {
                        currentList.remove(currentItem);
                    } else {
                        currentList.remove(musicItem);
                    }
                }
            }
            if (musicItem.isSameAs(currentItem) && musicItem.getType() == MusicType.File) {
                switchAndPlay(true);
            } else if (musicItem.isSameAs(currentItem) && musicItem.getType() == MusicType.Http) {
                switchAndPlay(false);
            } else if (!isOnlineMode() && !isOnlineMode()) {
                pauseIfNotRadio();
            }
        }
    }

    /**
     * Builds songInfos as five entries in a fixed order: play resource "4", download infos "3",
     * "5" and "2", then play resource "1". downloadCurrentSong reads them by position 0 and 4.
     * When a successful result belongs to the current leaf item, its album picture URL and vote
     * flag are taken from play resource "1".
     */
    @Override
    public final void onResult(MusicItem musicItem, int resultCode, SongDownloadInfoResult songDownloadInfoResult) {
        SongDownloadInfoResult.SongDownloadInfo playSongResource;
        if (songDownloadInfoResult != null) {
            ArrayList<SongDownloadInfoResult.SongDownloadInfo> arrayList = new ArrayList<>();
            this.songInfos = arrayList;
            arrayList.add(songDownloadInfoResult.getPlaySongResource("4"));
            this.songInfos.add(songDownloadInfoResult.getSongDownloadInfo("3"));
            this.songInfos.add(songDownloadInfoResult.getSongDownloadInfo("5"));
            this.songInfos.add(songDownloadInfoResult.getSongDownloadInfo("2"));
            this.songInfos.add(songDownloadInfoResult.getPlaySongResource("1"));
        }
        MusicItem leafItem = getLeafItem();
        if (musicItem == leafItem && resultCode == 0 && songDownloadInfoResult != null && songDownloadInfoResult.requestSuccess() && (playSongResource = songDownloadInfoResult.getPlaySongResource("1")) != null) {
            albumPicUrl = playSongResource.picurl;
            leafItem.getDetail().voteflag = playSongResource.getVoteflag();
            if (albumPicUrl != null) {
                leafItem.setAlbumPicUrl(albumPicUrl);
            }
        }
        notifySongInfo(musicItem, resultCode, songDownloadInfoResult);
    }

    /**
     * Also the success path of URL resolution. For the current leaf item, codes 0 and 1 store the
     * URL and start playback unless a resume is pending. A saved .womusic copy is preferred in
     * online mode, and code 1 plays only that copy. Outside online mode, an item whose play was
     * cancelled is not started. A non-numeric resultQuality throws NumberFormatException from
     * parseInt.
     */
    @Override
    public final void onError(MusicItem musicItem, int resultCode, String url, String resultQuality) {
        // Only when quality 3 was requested and a lower quality came back; then VIP users in
        // online mode are shown a toast.
        if (!(resultQuality == null || this.quality != 3 || Integer.parseInt(resultQuality) >= this.quality)) {
            boolean isVip = UserSession.isVip();
            if (isVip && isOnlineMode()) {
                ToastHelper.show(playerService, "尊敬的用户，您试听的歌曲没有“无损”音源，现在为您播放的是“高清”音源！");
            }
        }
        if (resultCode == 0 || 1 == resultCode) {
            MusicItem leafItem = getLeafItem();
            if (leafItem == musicItem) {
                currentUrl = url;
                if (!pendingResume && ((currentUrl != null && resultCode == 0) || 1 == resultCode)) {
                    MusicDirectory.getInstance();
                    String filePath = MusicDirectory.buildListenSavePath(leafItem.getSinger(), leafItem.getTitle()
                            + ".womusic");
                    File file = new File(filePath);
                    if (file.exists() && isOnlineMode()) {
                        playerService.playUrl(filePath);
                    } else if (resultCode == 0) {
                        if (isOnlineMode()) {
                            playerService.playUrl(currentUrl);
                        } else if (!musicItem.isCanceledPlay()) {
                            playerService.playUrl(currentUrl);
                        }
                        lastEventTime = System.currentTimeMillis();
                        lastEventTime = System.currentTimeMillis();
                    }
                }
            }
        }
        preparing = false;
        notifySongResult(musicItem, resultCode, url);
        // Any code other than 0 and -2 for a non-null item posts a PlayerStopTask to the handler.
        if (!(resultCode == 0 || -2 == resultCode || musicItem == null)) {
            handler.post(new PlayerStopTask(this));
        }
    }

    public final ViewUtils getPlayerHelper() {
        return null;
    }

    /**
     * A strategy whose name matches the current one, ignoring case, is ignored. Otherwise it is
     * stored and its mode is saved under "play_mode" as circleMode, randomMode or
     * singleCircleMode, with circleMode for any other mode.
     */
    public final void setPlayMode(PlayStrategy strategy) {
        boolean same = false;
        if (strategy != null && this.playMode.getName().equalsIgnoreCase(strategy.getName())) {
            same = true;
        }
        if (!same) {
            PlayStrategy previousMode = this.playMode;
            this.playMode = strategy;
            String modeValue = "circleMode";
            switch (playMode.getMode()) {
                case CircleMode:
                    modeValue = "circleMode";
                    break;
                case RandomMode:
                    modeValue = "randomMode";
                    break;
                case SingleCircleMode:
                    modeValue = "singleCircleMode";
                    break;
                default:
                    break;
            }
            MusicConfig.getInstance().setString("play_mode", modeValue);
            int size = this.modeListeners.size();
            for (int i = 0; i < size; i++) {
                this.modeListeners.get(i);
            }
        }
    }

    public final void setLyricListener(LyricCallback listener) {
        lyricCallback = listener;
    }

    /**
     * On a failed lyric load, the lyric becomes the parsed placeholder text from resources, and so
     * does displayLyric in online mode. The lyric callback and a "lyric_fail" broadcast follow.
     */
    @Override
    public final void onFailed() {
        Log.i("message", "onGetLyricFail");
        lyric = LrcParser.parse(context.getString(R.string.without_lyric));
        if (isOnlineMode()) {
            displayLyric = LrcParser.parse(context.getString(R.string.without_lyric));
        }
        refreshDisplay();
        if (lyricCallback != null) {
            lyricCallback.onLyricLoadFailed();
        }
        if (context != null) {
            context.sendBroadcast(new Intent("lyric_fail"));
        }
    }

    /**
     * Blank content is replaced by the placeholder text, but the raw content, blank or not, still
     * goes to lyricCallback. A "lyric_success" broadcast follows.
     */
    @Override
    public final void onLyricLoaded(String type, String lyricContent) {
        Log.i("message", "onGetLyricSuccess: " + lyricContent + " DES: " + type);
        if (lyricContent == null || lyricContent.trim().length() <= 0) {
            lyric = LrcParser.parse(context.getString(R.string.without_lyric));
        } else {
            lyric = LrcParser.parse(lyricContent);
        }
        if (isOnlineMode()) {
            displayLyric = lyric;
        }
        if (lyricCallback != null) {
            lyricCallback.onLyricLoaded(lyricContent);
        }
        if (context != null) {
            context.sendBroadcast(new Intent("lyric_success"));
        }
    }

    /**
     * Adding the same listener twice keeps one entry. Removing an absent one leaves the list
     * unchanged.
     */
    public final void addTrackListener(SongCallback listener) {
        if (trackListeners.indexOf(listener) < 0) {
            trackListeners.add(listener);
        }
    }

    public final void removeTrackListener(SongCallback listener) {
        trackListeners.remove(listener);
    }

    public final void addStopListener(CompleteCallback listener) {
        if (stopListeners.indexOf(listener) < 0) {
            stopListeners.add(listener);
        }
    }

    public final void removeStopListener(CompleteCallback listener) {
        stopListeners.remove(listener);
    }

    public final void addStateListener(PlayerListener listener) {
        if (stateListeners.indexOf(listener) < 0) {
            stateListeners.add(listener);
        }
    }

    public final void removeStateListener(PlayerListener listener) {
        stateListeners.remove(listener);
    }

    public final void addProgressListener(SizeChangedListener listener) {
        if (progressListeners.indexOf(listener) < 0) {
            progressListeners.add(listener);
        }
    }

    public final void removeProgressListener(SizeChangedListener listener) {
        progressListeners.remove(listener);
    }

    public final void addSongListener(RequestListener listener) {
        if (songListeners.indexOf(listener) < 0) {
            songListeners.add(listener);
        }
    }

    /**
     * Stored as playbackCallback; releaseAll calls its onCancel.
     */
    public final void setNotificationListener(CancelListener listener) {
        playbackCallback = listener;
    }

    /**
     * The first two retries replay the same item, through playIndex or through playAt for radio.
     * After that, each call counts a failed attempt and, unless hasNextItem gives up, moves on: in
     * single-circle mode by a loop-all step from the current item, otherwise through
     * startPlay(false). Example: errors one and two raise retryCount to 1 and 2, and error three
     * skips ahead.
     */
    private void retryPlayback() {
        if (retryCount >= 2) {
            if (playMode.getMode() == PlayMode.SingleCircleMode) {
                int i = currentList.indexOf(currentItem);
                int nextIndex = currentList.accept(new LoopAllPlayMode(), i);
                countAttempt();
                if (hasNextItem()) {
                    playIndex(nextIndex);
                }
            } else {
                countAttempt();
                if (hasNextItem()) {
                    startPlay(false);
                }
            }
        } else if (currentList != null && currentList.getCount() > 0 && currentItem != null && currentList != null) {
            int nextRetry = retryCount + 1;
            int i = currentList.indexOf(currentItem);
            if (currentItem.getType() != MusicType.Radio) {
                playIndex(i);
            } else {
                playAt(i, false);
            }
            // Written after the replay because playIndex and playAt set retryCount to 0 when they
            // resolve a URL; assigning first would be lost.
            retryCount = nextRetry;
            Log.i("message", "try againt");
        }
    }

    /**
     * Gives up once failCount reaches the list size, or at once with no list, since the limit is
     * then 0. It resets the counters, cancels cover, lyric, item and list work, stops the service
     * and returns false. Example: with 3 items, the third counted failure stops playback.
     */
    public final boolean hasNextItem() {
        boolean hasNext = false;
        if (this.failCount >= (currentList == null ? 0 : currentList.getCount())) {
            this.errorCount = 0;
            this.failCount = 0;
            releaseResources();
            clearLyric();
            if (currentItem != null) {
                currentItem.cancelPlay();
            }
            if (currentList != null) {
                currentList.cancelRequest();
            }
            pendingResume = false;
            preparing = false;
            if (playerService != null) {
                playerService.stopPlayer();
            }
        } else {
            hasNext = true;
        }
        return hasNext;
    }

    public final LrcParser getLyric() {
        return displayLyric;
    }

    public final int getPosition() {
        return position;
    }

    /**
     * Reads the service directly, so a bound service is required.
     */
    public final int getDuration() {
        return playerService.getDuration();
    }

    public final int getSecondaryProgress() {
        return playerService.getSecondaryProgress();
    }

    public final int getBufferValue() {
        return bufferValue;
    }

    /**
     * Returns the service typed as a Context.
     */
    public final Context getService() {
        return playerService;
    }

    /**
     * Restores the saved playlist, then, only while bound, cancels pending work, unbinds, stops
     * the service and clears the current item. The receiver is always unregistered, so a second
     * call fails in unregisterReceiver.
     */
    public final void destroy() {
        restoreLastPlaylist();
        errorCount = 0;
        failCount = 0;
        if (serviceBound) {
            serviceBound = false;
            if (currentList != null) {
                currentList.cancelRequest();
            }
            if (currentItem != null) {
                currentItem.cancelPlay();
            }
            releaseResources();
            clearLyric();
            stopProgressTicks();
            context.unbindService(serviceConnection);
            Intent intent = new Intent(context, PlayerService.class);
            context.stopService(intent);
            setCurrentItem(null);
        }
        context.unregisterReceiver(this);
    }

    private void releaseResources() {
        if (resetCallback != null) {
            resetCallback.onImageFailed();
        }
        coverLoader.cancelDownload();
    }

    /**
     * Returns 100 until the service reports a non-zero duration, then stores that duration in
     * duration and returns it.
     */
    public final int getMaxDuration() {
        int maxDuration = 100;
        if (!(playerService == null || playerService.getDuration() == 0)) {
            this.duration = this.playerService.getDuration();
            maxDuration = this.duration;
        }
        return maxDuration;
    }

    public final void countAttempt() {
        failCount++;
        errorCount++;
    }

    public final void checkOnline(boolean enabled) {
        isOnlineMode();
    }

    public final List<SongDownloadInfoResult.SongDownloadInfo> getSongInfos() {
        return songInfos;
    }

    /**
     * Online mode prefers the current infos and falls back to the backup. Otherwise the backup is
     * preferred.
     */
    public final List<SongDownloadInfoResult.SongDownloadInfo> getAvailableSongInfos() {
        return isOnlineMode() ? songInfos != null ? songInfos : backupSongInfos : backupSongInfos != null ? backupSongInfos : songInfos;
    }

    /**
     * Drops the parked online list, and also the current list when it is the online one. A local
     * current list is kept.
     */
    public final void clearPending() {
        this.nextList = null;
        this.nextItem = null;
        this.backupSongInfos = null;
        if (this.currentList != null && this.currentList.isOnlineList()) {
            this.currentList = null;
            this.currentItem = null;
            this.songInfos = null;
        }
    }

    /**
     * Resets position and duration, and starts a tick chain only if none is running. The stop call
     * first removes any stray tick message.
     */
    public final void startProgressTicks() {
        position = 0;
        duration = 0;
        if (!progressRunning) {
            stopProgressTicks();
            progressRunning = true;
            progressHandler.sendEmptyMessage(1);
        }
    }

    public final void stopProgressTicks() {
        position = 0;
        duration = 0;
        progressHandler.removeMessages(1);
        progressRunning = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.iflytek.somusicbeta.playstatechanged".equals(action)) {
            // Enum.valueOf throws when the extra is missing or names no PlayState.
            PlayState state = Enum.valueOf(PlayState.class, intent.getStringExtra("playstate"));
            notifyPlayState(state);
            switch (state) {
                case PAUSED:
                    // A pause clears started, so errors after a pause are not retried.
                    started = false;
                    return;
                case REQUEST_PLAY_URL:
                    return;
                // OPENING breaks out of the switch and then sets started.
                case OPENING:
                    if (this.currentItem != null && isNetworkType(this.currentItem.getType())) {
                        refreshDisplay();
                    }
                    startProgressTicks();
                    break;
                case PLAYING:
                    if (!progressRunning) {
                        startProgressTicks();
                    }
                    if (playerService.getCurrentSong() == null) {
                        if (this.currentItem == null) {
                            refreshDisplay();
                        } else if (isNetworkType(this.currentItem.getType())) {
                            refreshDisplay();
                        }
                        this.started = false;
                        return;
                    }
                    Log.i("message", "restart net");
                    Log.i("message", "TYPE: " + playerService.getCurrentSong().getType() + " is net:" + String.valueOf(isNetworkType(playerService.getCurrentSong().getType())));
                    Log.i("message", "mPlayerService.getCurPlayItem()=" + playerService.getCurrentSong().getTitle());
                    // For radio streams the service may move to a new item by itself. The current
                    // item is synced by title, and the lyric handler is told.
                    if (playerService.getCurrentSong() != null && isOnlineMode() && playerService.getCurrentSong().getType() == MusicType.Radio && isNetworkType(playerService.getCurrentSong().getType()) && this.lyricHandler != null) {
                        if (!this.currentItem.getTitle().equals(playerService.getCurrentSong().getTitle())) {
                            setCurrentItem(playerService.getCurrentSong());
                        }
                        this.lyricHandler.onLyric(playerService.getCurrentSong());
                    }
                    this.started = true;
                    return;
                default:
                    break;
            }
            this.started = true;
        } else if ("com.iflytek.somusicbeta.buffering".equals(action)) {
            notifyBuffering(intent.getIntExtra("buffervalue", 0));
        } else if ("com.iflytek.somusicbeta.playbackcomplete".equals(action)) {
            if (playMode.getMode() == PlayMode.SingleCircleMode) {
                seekTo(0);
            } else {
                clearLyric();
                notifyItems();
                stopProgressTicks();
                playNext(true);
            }
        } else if ("com.iflytek.somusicbeta.playbackerror".equals(action)) {
            // Only streamed items add to errorCount. hasNextItem runs first and may stop
            // everything; a retry follows only if it allows one, the list is non-empty and
            // playback had started.
            if (this.currentItem != null && isNetworkType(this.currentItem.getType())) {
                this.errorCount++;
            }
            stopProgressTicks();
            clearLyric();
            notifyPlayError(intent.getIntExtra("playerrorcode", -1));
            if (hasNextItem() && currentList != null && currentList.getCount() > 0 && started) {
                retryPlayback();
            }
        } else if ("com.iflytek.somusicbeta.volchenged".equals(action)) {
            notifyVolumeChanged(intent.getIntExtra("volumevalue", 0));
        } else if ("com.iflytek.somusicbeta.playbackprepare".equals(action)) {
            notifyPrepared();
            // A successful prepare zeroes all three failure counters, so retries and the give-up
            // limit start again for the next error.
            this.errorCount = 0;
            this.retryCount = 0;
            this.failCount = 0;
            if (isOnlineMode()) {
                if (this.currentItem != null) {
                    this.lyricManager.cancelled = false;
                    // A URL containing a fixed marker text gets no lyric, and failure is reported
                    // at once.
                    if (!CommonUtils.isBlank(this.currentUrl) && this.currentUrl.contains("手机铃音")) {
                        this.lyricManager.notifyFailed();
                    } else if (this.currentItem.getType() == MusicType.File) {
                        Log.i("message", "如果是本地歌曲,扫描本地歌词");
                        if (playerService != null && !CommonUtils.isBlank(this.currentItem.getSinger()) && !CommonUtils.isBlank(this.currentItem.getDetail().mTitle)) {
                            if (!this.lyricManager.loadLyric(this.currentItem.getSinger(), this.currentItem.getDetail().mTitle, AppSettings.getInstance().autoDownloadLrc) && AppSettings.getInstance().autoDownloadLrc) {
                                Log.i("message", "如果本地没有歌词,从网络获取");
                                LyricDownloader lyricDownloader = this.lyricManager;
                                String title = this.currentItem.getDetail().mTitle;
                                String singer = this.currentItem.getSinger();
                                lyricDownloader.lyricUrl = "";
                                lyricDownloader.title = lyricDownloader.lyricUrl;
                                lyricDownloader.artist = singer;
                                lyricDownloader.savePath = LyricDownloader.buildLyricPath(singer, title);
                                lyricDownloader.cancelLoading();
                                lyricDownloader.resetTimer();
                                lyricDownloader.requestCallback = new LyricRequestAdapter(lyricDownloader);
                                lyricDownloader.fetcher = new RequestController(lyricDownloader.requestCallback);
                                lyricDownloader.fetcher.execute(new SongLyricRequest(title, singer));
                            }
                        } else {
                            Log.i("message", "notifyGetLrcFail");
                            this.lyricManager.notifyFailed();
                        }
                    } else if (isNetworkType(this.currentItem.getType())) {
                        if (!this.lyricManager.loadLyric(this.currentItem.getSinger(), this.currentItem.getDetail().mTitle, AppSettings.getInstance().autoDownloadLrc) && AppSettings.getInstance().autoDownloadLrc) {
                            Log.i("message", "本地未搜索到,判断当前设置,是否自动搜索歌词");
                            this.lyricManager.saveLocal = true;
                            LyricDownloader lyricDownloader = this.lyricManager;
                            this.currentItem.getId();
                            lyricDownloader.fetchFromNetwork(this.currentItem.getSinger(), this.currentItem.getTitle(), this.currentItem.getDetail().mlyrcUrl);
                        }
                    } else {
                        this.lyricManager.notifyFailed();
                    }
                }
                refreshDisplay();
                // Local files load a cover by singer and title with no URL. Other types drop the
                // cover and, with automatic download on, load the albumPicUrl set by onResult.
                switch (this.currentItem.getType()) {
                    case File: {
                        MusicItem musicItem = this.currentItem;
                        onBitmapLoaded((Bitmap) null);
                        if (musicItem != null && musicItem.getSinger() != null && !musicItem.getSinger().equals("")) {
                            if (musicItem != null && !CommonUtils.isBlank(musicItem.getSinger()) && !CommonUtils.isBlank(musicItem.getDetail().mTitle)) {
                                String picCachePath = MusicDirectory.getInstance().getPicFilePath(musicItem.getSinger());
                                this.coverLoader.cachePath = picCachePath;
                                coverLoader.singerName = musicItem.getSinger();
                                coverLoader.songName = musicItem.getDetail().mTitle;
                                coverLoader.picUrl = "";
                                coverLoader.refreshCover(false);
                                break;
                            }
                            onBitmapLoaded((Bitmap) null);
                        }
                        break;
                    }
                    default:
                        if (this.resetCallback != null) {
                            this.resetCallback.onImageFailed();
                        }
                        if (AppSettings.getInstance().autoDownloadPic && albumPicUrl != null) {
                            releaseResources();
                            String picCachePath = MusicDirectory.getInstance().getPicFilePath(this.currentItem.getSinger());
                            this.coverLoader.cachePath = picCachePath;
                            coverLoader.picUrl = albumPicUrl;
                            coverLoader.singerName = "";
                            coverLoader.refreshCover(false);
                        }
                        break;
                }
            }
        } else if ("com.iflytek.woting.phone".equals(action)) {
            // During a call, READY pauses without the mark, UNINIT and PAUSED are left alone, and
            // any other state pauses and sets pausedByPhone. When the call ends, only marked
            // playback is resumed.
            this.phoneCalling = intent.getBooleanExtra("com.iflytek.woting.phone.tag", false);
            if (this.phoneCalling) {
                boolean isNeedPause;
                switch (getPlayState()) {
                    case READY:
                        isNeedPause = true;
                        break;
                    case UNINIT:
                    case PAUSED:
                        isNeedPause = false;
                        break;
                    default:
                        isNeedPause = false;
                        this.pausedByPhone = true;
                        break;
                }
                if (isNeedPause || this.pausedByPhone) {
                    pausePlayback();
                    isOnlineMode();
                }
            } else {
                if (this.pausedByPhone) {
                    resumeIfActive();
                    this.pausedByPhone = false;
                }
                this.phoneCalling = false;
            }
        }
    }

    /**
     * UNINIT without a service. PREPARE overrides the service state while a radio list is loading.
     */
    public final PlayState getPlayState() {
        if (this.playerService == null) {
            return PlayState.UNINIT;
        }
        return preparing ? PlayState.PREPARE : this.playerService.getState();
    }

    /**
     * Stall detection: when position, duration and buffer stay unchanged for more than 10 ticks
     * within the last 10 s of the track, it counts a failed attempt and treats the track as
     * finished. Example: duration 200000 with position stuck at 195000 for 11 ticks gives 5000 ≤
     * 10000, so it advances. A changed position resets the count, while the same position with a
     * different duration or buffer leaves it as is.
     */
    private void onProgressUpdate(int position, int duration) {
        restart:
        while (true) {
            int listenerCount = this.progressListeners.size();
            if (position != this.lastPosition) {
                this.lastPosition = position;
                this.lastDuration = duration;
                this.lastBuffer = this.bufferValue;
                stallCount = 0;
            } else if (position == this.lastPosition && duration == this.lastDuration && this.bufferValue == this.lastBuffer) {
                stallCount++;
            }

            // With duration and position both 0, the gap is 0, so a stream stuck before its
            // duration is known also counts once the count passes 10.
            if (stallCount > 10 && duration - position <= 10000) {
                countAttempt();
                if (hasNextItem()) {
                    if (playMode.getMode() == PlayMode.SingleCircleMode) {
                        seekTo(0);
                    } else {
                        clearLyric();
                        notifyItems();
                        stopProgressTicks();
                        playNext(true);
                    }
                } else if (playMode.getMode() == PlayMode.SingleCircleMode) {
                    seekTo(0);
                }
                return;
            }
            for (int index = 0; index < listenerCount; index++) {
                if (this.progressListeners.size() != listenerCount) {
                    // the listener list changed while notifying, start over
                    continue restart;
                }
                this.progressListeners.get(index).onSizeChanged(position, duration);
            }
            return;
        }
    }

    public final void playAgain() {
        restartPlay(false);
    }

    public final void setQuality(int quality) {
        this.quality = quality;
    }

    public final int getQuality() {
        return this.quality;
    }

    /**
     * Example: quality 3 gives "1,2,3". Quality 1 or lower gives "1".
     */
    public final String buildQualityString() {
        String qualityString = "1";

        for (int iqua = 2; iqua <= this.quality; iqua++) {
            qualityString = qualityString + "," + iqua;
        }

        return qualityString;
    }

    /**
     * READY replays the current item from scratch, and PLAYING is left alone. Otherwise
     * pendingResume is cleared, and with a service present and not preparing: a pending resume
     * replays currentUrl, a pending pause reopens currentUrl, and a plain pause resumes the
     * service. The last two also restart the ticks.
     */
    public final void resumeIfActive() {
        PlayState playState = getPlayState();
        if (PlayState.READY == playState) {
            playItem(this.currentItem);
        } else {
            if (PlayState.PLAYING != playState) {
                boolean wasPendingResume = this.pendingResume;
                this.pendingResume = false;
                if (!(this.playerService == null || this.preparing)) {
                    if (wasPendingResume) {
                        if (this.currentUrl != null) {
                            this.playerService.playUrl(this.currentUrl);
                        }
                    } else {
                        if (this.pendingPause) {
                            this.pendingPause = false;
                            this.playerService.playUrl(this.currentUrl);
                        } else {
                            this.playerService.resumePlayer();
                        }
                        startProgressTicks();
                    }
                }
            }
        }
    }

    /**
     * Pauses only outside online mode, so online playback keeps going.
     */
    public final void pauseIfNotRadio() {
        if (!isOnlineMode()) {
            pausePlayback();
        }
    }

    public final void stopIfPlaying() {
        if (!isOnlineMode() && currentItem != null) {
            currentItem.cancelPlay();
        }
        if (playerService != null) {
            playerService.stopPlayer();
        }
    }

    /**
     * Every state except READY, UNINIT and PAUSED counts as playing, PREPARE included.
     */
    public final boolean isPlaying() {
        switch (getPlayState()) {
            case READY:
            case UNINIT:
            case PAUSED:
                return false;
            default:
                return true;
        }
    }

    public final boolean isOnlineMode() {
        // Radio items count as online in any list, other items only in an online list. With no
        // current list it is false.
        return currentItem != null && currentList != null && (currentItem.getType() == MusicType.Radio || currentList.isOnlineList());
    }

    /**
     * Unlike getPlayState, it needs a bound service and ignores preparing.
     */
    public final PlayState getServiceState() {
        return this.playerService.getState();
    }

    /**
     * Stops the service, notifies completion and the notification listener, then forgets the
     * current list and item. The parked online list is kept.
     */
    public final void releaseAll() {
        this.playerService.stopPlayer();
        notifyItems();
        if (this.playbackCallback != null) {
            this.playbackCallback.onCancel();
        }
        this.currentList = null;
        this.currentItem = null;
    }
}
