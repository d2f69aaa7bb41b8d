/*
 * Drives the "my page" screen of MainActivity41. The constructor binds every view from rootView,
 * routes all clicks to one MenuClickListener, registers with CountdownManager for ticks, and
 * finally calls refreshUserInfo. refreshUserInfo fills the name and login button and posts message
 * 1 to UiUpdateHandler. It also requests business counts through a RequestController, whose
 * BusinessCountCallback writes the counts back into this class's package-private fields, and it
 * starts a SongCountLoader thread. Local scans report back through onStatus and onResults, which
 * posts message 2. Countdown state is kept in AppSettings (autoPlayNext, playMode) and the
 * CountdownManager singleton, and onRefresh re-syncs the view from them.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.wo.control.TimerSwitchBtn;
import cn.com.wo.v4.activity.MainActivity41;
import cn.com.wo.v4.control.CircularImageView;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MyPageController implements SearchListener, CountdownListener, BooleanCallback {
    /**
     * Created near the end of the constructor, just before refreshUserInfo. sendUpdateMessage and
     * onResults both post to it, so it must exist before either runs.
     */
    Handler mHandler = null;
    Thread refreshThread = null;
    /**
     * ringCount, musicBoxCount, voteCount, voteSongBoardCount and audioUploadedCount are written
     * by BusinessCountCallback on a successful count request and then read when the handler
     * processes message 1.
     */
    int ringCount = 0;
    int musicBoxCount = 0;
    int audioCount = 0;
    int voteCount = 0;
    int voteSongBoardCount = 0;
    int audioUploadedCount = 0;
    ConfirmDialog vipDialog = null;
    private ConfirmDialog scanDialogTemp = null;
    /**
     * Built on the first onResults and reused for every later scan, so only its text changes
     * between scans.
     */
    private TipDialog scanDialog = null;
    LoadingDialog2 loadingDialog = null;
    LocalSearchManager searchManager = null;
    MediaScanThread scanThread = null;
    ArrayList<LocalSong> localSongs = null;
    LocalSearchCache localSongCache = null;
    /**
     * onResults first sets this to the size of the previous song list, then to the new total once
     * the dialog text is built.
     */
    int localSongCountBefore;
    int localSongCountTotalBefore;
    /**
     * Consumed by BusinessCountCallback, one per failed count request, before the failure is shown
     * to the user.
     */
    int retryCount = 3;
    public PhotoPickerDialog photoPickerDialog = null;
    /**
     * dataLoader and requestParams are created together on the first logged-in loadBusinessCount
     * and reused for every later request, including retries.
     */
    private RequestController dataLoader;
    private MyBusinessCountRequest requestParams;
    /**
     * Shared by every count request, so retries and refreshes report to the same callback.
     */
    private RequestCallback businessCallback = new BusinessCountCallback(this);
    private View.OnClickListener clickListener;
    CircularImageView headIcon;
    TextView nicknameText;
    private ImageView vipIcon;
    private TextView tipText;
    private TextView loginText;
    LinearLayout loginButton;
    LinearLayout openVipLayout;
    LinearLayout cbrtManagerLayout;
    LinearLayout divManagerLayout;
    LinearLayout songDownloadLayout;
    LinearLayout mvDownloadLayout;
    LinearLayout cbrtLayout;
    LinearLayout ringLayout;
    LinearLayout musicBoxLayout;
    LinearLayout favSongLayout;
    LinearLayout favSongListLayout;
    LinearLayout sysSettingLayout;
    LinearLayout scanLocalMusicLayout;
    private TextView cbrtTitleText;
    private TextView setCurrentRingText;
    TextView songDownloadCountText;
    TextView mvDownloadCountText;
    TextView cbrtCountText;
    TextView ringCountText;
    TextView musicBoxCountText;
    TextView favSongCountText;
    TextView favSongListCountText;
    TextView diyCountText;
    /**
     * Copy of AppSettings.autoPlayNext, re-read by showTimeLeft and onRefresh before they decide
     * what to show.
     */
    private boolean timerActive;
    private LinearLayout timeSelectLayout;
    ImageView time10Choice;
    TextView time10Text;
    ImageView time20Choice;
    TextView time20Text;
    ImageView time30Choice;
    TextView time30Text;
    ImageView time60Choice;
    TextView time60Text;
    ImageView time90Choice;
    TextView time90Text;
    private TextView timeLeftText;
    LinearLayout aboutLayout;
    TimerSwitchBtn timerSwitchButton;
    MainActivity41 activity;
    Context context;
    public View rootView;

    /**
     * The closing order matters. The handler is created before refreshUserInfo, because
     * refreshUserInfo posts message 1 through sendUpdateMessage.
     */
    public MyPageController(MainActivity41 activity, View rootView) {
        new ProductsCallback(this);
        this.clickListener = new MenuClickListener(this);
        this.activity = activity;
        this.context = activity;
        this.rootView = rootView;
        new SearchBarView(this.context, (LinearLayout) this.rootView.findViewById(R.id.my_search_view));
        this.headIcon = ((CircularImageView) this.rootView.findViewById(R.id.head_icon));
        this.nicknameText = ((TextView) this.rootView.findViewById(R.id.nickname));
        this.vipIcon = ((ImageView) this.rootView.findViewById(R.id.vip_iv));
        this.tipText = ((TextView) this.rootView.findViewById(R.id.tip));
        this.loginText = ((TextView) this.rootView.findViewById(R.id.login_text));
        this.loginButton = ((LinearLayout) this.rootView.findViewById(R.id.login_btn));
        this.openVipLayout = ((LinearLayout) this.rootView.findViewById(R.id.my_open_vip_layout));
        this.cbrtManagerLayout = ((LinearLayout) this.rootView.findViewById(R.id.my_cbrt_manager_layout));
        this.divManagerLayout = ((LinearLayout) this.rootView.findViewById(R.id.my_div_manager_layout));
        this.songDownloadLayout = ((LinearLayout) this.rootView.findViewById(R.id.my_song_download_layout));
        this.mvDownloadLayout = ((LinearLayout) this.rootView.findViewById(R.id.my_mv_download_layout));
        // The MV download row is shown only when UserSession.isMVShowAll() returns true.
        if (!UserSession.isMVShowAll()) {
            this.mvDownloadLayout.setVisibility(View.GONE);
        } else {
            this.mvDownloadLayout.setVisibility(View.VISIBLE);
        }
        this.cbrtLayout = ((LinearLayout) this.rootView.findViewById(R.id.my_cbrt_layout));
        this.ringLayout = ((LinearLayout) this.rootView.findViewById(R.id.my_ring_layout));
        this.musicBoxLayout = ((LinearLayout) this.rootView.findViewById(R.id.my_musicbox_layout));
        this.favSongLayout = ((LinearLayout) this.rootView.findViewById(R.id.my_fav_song_layout));
        this.favSongListLayout = ((LinearLayout) this.rootView.findViewById(R.id.my_fav_songlist_layout));
        this.sysSettingLayout = ((LinearLayout) this.rootView.findViewById(R.id.my_sys_setting_layout));
        this.scanLocalMusicLayout = ((LinearLayout) this.rootView.findViewById(R.id.my_scan_localmusic_layout));
        this.cbrtTitleText = ((TextView) this.rootView.findViewById(R.id.tv_mycbrt));
        this.setCurrentRingText = ((TextView) this.rootView.findViewById(R.id.tv_set_current_ring));
        // The DIY manager row's visibility follows network availability, here and again in each
        // onRefresh.
        JsResultHandler.setVisibleIfNetworkAvailable(this.divManagerLayout);
        // Only the non-Cucc titles are set here; Cucc users keep the layout's text until onRefresh
        // sets both variants explicitly.
        if (!UserSession.isCucc()) {
            this.cbrtTitleText.setText("我的彩铃库");
            this.setCurrentRingText.setText("设置当前彩铃");
        }
        this.songDownloadCountText = ((TextView) this.rootView.findViewById(R.id.my_song_download_count));
        this.mvDownloadCountText = ((TextView) this.rootView.findViewById(R.id.my_mv_download_count));
        this.cbrtCountText = ((TextView) this.rootView.findViewById(R.id.my_cbrt_count));
        this.ringCountText = ((TextView) this.rootView.findViewById(R.id.my_ring_count));
        this.musicBoxCountText = ((TextView) this.rootView.findViewById(R.id.my_musicbox_count));
        this.favSongCountText = ((TextView) this.rootView.findViewById(R.id.my_fav_song_count));
        this.favSongListCountText = ((TextView) this.rootView.findViewById(R.id.my_fav_songlist_count));
        this.diyCountText = ((TextView) this.rootView.findViewById(R.id.my_diy_count));
        this.rootView.findViewById(R.id.my_timeset_layout);
        this.timeSelectLayout = ((LinearLayout) this.rootView.findViewById(R.id.my_timeselect_layout));
        this.time10Choice = ((ImageView) this.rootView.findViewById(R.id.time_10_choice));
        this.time10Text = ((TextView) this.rootView.findViewById(R.id.time_10));
        this.time20Choice = ((ImageView) this.rootView.findViewById(R.id.time_20_choice));
        this.time20Text = ((TextView) this.rootView.findViewById(R.id.time_20));
        this.time30Choice = ((ImageView) this.rootView.findViewById(R.id.time_30_choice));
        this.time30Text = ((TextView) this.rootView.findViewById(R.id.time_30));
        this.time60Choice = ((ImageView) this.rootView.findViewById(R.id.time_60_choice));
        this.time60Text = ((TextView) this.rootView.findViewById(R.id.time_60));
        this.time90Choice = ((ImageView) this.rootView.findViewById(R.id.time_90_choice));
        this.time90Text = ((TextView) this.rootView.findViewById(R.id.time_90));
        this.timeLeftText = ((TextView) this.rootView.findViewById(R.id.time_left));
        this.aboutLayout = ((LinearLayout) this.rootView.findViewById(R.id.my_about_layout));
        this.timerSwitchButton = ((TimerSwitchBtn) this.rootView.findViewById(R.id.switch_btn));
        // After this, each countdown tick reaches onTick and updates the remaining-time label.
        CountdownManager.getInstance().addListener(this);
        this.headIcon.setOnClickListener(this.clickListener);
        this.nicknameText.setOnClickListener(this.clickListener);
        this.loginButton.setOnClickListener(this.clickListener);
        this.openVipLayout.setOnClickListener(this.clickListener);
        this.cbrtManagerLayout.setOnClickListener(this.clickListener);
        this.divManagerLayout.setOnClickListener(this.clickListener);
        this.songDownloadLayout.setOnClickListener(this.clickListener);
        this.mvDownloadLayout.setOnClickListener(this.clickListener);
        this.ringLayout.setOnClickListener(this.clickListener);
        this.cbrtLayout.setOnClickListener(this.clickListener);
        this.favSongLayout.setOnClickListener(this.clickListener);
        this.favSongListLayout.setOnClickListener(this.clickListener);
        this.musicBoxLayout.setOnClickListener(this.clickListener);
        this.sysSettingLayout.setOnClickListener(this.clickListener);
        this.scanLocalMusicLayout.setOnClickListener(this.clickListener);
        this.time10Choice.setOnClickListener(this.clickListener);
        this.time10Text.setOnClickListener(this.clickListener);
        this.time20Choice.setOnClickListener(this.clickListener);
        this.time20Text.setOnClickListener(this.clickListener);
        this.time30Choice.setOnClickListener(this.clickListener);
        this.time30Text.setOnClickListener(this.clickListener);
        this.time60Choice.setOnClickListener(this.clickListener);
        this.time60Text.setOnClickListener(this.clickListener);
        this.time90Choice.setOnClickListener(this.clickListener);
        this.time90Text.setOnClickListener(this.clickListener);
        this.aboutLayout.setOnClickListener(this.clickListener);
        this.timerSwitchButton.setOnClickListener(this.clickListener);
        // Switch toggles arrive at onChanged, while plain clicks on the switch still go to the
        // shared click listener.
        this.timerSwitchButton.setOnSwitchStateChangeListener(this);
        applyLayoutFlags();
        this.mHandler = new UiUpdateHandler(this);
        refreshUserInfo();
    }

    /**
     * Formats the remaining time as MM:SS when autoPlayNext is on, and otherwise hides the label.
     * For example, 754000 ms is 754 s, which is 12 minutes and 34 seconds and shows "12:34". A
     * value of 125000 ms shows "02:05".
     */
    private void showTimeLeft(long millis) {
        this.timerActive = AppSettings.getInstance().autoPlayNext;
        if (this.timerActive) {
            this.timeLeftText.setVisibility(View.VISIBLE);
            TextView label = this.timeLeftText;
            long totalSeconds = millis / 1000L;
            String text;
            // Zero, negative or sub-second values all show "00:00".
            if (totalSeconds <= 0L) {
                text = "00:00";
            } else {
                long minutes = totalSeconds / 60L;
                long seconds = totalSeconds % 60L;
                // Only single-digit minutes get a leading zero, so 100 minutes or more would print
                // three digits, such as "100:00".
                if (minutes <= 9L) {
                    text = "0" + minutes;
                } else {
                    text = "" + minutes;
                }
                if (seconds <= 9L) {
                    text = text + ":0" + seconds;
                } else {
                    text = text + ":" + seconds;
                }
            }
            label.setText(text);
        } else {
            this.timeLeftText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Chooses the login button's text, colour and background, plus the VIP badge. For a logged-in
     * Cucc user, VIP status decides between the grey "opened" look with the badge and the orange
     * call to action. For other logged-in users the badge is hidden and ring status decides
     * instead. Logged-out users get the orange login label.
     */
    private void updateLoginState(boolean loggedIn) {
        if (loggedIn) {
            if (UserSession.isCucc()) {
                if (UserSession.isVip()) {
                    this.loginText.setText("已开通");
                    this.loginText.setTextColor(this.context.getResources().getColor(R.color.v45_my_ordered));
                    this.loginButton.setBackgroundResource(R.drawable.v45_btn_gray);
                    this.vipIcon.setVisibility(View.VISIBLE);
                } else {
                    this.loginText.setText("开通会员");
                    this.loginText.setTextColor(this.context.getResources().getColor(R.color.v45_my_select));
                    this.loginButton.setBackgroundResource(R.drawable.v45_btn_ornge_selector);
                    this.vipIcon.setVisibility(View.GONE);
                }
            } else {
                this.vipIcon.setVisibility(View.GONE);
                if (UserSession.hasRing()) {
                    this.loginText.setText("已开通");
                    this.loginText.setTextColor(this.context.getResources().getColor(R.color.v45_my_ordered));
                    this.loginButton.setBackgroundResource(R.drawable.v45_btn_gray);
                } else {
                    this.loginText.setText("开通彩铃");
                    this.loginText.setTextColor(this.context.getResources().getColor(R.color.v45_my_select));
                    this.loginButton.setBackgroundResource(R.drawable.v45_btn_ornge_selector);
                }
            }
        } else {
            this.loginText.setText("登录");
            this.loginText.setTextColor(this.context.getResources().getColor(R.color.v45_my_select));
            this.vipIcon.setVisibility(View.GONE);
            this.loginButton.setBackgroundResource(R.drawable.v45_btn_ornge_selector);
        }
    }

    /**
     * Each of the four rows has its visibility set by CommonUtils from the login state. onRefresh
     * calls this again so a login or logout is reflected.
     */
    private void applyLayoutFlags() {
        CommonUtils.setVisibilityByLogin(this.musicBoxLayout);
        CommonUtils.setVisibilityByLogin(this.ringLayout);
        CommonUtils.setVisibilityByLogin(this.favSongLayout);
        CommonUtils.setVisibilityByLogin(this.favSongListLayout);
    }

    /**
     * Each call also posts message 1, reissues the count request when logged in, and starts a new
     * SongCountLoader thread. Repeated refreshes therefore start one thread per call.
     */
    public final void refreshUserInfo() {
        loadHeadIcon(this.headIcon, UserSession.isLoggedIn());
        if (UserSession.isLoggedIn()) {
            // A blank nickname falls back to the phone number (msisdn).
            if (CommonUtils.isBlank(UserSession.getCurrentUser().getNickname())) {
                this.nicknameText.setText(UserSession.getCurrentUser().getMsisdn());
            } else {
                this.nicknameText.setText(UserSession.getCurrentUser().getNickname());
            }
            updateLoginState(true);
            this.tipText.setVisibility(View.GONE);
        } else {
            this.nicknameText.setText("未登录");
            updateLoginState(false);
            this.tipText.setVisibility(View.VISIBLE);
        }
        sendUpdateMessage();
        loadBusinessCount();
        this.refreshThread = new Thread(new SongCountLoader(this));
        this.refreshThread.start();
    }

    @Override
    public final void onStatus(int status) {
        // Maps scan status codes to messages: -3 is a timeout, -4 means the SD card is shared, and
        // -1 and -2 mean it is unmounted. Any other code leaves messageId at -1 and shows no dialog.
        int messageId = -1;
        switch (status) {
            default:
                break;
            case -3:
                messageId = R.string.localsearchtimeout;
                break;
            case -4:
                messageId = R.string.sdcardshared;
                break;
            case -2:
            case -1:
                messageId = R.string.sdcardunmount;
                break;
        }
        if (messageId != -1) {
            TipDialog tipDialog = new TipDialog(this.context);
            tipDialog.setMainText(this.context.getString(messageId));
            tipDialog.setContentText(this.context.getString(R.string.tip));
            tipDialog.setCallback(new ScanDialogCallback(this));
            TipDialog.reset();
            tipDialog.show();
        }
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        showTimeLeft(millisUntilFinished);
    }

    /**
     * Logged-in users get their own avatar through the application's image loader, and everyone
     * else gets the application's menu icon bitmap.
     */
    public final void loadHeadIcon(ImageView imageView, boolean loggedIn) {
        if (loggedIn) {
            WoApplication.getInstance().getUserImage(this.context).display(UserSession.getCurrentUser().getIcon(), imageView);
        } else {
            imageView.setImageBitmap(WoApplication.getInstance().getMenuIcon());
        }
    }

    /**
     * A null class is ignored, so callers can pass an unresolved target without starting anything.
     */
    public final void startPage(Class<?> pageClass) {
        if (pageClass != null) {
            Intent intent = new Intent(this.context, pageClass);
            this.context.startActivity(intent);
        }
    }

    @Override
    public final void onResults(ArrayList<LocalSong> songs) {
        // Assumes loadingDialog was created before the scan completed.
        this.loadingDialog.dismiss();
        int total = 0;
        if (songs == null) {
            total = 0;
        } else {
            total = songs.size();
        }
        int previous = 0;
        if (this.localSongs == null) {
            previous = 0;
        } else {
            previous = this.localSongs.size();
        }
        this.localSongCountBefore = previous;
        int added = total - this.localSongCountBefore;
        if (added <= 0) {
            added = 0;
        }
        if (this.scanDialog == null) {
            this.scanDialog = new TipDialog(this.context);
            this.scanDialog.setContentText(this.context.getString(R.string.scan_localmusic));
            TipDialog.reset();
        }
        this.scanDialog.setAllContents(this.context.getString(R.string.v3_scan_dlg_finish, new Object[]{Integer.valueOf(added)}),
                this.context.getString(R.string.v3_scan_dlg_finish_total, new Object[]{Integer.valueOf(total)}),
                "请到“我的下载”中进行查看");
        this.localSongCountBefore = total;
        // Message 2 asks the UI handler to refresh after a scan, separately from the count refresh
        // done by message 1.
        Message message = new Message();
        message.what = 2;
        this.mHandler.sendMessage(message);
        this.scanDialog.show();
        // Records in the scan_time preferences that a scan has returned, written synchronously
        // with commit.
        this.context.getSharedPreferences("scan_time", Context.MODE_PRIVATE).edit().putBoolean("scan_back", true).commit();
        // The new list replaces the old one, so the next scan's "added" figure is measured against
        // this result.
        this.localSongs = songs;
        if (this.localSongCache != null) {
            this.localSongCache.save(this.context, songs);
        }
    }

    /**
     * The branch follows the button's own state, but autoPlayNext is stored from checked.
     * Turning the switch on always starts a 10-minute timer with playMode 1. Turning it off
     * cancels the timer with playMode 0.
     */
    @Override
    public final void onChanged(boolean checked) {
        if (!this.timerSwitchButton.getState()) {
            this.timeLeftText.setVisibility(View.INVISIBLE);
            this.timeSelectLayout.setVisibility(View.GONE);
            // startTimer(0) gives 0 ms, which is not positive, so it takes the cancel branch.
            startTimer(0);
            AppSettings.getInstance().playMode = 0;
        } else {
            this.timeLeftText.setVisibility(View.VISIBLE);
            this.timeSelectLayout.setVisibility(View.VISIBLE);
            startTimer(10);
            // Highlights the 10-minute option to match the timer just started.
            updateTimerChoice(10);
            AppSettings.getInstance().playMode = 1;
        }
        AppSettings.getInstance().autoPlayNext = checked;
    }

    /**
     * Counts finished (state 5) MV download tasks, leaving out listen-and-save copies (media type
     * 6). Absent or unparsable data yields
     * 0. If an exception occurs partway through the loop, 0 is returned, because i is set only
     * after the loop completes.
     */
    int getMvDownloadingCount() {
        SharedPreferences prefs = this.context.getSharedPreferences("com.iflytek.womusicclient.mv", Context.MODE_PRIVATE);
        int i = 0;
        try {
            List tasks = CommonUtils.parseDownloadItems(prefs.getString("mvDownloadTask", null));
            if (tasks != null) {
                int j = 0;
                Iterator iterator = tasks.iterator();
                while (iterator.hasNext()) {
                    DownloadTask2 task = (DownloadTask2) iterator.next();
                    if ((task.getMediaType() != 6) && (task.state == 5)) {
                        j++;
                    }
                }
                i = j;
            } else {
                i = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Resets all five options to the unselected colour and icon, then highlights the one matching
     * minutes. Any value other than 10, 20, 30, 60 or 90 leaves every option unselected.
     */
    void updateTimerChoice(int minutes) {
        this.time10Text.setTextColor(this.context.getResources().getColor(R.color.v45_my_timer));
        this.time20Text.setTextColor(this.context.getResources().getColor(R.color.v45_my_timer));
        this.time30Text.setTextColor(this.context.getResources().getColor(R.color.v45_my_timer));
        this.time60Text.setTextColor(this.context.getResources().getColor(R.color.v45_my_timer));
        this.time90Text.setTextColor(this.context.getResources().getColor(R.color.v45_my_timer));
        this.time10Choice.setImageResource(R.drawable.v45_my_choice_off);
        this.time20Choice.setImageResource(R.drawable.v45_my_choice_off);
        this.time30Choice.setImageResource(R.drawable.v45_my_choice_off);
        this.time60Choice.setImageResource(R.drawable.v45_my_choice_off);
        this.time90Choice.setImageResource(R.drawable.v45_my_choice_off);
        if (minutes == 10) {
            this.time10Text.setTextColor(this.context.getResources().getColor(R.color.v45_my_select));
            this.time10Choice.setImageResource(R.drawable.v45_my_choice_on);
        } else if (minutes == 20) {
            this.time20Text.setTextColor(this.context.getResources().getColor(R.color.v45_my_select));
            this.time20Choice.setImageResource(R.drawable.v45_my_choice_on);
        } else if (minutes == 30) {
            this.time30Text.setTextColor(this.context.getResources().getColor(R.color.v45_my_select));
            this.time30Choice.setImageResource(R.drawable.v45_my_choice_on);
        } else if (minutes == 60) {
            this.time60Text.setTextColor(this.context.getResources().getColor(R.color.v45_my_select));
            this.time60Choice.setImageResource(R.drawable.v45_my_choice_on);
        } else if (minutes == 90) {
            this.time90Text.setTextColor(this.context.getResources().getColor(R.color.v45_my_select));
            this.time90Choice.setImageResource(R.drawable.v45_my_choice_on);
        }
    }

    /**
     * Message 1 tells UiUpdateHandler to redraw the counts. BusinessCountCallback also calls this
     * after storing fresh values.
     */
    public final void sendUpdateMessage() {
        Message message = new Message();
        message.what = 1;
        this.mHandler.sendMessage(message);
    }

    /**
     * Converts minutes to milliseconds; for example, 10 gives 600000. A positive duration replaces
     * the manager's timer with a MainCountdownTimer ticking every 1000 ms and shows the starting
     * time right away. Zero or less only cancels.
     */
    public final void startTimer(int minutes) {
        long millis = minutes * 1000 * 60;
        if (millis > 0L) {
            CountdownManager manager = CountdownManager.getInstance();
            manager.remainingMillis = millis;
            // The running timer is cancelled before a new one is assigned, so a changed duration
            // does not leave the previous countdown attached to the manager.
            manager.cancel();
            manager.timer = new MainCountdownTimer(manager, millis, 1000L);
            manager.timer.start();
            showTimeLeft(CountdownManager.getInstance().remainingMillis);
        } else {
            CountdownManager.getInstance().cancel();
        }
    }

    /**
     * Does nothing when logged out. Otherwise it executes the cached request, so the request
     * parameters are fixed when the loader is first created.
     */
    public final void loadBusinessCount() {
        if (UserSession.isLoggedIn()) {
            if (this.dataLoader == null) {
                this.dataLoader = new RequestController(this.businessCallback);
                this.requestParams = new MyBusinessCountRequest("5,6,8,10,11");
            }
            this.dataLoader.execute(this.requestParams);
        }
    }

    public final void openOrderPackage() {
        this.activity.openPage(MenuItem2.OrderPackage);
    }

    /**
     * Shows the not-logged-in dialog, with its choices handled by an ActionHolder bound to this
     * controller.
     */
    protected final void showOptionsDialog() {
        NotLoginDialog dialog = new NotLoginDialog(this.context);
        dialog.setListener(new ActionHolder(this));
        dialog.show();
    }

    public final void hideRootView() {
        this.rootView.setVisibility(View.GONE);
    }

    /**
     * VIP users go straight to the order-package page. Others see a confirm dialog whose buttons
     * are handled by VipDialogCallback.
     */
    public final void onOpenVipClick() {
        if (UserSession.isVip()) {
            openOrderPackage();
            return;
        }
        // Kept in a field because VipDialogCallback dismisses it through the controller.
        this.vipDialog = new ConfirmDialog(this.context);
        this.vipDialog.setTitle(this.context.getResources().getString(R.string.tip));
        this.vipDialog.setMessageText("立刻开通会员，无限炫铃随心换，高清音乐随心听。");
        this.vipDialog.setNegativeText(this.context.getResources().getString(R.string.cancel));
        this.vipDialog.setPositiveText("立即开通");
        this.vipDialog.setListener(new VipDialogCallback(this));
        this.vipDialog.applyCancelBehavior();
        this.vipDialog.show();
    }

    /**
     * Re-applies login-based visibility and user info, then restores the timer switch and options
     * from AppSettings.
     */
    public final void onRefresh() {
        applyLayoutFlags();
        refreshUserInfo();
        this.timerActive = AppSettings.getInstance().autoPlayNext;
        this.timerSwitchButton.setState(this.timerActive);
        if (!this.timerActive) {
            this.timeLeftText.setVisibility(View.INVISIBLE);
            this.timeSelectLayout.setVisibility(View.GONE);
        } else {
            this.timeLeftText.setVisibility(View.VISIBLE);
            this.timeSelectLayout.setVisibility(View.VISIBLE);
            // playMode maps to the highlighted option: 1 to 10, 2 to 20, 3 to 30, 6 to 60 and 9 to
            // 90 minutes. Any other value leaves the options as they were.
            switch (AppSettings.getInstance().playMode) {
                case 1:
                    updateTimerChoice(10);
                    break;
                case 2:
                    updateTimerChoice(20);
                    break;
                case 3:
                    updateTimerChoice(30);
                    break;
                case 6:
                    updateTimerChoice(60);
                    break;
                case 9:
                    updateTimerChoice(90);
            }
            // Shows the manager's stored remaining time immediately, without waiting for the next
            // tick.
            showTimeLeft(CountdownManager.getInstance().remainingMillis);
        }
        // Both title variants are set here, so a change of network type between refreshes is
        // picked up.
        if (UserSession.isCucc()) {
            this.cbrtTitleText.setText("我的炫铃库");
            this.setCurrentRingText.setText("设置当前炫铃");
        } else {
            this.cbrtTitleText.setText("我的彩铃库");
            this.setCurrentRingText.setText("设置当前彩铃");
        }
        JsResultHandler.setVisibleIfNetworkAvailable(this.divManagerLayout);
    }
}
