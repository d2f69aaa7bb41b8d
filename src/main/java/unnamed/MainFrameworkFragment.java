/*
 * Runs the app's main screen: a header with a record button and a radio/player button, a content
 * area with one page per bottom tab, and a five-entry bottom menu. onClick sends taps on a tab's
 * container, icon or label to a selection routine. That routine restyles the menu, hides every
 * other page that exists, builds its own page on first use, shows it and stores the tab name in
 * currentTab. updateTitle, onResume and onActivityResult all read currentTab. As a PlayerListener
 * the fragment starts or stops the header radio animation from the playback state, and onResume
 * syncs it again. onCreate must run before createView, because it sets the host activity and
 * registers the receiver that destroyCommunityWeb unregisters.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.wo.activity.SettingUserNameActivity;
import cn.com.wo.v4.activity.MainActivity41;
import cn.com.wo.v4.activity.PlayerActivity;
import cn.com.wo.v4.fragment.MainFrameworkFragment41$LoginReceiver;
import cn.com.wo.v4.player.PlayerController;
import cn.com.wo.v45.recoder.MusicRecordActivity;

import com.iflytek.womusicclient.R;

/**
 * 主框架碎片：底部5个Tab切换 + 顶部功能按钮，管理首页、我的铃声、歌手等页面及播放状态动画
 */
@SuppressLint("ValidFragment")
public final class MainFrameworkFragment extends BaseFragment implements View.OnClickListener, PlayerListener {

    /**
     * Host activity, set in onCreate by casting getActivity(). It is null until then, so
     * createView and every tab routine depend on onCreate having run first.
     */
    private MainActivity41 activity;
    /**
     * Same object as activity, kept package-visible. PlayerController lookups here and
     * NaturalRingCallback2 both use it.
     */
    Context context;
    private View rootView = null;

    // 内容区域与当前Tab标识
    private FrameLayout contentHome = null;
    /**
     * Name of the tab on screen: "leku", "radio", "myring", "singer" or "activity". It starts
     * empty, which matches none of these, so the first selection of any tab runs in full.
     */
    private String currentTab = "";

    // 为 true 时允许切换到首页Tab
    private boolean autoSelectHome = true;
    /**
     * Set true in onCreate, onStart, onResume and createView, and false in onPause and onStop.
     * Other classes read it only through isFragmentVisible.
     */
    private boolean isVisible = true;

    // 底部Tab按钮
    private LinearLayout homeBtn;
    private LinearLayout cbrtBtn;
    private LinearLayout singerBtn;
    private LinearLayout bottomRadioBtn;
    private LinearLayout activitiesBtn;

    // 底部Tab图标
    private ImageView homeIv;
    private ImageView cbrtIv;
    private ImageView singerIv;
    private ImageView bottomRadioIv;
    private ImageView activitiesIv;

    // 底部Tab文字
    private TextView homeTv;
    private TextView cbrtTv;
    private TextView singerTv;
    private TextView bottomRadioTv;
    private TextView activitiesTv;

    // 顶部按钮
    private LinearLayout topRadioBtn;
    private ImageView topRadioIv;
    private LinearLayout musicRecordBtn;
    private TextView headTitleTv;
    /**
     * Drawable of the radio animation started last, kept so stopRadioAnimation can stop it. It is
     * null until the first start.
     */
    private AnimationDrawable radioAnimation;

    // Tab页面实例
    private MyPageController myRingPage;
    private SingerSortView singerPage;
    private TabController lekuTabPage;
    private CommunityView communityPage;
    private RadioPage radioPage;

    /**
     * 接收 otherlogin 与 defaltring_change 广播
     */
    private BroadcastReceiver loginReceiver;

    public MainFrameworkFragment() {
        new NaturalRingCallback2(this);
        // Built in the constructor so that onCreate registers, and destroyCommunityWeb
        // unregisters, the same instance.
        loginReceiver = new MainFrameworkFragment41$LoginReceiver(this);
    }

    /**
     * 根据播放状态更新顶部电台按钮动画
     */
    @Override
    public final void onStateChanged(PlayState state) {
        // PLAYING, OPENING, PREPARE and REQUEST_PLAY_URL count as active playback, the same four
        // states onResume tests, so keep both lists in step. Active playback animates only in
        // online mode: PLAYING in offline mode still shows the static icon.
        switch (state) {
            case PLAYING:
            case OPENING:
            case PREPARE:
            case REQUEST_PLAY_URL:
                if (PlayerController.getInstance(context).isOnlineMode()) {
                    setRadioAnimating(true);
                    break;
                }
                setRadioAnimating(false);
                break;
            default:
                setRadioAnimating(false);
                break;
        }
    }

    @Override
    public final void onProgress(int progress) {
    }

    @Override
    public final void onPrepared() {
        // When preparing finishes or playback completes, the header icon goes back to its static
        // drawable, whatever the mode.
        setRadioAnimating(false);
    }

    @Override
    public final void onCompletion() {
        setRadioAnimating(false);
    }

    @Override
    public final void onErrorOccurred() {
    }

    private void setRadioAnimating(boolean animating) {
        if (animating) {
            // The background is replaced with the animation resource and then read back. The cast
            // needs that resource to inflate to an AnimationDrawable, or a ClassCastException
            // follows. Each call starts a new drawable and overwrites radioAnimation.
            topRadioIv.setBackgroundResource(R.anim.radio_playing);
            radioAnimation = (AnimationDrawable) topRadioIv.getBackground();
            radioAnimation.start();
        } else {
            stopRadioAnimation();
        }
    }

    private void stopRadioAnimation() {
        // radioAnimation is null if no animation was ever started. The static icon is set in every
        // case, so calling this while idle only resets the icon.
        if (radioAnimation != null) {
            radioAnimation.stop();
        }
        topRadioIv.setBackgroundResource(R.drawable.v4_top_radio01);
    }

    /**
     * Looks up main_head on every call instead of caching it. The activities tab hides the header
     * and every other tab shows it.
     */
    private void setHeadVisible(boolean visible) {
        if (visible) {
            rootView.findViewById(R.id.main_head).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.main_head).setVisibility(View.GONE);
        }
    }

    /**
     * 创建并返回Fragment视图
     */
    @Override
    public final View createView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.v4_main_framework_fragment_41, null);
        isVisible = true;

        contentHome = (FrameLayout) rootView.findViewById(R.id.content_home);
        musicRecordBtn = (LinearLayout) rootView.findViewById(R.id.top_btn_menu);
        rootView.findViewById(R.id.top_btn_menu_iv);

        headTitleTv = (TextView) rootView.findViewById(R.id.head_common_tv);

        topRadioBtn = (LinearLayout) rootView.findViewById(R.id.top_btn_radio);
        topRadioIv = (ImageView) rootView.findViewById(R.id.top_radio);

        homeBtn = (LinearLayout) rootView.findViewById(R.id.bottom_btn_home);
        cbrtBtn = (LinearLayout) rootView.findViewById(R.id.bottom_btn_cbrt);
        singerBtn = (LinearLayout) rootView.findViewById(R.id.bottom_btn_singer);
        bottomRadioBtn = (LinearLayout) rootView.findViewById(R.id.bottom_btn_radio);
        activitiesBtn = (LinearLayout) rootView.findViewById(R.id.bottom_btn_activities);

        homeIv = (ImageView) rootView.findViewById(R.id.bottom_menu_home_iv);
        cbrtIv = (ImageView) rootView.findViewById(R.id.bottom_menu_cbrt_iv);
        singerIv = (ImageView) rootView.findViewById(R.id.bottom_menu_singer_iv);
        bottomRadioIv = (ImageView) rootView.findViewById(R.id.bottom_menu_radio_iv);
        activitiesIv = (ImageView) rootView.findViewById(R.id.bottom_menu_activities_iv);

        homeTv = (TextView) rootView.findViewById(R.id.bottom_menu_home_tv);
        cbrtTv = (TextView) rootView.findViewById(R.id.bottom_menu_cbrt_tv);
        singerTv = (TextView) rootView.findViewById(R.id.bottom_menu_singer_tv);
        bottomRadioTv = (TextView) rootView.findViewById(R.id.bottom_menu_radio_tv);
        activitiesTv = (TextView) rootView.findViewById(R.id.bottom_menu_activities_tv);

        // Each tab registers its container, icon and label with this listener, so a tap on any of
        // the three reaches the same branch in onClick.
        musicRecordBtn.setOnClickListener(this);
        topRadioBtn.setOnClickListener(this);
        homeBtn.setOnClickListener(this);
        cbrtBtn.setOnClickListener(this);
        singerBtn.setOnClickListener(this);
        bottomRadioBtn.setOnClickListener(this);
        activitiesBtn.setOnClickListener(this);

        homeIv.setOnClickListener(this);
        cbrtIv.setOnClickListener(this);
        singerIv.setOnClickListener(this);
        bottomRadioIv.setOnClickListener(this);
        activitiesIv.setOnClickListener(this);

        homeTv.setOnClickListener(this);
        cbrtTv.setOnClickListener(this);
        singerTv.setOnClickListener(this);
        bottomRadioTv.setOnClickListener(this);
        activitiesTv.setOnClickListener(this);

        // autoSelectHome starts true and is not changed in this class, so every createView shows
        // the home tab.
        if (autoSelectHome) {
            selectHomeTab();
        }

        // Built after the home tab is selected and kept across later createView calls, so the
        // activities branch of onClick usually finds it already built.
        if (communityPage == null) {
            communityPage = new CommunityView(activity, rootView.findViewById(R.id.v41_community_layout));
        }

        return rootView;
    }

    /**
     * 选择首页Tab
     */
    private void selectHomeTab() {
        // The restyling and the request and report with code 40011 come before the early return.
        // Tapping home while it is already shown still sends them.
        resetBottomMenu();
        homeIv.setBackgroundResource(R.drawable.v4_icon_channel_selected);
        homeTv.setTextColor(getResources().getColor(R.color.v4_bottom_menu_text_select_color));

        RequestDispatcher.getInstance().request(40011);
        ReportManager.getInstance().report(40011, 0, 2);

        setHeadVisible(true);

        // Already on this tab: only the styling and the calls above are repeated.
        if (currentTab.equals("leku")) {
            return;
        }

        // An existing home page checks whether the logged-in number has changed, and either
        // rebuilds or refreshes itself before it is shown again.
        if (lekuTabPage != null) {
            lekuTabPage.onAccountChanged();
        }

        // Pages are built on first selection, so any of them may still be null. Each one is hidden
        // only if it has been built.
        contentHome.setVisibility(View.GONE);
        if (myRingPage != null) {
            myRingPage.hideRootView();
        }
        if (singerPage != null) {
            singerPage.hide();
        }
        if (communityPage != null) {
            communityPage.hide();
        }
        if (radioPage != null) {
            radioPage.hide();
        }

        if (lekuTabPage == null) {
            lekuTabPage = new TabController(activity, rootView.findViewById(R.id.leku_page), this);
        }
        lekuTabPage.rootView.setVisibility(View.VISIBLE);
        currentTab = "leku";
        updateTitle();
    }

    /**
     * 选择电台Tab
     */
    private void selectRadioTab() {
        resetBottomMenu();
        bottomRadioIv.setBackgroundResource(R.drawable.v4_icon_radio_selected);
        bottomRadioTv.setTextColor(getResources().getColor(R.color.v4_bottom_menu_text_select_color));

        setHeadVisible(true);

        // Selecting radio again restyles the menu but skips refreshPlayState. That refresh runs
        // only on a real switch to this tab, and in onResume.
        if (currentTab.equals("radio")) {
            return;
        }

        contentHome.setVisibility(View.GONE);
        if (lekuTabPage != null) {
            lekuTabPage.hide();
        }
        if (myRingPage != null) {
            myRingPage.hideRootView();
        }
        if (singerPage != null) {
            singerPage.hide();
        }
        if (communityPage != null) {
            communityPage.hide();
        }

        if (radioPage == null) {
            radioPage = new RadioPage(activity, rootView.findViewById(R.id.v41_radio_layout));
        }
        currentTab = "radio";
        radioPage.rootView.setVisibility(View.VISIBLE);
        radioPage.refreshPlayState();
        updateTitle();
    }

    /**
     * 选择"我的铃声"Tab
     */
    public final void selectMyRingTab() {
        resetBottomMenu();
        cbrtIv.setBackgroundResource(R.drawable.v4_icon_ring_selected);
        cbrtTv.setTextColor(getResources().getColor(R.color.v4_bottom_menu_text_select_color));

        setHeadVisible(true);
        // Unlike the other tabs, this one hides the content area before the early return, so
        // selecting it again hides that area as well.
        contentHome.setVisibility(View.GONE);

        if (currentTab.equals("myring")) {
            return;
        }

        if (lekuTabPage != null) {
            lekuTabPage.hide();
        }
        if (communityPage != null) {
            communityPage.hide();
        }
        if (singerPage != null) {
            singerPage.hide();
        }
        if (radioPage != null) {
            radioPage.hide();
        }

        // The first selection builds the page. Later switches call onRefresh on the existing page
        // instead.
        if (myRingPage == null) {
            myRingPage = new MyPageController(activity, rootView.findViewById(R.id.my_ring));
        } else {
            myRingPage.onRefresh();
        }

        myRingPage.rootView.setVisibility(View.VISIBLE);
        currentTab = "myring";
        updateTitle();
    }

    /**
     * 重置底部菜单所有Tab的选中状态
     */
    private void resetBottomMenu() {
        // Clears every container background and gives each icon and label its unselected look.
        // Each select routine calls this first and then highlights only its own tab, which keeps
        // exactly one tab highlighted.
        homeBtn.setBackgroundResource(0);
        cbrtBtn.setBackgroundResource(0);
        singerBtn.setBackgroundResource(0);
        bottomRadioBtn.setBackgroundResource(0);
        activitiesBtn.setBackgroundResource(0);

        homeIv.setBackgroundResource(R.drawable.v4_icon_channel);
        cbrtIv.setBackgroundResource(R.drawable.v4_icon_ring);
        singerIv.setBackgroundResource(R.drawable.v4_icon_singer);
        bottomRadioIv.setBackgroundResource(R.drawable.v4_icon_radio);
        activitiesIv.setBackgroundResource(R.drawable.v4_icon_activity);

        homeTv.setTextColor(getResources().getColor(R.color.v4_bottom_menu_text_color));
        cbrtTv.setTextColor(getResources().getColor(R.color.v4_bottom_menu_text_color));
        singerTv.setTextColor(getResources().getColor(R.color.v4_bottom_menu_text_color));
        bottomRadioTv.setTextColor(getResources().getColor(R.color.v4_bottom_menu_text_color));
        activitiesTv.setTextColor(getResources().getColor(R.color.v4_bottom_menu_text_color));
    }

    /**
     * 初始化：记录宿主Activity并注册广播
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        isVisible = true;

        context = getActivity();
        activity = (MainActivity41) context;

        // Registers for the actions "otherlogin" and "defaltring_change" on the host activity.
        // Only destroyCommunityWeb undoes this registration.
        IntentFilter filter = new IntentFilter();
        filter.addAction("otherlogin");
        UserSession.getCurrentUser();
        filter.addAction("defaltring_change");
        activity.registerReceiver(loginReceiver, filter);
    }

    /**
     * 子activity返回结果处理
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode 50001 wins whatever the request code. A result with request 10011 and result
        // 50001 therefore opens the home tab, not radio.
        if (resultCode == 50001) {
            if (autoSelectHome) {
                selectHomeTab();
            }
        } else if (requestCode == 10011 && resultCode == 10010) {
            // 10011 is the request code onClick uses when it opens PlayerActivity. Result 10010
            // from that activity switches to the radio tab.
            selectRadioTab();
        } else if (currentTab.equals("myring") && myRingPage != null) {
            // Any other result goes to the my-ring page's photo picker, but only while that tab is
            // shown and the dialog exists. Otherwise the result is dropped.
            MyPageController ringPage = myRingPage;
            if (ringPage.photoPickerDialog != null) {
                ringPage.photoPickerDialog.handleActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 更新顶部标题栏文字
     */
    public final void updateTitle() {
        // Maps currentTab to header text, and "myring" reuses the string used for "my". A tab name
        // with no branch, such as "activity", leaves the previous text in place.
        if (currentTab.equals("my")) {
            headTitleTv.setText(activity.getString(R.string.v4_my));
        } else if (currentTab.equals("myring")) {
            headTitleTv.setText(activity.getString(R.string.v4_my));
        } else if (currentTab.equals("home")) {
            headTitleTv.setText(activity.getString(R.string.v4_channel));
        } else if (currentTab.equals("search")) {
            headTitleTv.setText(activity.getString(R.string.search));
        } else if (currentTab.equals("more")) {
            headTitleTv.setText(activity.getString(R.string.v4_more));
        } else if (currentTab.equals("cbrt")) {
            headTitleTv.setText(activity.getString(R.string.v4_myring));
        } else if (currentTab.equals("radio")) {
            headTitleTv.setText(activity.getString(R.string.radio));
        } else if (currentTab.equals("singer")) {
            headTitleTv.setText(activity.getString(R.string.v41_singer));
        } else if (currentTab.equals("leku")) {
            headTitleTv.setText("\u63a8\u8350");
        }
    }

    /**
     * 标记为不可见
     */
    @Override
    public final void onStop() {
        isVisible = false;
        super.onStop();
    }

    /**
     * 标记为可见
     */
    @Override
    public final void onStart() {
        isVisible = true;
        super.onStart();
    }

    /**
     * 清理社区页WebView资源并注销广播
     */
    public final void destroyCommunityWeb() {
        // The web view is cleaned up only if the community page was built. The receiver is
        // unregistered in both cases.
        if (this.communityPage != null) {
            CommunityView communityPage = this.communityPage;
            try {
                // A failure to delete the cookie database is ignored, so the WebView cleanup below
                // still runs.
                communityPage.context.deleteDatabase("webviewCookiesChromium.db");
            } catch (Exception e) {
            }
            communityPage.webView.clearFormData();
            communityPage.webView.clearView();
            communityPage.webView.clearDisappearingChildren();
            communityPage.webView.clearFocus();
            communityPage.webView.clearCache(true);
            communityPage.webView.clearMatches();
            communityPage.webView.clearSslPreferences();
            communityPage.webView.clearHistory();
            communityPage.webView.destroyDrawingCache();
            communityPage.webView.destroy();
            Log.i("message", "web=null");
        }
        // Pairs with the registration in onCreate. Calling this a second time makes Android throw
        // IllegalArgumentException for a receiver that is no longer registered.
        activity.unregisterReceiver(loginReceiver);
    }

    /**
     * 标记为可见，刷新当前Tab数据及电台动画
     */
    @Override
    public final void onResume() {
        isVisible = true;
        super.onResume();

        JsResultHandler.setVisibleIfNetworkAvailable(musicRecordBtn);

        // Only the page of the tab on screen is refreshed. Hidden pages refresh when their tab is
        // next selected.
        if (myRingPage != null && currentTab.equals("myring")) {
            myRingPage.onRefresh();
        }
        if (radioPage != null && currentTab.equals("radio")) {
            radioPage.refreshPlayState();
        }
        if (lekuTabPage != null && currentTab.equals("leku")) {
            lekuTabPage.onAccountChanged();
        }
        // Offline mode changes nothing here. onPause has already stopped the animation, so the
        // icon stays static until a state change arrives.
        if (PlayerController.getInstance(context).isOnlineMode()) {
            PlayState state = PlayerController.getInstance(context).getPlayState();
            if (state != PlayState.PLAYING && state != PlayState.OPENING && state != PlayState.PREPARE && state != PlayState.REQUEST_PLAY_URL) {
                setRadioAnimating(false);
            } else {
                setRadioAnimating(true);
            }
        }
    }

    /**
     * 标记为不可见并停止电台动画
     */
    @Override
    public final void onPause() {
        isVisible = false;
        super.onPause();
        // Stopped on pause. onResume or a later state change restarts it only while online
        // playback is active.
        stopRadioAnimation();
    }

    public final void openUserNameSetting() {
        Intent intent = new Intent(activity.getApplicationContext(), SettingUserNameActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 点击事件分发：处理底部Tab切换和顶部按钮
     */
    @Override
    public final void onClick(View v) {
        if (v == musicRecordBtn) {
            Intent recordIntent = new Intent(activity, MusicRecordActivity.class);
            activity.startActivity(recordIntent);
        } else if (v == homeBtn || v == homeIv || v == homeTv) {
            if (autoSelectHome) {
                selectHomeTab();
            }
        } else if (v == topRadioBtn) {
            // Opened for a result with request code 10011, which onActivityResult matches to
            // switch to the radio tab.
            Intent playerIntent = new Intent(activity, PlayerActivity.class);
            activity.startActivityForResult(playerIntent, 10011);
        } else if (v == cbrtBtn || v == cbrtIv || v == cbrtTv) {
            selectMyRingTab();
        } else if (v == singerBtn || v == singerIv || v == singerTv) {
            // The singer tab is selected inline with the same steps as the other select routines:
            // restyle the menu, show the header, return if already shown, hide the rest, build on
            // first use.
            resetBottomMenu();
            singerIv.setBackgroundResource(R.drawable.v4_icon_singer_selected);
            singerTv.setTextColor(getResources().getColor(R.color.v4_bottom_menu_text_select_color));

            setHeadVisible(true);

            if (currentTab.equals("singer")) {
                return;
            }

            contentHome.setVisibility(View.GONE);
            if (lekuTabPage != null) {
                lekuTabPage.hide();
            }
            if (myRingPage != null) {
                myRingPage.hideRootView();
            }
            if (radioPage != null) {
                radioPage.hide();
            }
            if (communityPage != null) {
                communityPage.hide();
            }

            if (singerPage == null) {
                singerPage = new SingerSortView(activity, rootView.findViewById(R.id.singer_sort));
            } else {
                FooterView footer = singerPage.loadingHelper;
            }

            singerPage.view.setVisibility(View.VISIBLE);
            currentTab = "singer";
            updateTitle();
        } else if (v == bottomRadioBtn || v == bottomRadioIv || v == bottomRadioTv) {
            selectRadioTab();
        } else if (v == activitiesBtn || v == activitiesIv || v == activitiesTv) {
            // The activities tab hides the header and never calls updateTitle, so the header title
            // text is not changed.
            resetBottomMenu();
            activitiesIv.setBackgroundResource(R.drawable.v4_icon_activity_selected);
            activitiesTv.setTextColor(getResources().getColor(R.color.v4_bottom_menu_text_select_color));

            setHeadVisible(false);

            if (currentTab.equals("activity")) {
                return;
            }

            contentHome.setVisibility(View.GONE);
            if (lekuTabPage != null) {
                lekuTabPage.hide();
            }
            if (myRingPage != null) {
                myRingPage.hideRootView();
            }
            if (radioPage != null) {
                radioPage.hide();
            }
            if (singerPage != null) {
                singerPage.hide();
            }

            // When the page already exists, its load state and the login state choose one of three
            // reloads. Each reload blanks the WebView, clears history and cache, sets
            // clearHistoryOnFinish and then loads the new address.
            if (communityPage == null) {
                communityPage = new CommunityView(activity, rootView.findViewById(R.id.v41_community_layout));
            } else {
                CommunityView communityPage = this.communityPage;
                // Not loaded but now logged in: load the login address built from the user's
                // number, and keep that number in homeUrl.
                if (communityPage.loadStatus == LoadState.UNLOAD_INIT && UserSession.isLoggedIn()) {
                    communityPage.webView.loadUrl("about:blank");
                    communityPage.webView.clearHistory();
                    communityPage.webView.clearCache(true);
                    communityPage.loadStatus = LoadState.LOAD_INIT;
                    communityPage.homeUrl = UserSession.getCurrentUser().getMsisdn();
                    String url = CommunityView.buildLoginUrl(communityPage.homeUrl);
                    communityPage.clearHistoryOnFinish = true;
                    communityPage.webView.loadUrl(url);
                } else if (communityPage.loadStatus == LoadState.LOAD_INIT && !UserSession.isLoggedIn()) {
                    // Loaded but now logged out: go back to loginUrl and mark the page as not
                    // loaded.
                    communityPage.webView.loadUrl("about:blank");
                    communityPage.webView.clearHistory();
                    communityPage.webView.clearCache(true);
                    communityPage.loadStatus = LoadState.UNLOAD_INIT;
                    communityPage.clearHistoryOnFinish = true;
                    communityPage.webView.loadUrl(communityPage.loginUrl);
                } else if (communityPage.loadStatus == LoadState.LOAD_INIT && UserSession.isLoggedIn()
                        && communityPage.homeUrl != null
                        && !communityPage.homeUrl.equals(UserSession.getCurrentUser().getMsisdn())) {
                    // Still logged in but under a different number than homeUrl, so the page is
                    // reloaded for the new user. Example: homeUrl holds A's number and the session
                    // now holds B's, so B's address is built and stored. If nothing changed, no
                    // case matches and the page stays as it was.
                    communityPage.webView.loadUrl("about:blank");
                    communityPage.webView.clearHistory();
                    communityPage.webView.clearCache(true);
                    communityPage.loadStatus = LoadState.LOAD_INIT;
                    communityPage.homeUrl = UserSession.getCurrentUser().getMsisdn();
                    String url = CommunityView.buildLoginUrl(communityPage.homeUrl);
                    communityPage.clearHistoryOnFinish = true;
                    communityPage.webView.loadUrl(url);
                }
            }

            communityPage.rootView.setVisibility(View.VISIBLE);
            currentTab = "activity";
        }
    }

    /**
     * 供外部获取当前Activity
     */
    public static MainActivity41 getActivityOf(MainFrameworkFragment fragment) {
        // These static accessors let other classes in the package read the fragment's private
        // state.
        return fragment.activity;
    }

    /**
     * 供外部判断Fragment是否可见
     */
    public static boolean isFragmentVisible(MainFrameworkFragment fragment) {
        return fragment.isVisible;
    }

    /**
     * 供外部获取我的铃声页面实例
     */
    public static MyPageController getMyRingPageOf(MainFrameworkFragment fragment) {
        return fragment.myRingPage;
    }

    /**
     * 供外部获取乐库标签页控制器实例
     */
    public static TabController getLekuTabPageOf(MainFrameworkFragment fragment) {
        return fragment.lekuTabPage;
    }

    public static void onHostPause() {
    }

    public static void onHostResume() {
    }
}
