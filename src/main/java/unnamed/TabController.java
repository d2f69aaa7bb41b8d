/*
 * Builds the home tab's pager of three pages: a recommend page, a chart-type page and a song menu
 * page, with clickable labels above them. Label taps go through TabClickListener and swipes
 * through TabPageChangeListener. Both end in updateTabColors, and label taps also move the pager
 * through selectTab. UserSession.isCucc() decides whether the middle page is a CategoryListView or
 * a RankListView. MainFrameworkFragment calls onAccountChanged when it switches to this tab: a
 * changed user number rebuilds all pages, otherwise only the recommend page's radio list is
 * refreshed.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐页控制器，管理一个 ViewPager 和三个标签页（推荐、排行/榜单、歌单）
 */
public final class TabController {

    // 页面宿主视图
    View rootView;

    // 三个标签文字
    TextView recommendTv;
    TextView boardTv;
    TextView songMenuTv;

    // 内容区
    private ViewPager viewPager;
    private ViewPagerAdapter pageAdapter;
    private List<View> pageViews = new ArrayList<View>();

    // 子页面
    RecommendPage recommendPage;
    CategoryListView chartPage;
    SongMenuPage songMenuPage;
    /**
     * Each setupPages call creates only one of chartPage and rankPage, chosen by
     * UserSession.isCucc(). The other stays null or keeps an instance from an earlier call.
     */
    RankListView rankPage;

    private Context context;
    /**
     * Survives rebuilds, so setupPages reopens the tab that was selected before an account change.
     */
    private int selectedIndex = 0;

    private View.OnClickListener tabClickListener = new TabClickListener(this);

    // 当前用户 msisdn 缓存，用于检测账号切换
    private String cachedMsisdn = "";

    public TabController(Context ctx, View root, MainFrameworkFragment fragment) {
        context = ctx;
        rootView = root;

        // When no one is logged in the cache stays empty. A later login then gives
        // onAccountChanged a new number, and it rebuilds the pages.
        if (UserSession.isLoggedIn()) {
            cachedMsisdn = UserSession.getCurrentUser().getMsisdn();
        }

        viewPager = (ViewPager) rootView.findViewById(R.id.viewpagers);
        recommendTv = (TextView) rootView.findViewById(R.id.retui_tv);
        boardTv = (TextView) rootView.findViewById(R.id.board_tv);
        songMenuTv = (TextView) rootView.findViewById(R.id.song_menu_tv);

        recommendTv.setOnClickListener(tabClickListener);
        boardTv.setOnClickListener(tabClickListener);
        songMenuTv.setOnClickListener(tabClickListener);

        setupPages();
    }

    /**
     * 初始化三个子页面并挂载到 ViewPager
     */
    private void setupPages() {
        // Cleared first so that a rebuild replaces the three views instead of adding them after
        // the old ones.
        pageViews.clear();

        recommendPage = new RecommendPage(context);
        pageViews.add(recommendPage.rootView);

        if (!UserSession.isCucc()) {
            chartPage = new CategoryListView(context);
            pageViews.add(chartPage.view);
        } else {
            rankPage = new RankListView(context);
            pageViews.add(rankPage.view);
        }

        songMenuPage = new SongMenuPage(context);
        pageViews.add(songMenuPage.rootView);

        pageAdapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(pageAdapter);
        // With three pages, a limit of 3 keeps all of them attached, so the pager does not destroy
        // the page farthest away.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));

        selectTab(selectedIndex);
    }

    public final void hide() {
        rootView.setVisibility(View.GONE);
    }

    /**
     * 切换标签页
     */
    void selectTab(int index) {
        selectedIndex = index;
        updateTabColors(index);
        // Moving to a different item also fires onPageSelected, which sets the same colors again.
        viewPager.setCurrentItem(index, true);
    }

    /**
     * 账号变化时重建页面，否则刷新推荐页列表
     */
    public final void onAccountChanged() {
        String newMsisdn = UserSession.getCurrentUser().getMsisdn();

        // Example: the cache holds "" and a user has just logged in. The numbers differ, so the
        // pages are rebuilt and the new number is cached.
        if (!cachedMsisdn.equals(newMsisdn)) {
            setupPages();
            cachedMsisdn = newMsisdn;
        } else if (recommendPage.radioAdapter != null) {
            recommendPage.radioAdapter.notifyDataSetChanged();
            recommendPage.radioAdapter.refreshPlayState();
        }
    }

    /**
     * Resets all three labels to black and then highlights one. An index outside 0 to 2 leaves all
     * three black.
     */
    void updateTabColors(int index) {
        selectedIndex = index;
        recommendTv.setTextColor(context.getResources().getColor(R.color.black));
        boardTv.setTextColor(context.getResources().getColor(R.color.black));
        songMenuTv.setTextColor(context.getResources().getColor(R.color.black));

        if (index == 0) {
            recommendTv.setTextColor(context.getResources().getColor(R.color.v45_leku_tabselected));
        } else if (index == 1) {
            boardTv.setTextColor(context.getResources().getColor(R.color.v45_leku_tabselected));
        } else if (index == 2) {
            songMenuTv.setTextColor(context.getResources().getColor(R.color.v45_leku_tabselected));
        }
    }
}
