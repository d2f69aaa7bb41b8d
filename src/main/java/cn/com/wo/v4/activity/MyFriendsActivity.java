/*
 * Shows the friends screen: a ViewPager with two tabs, a 30-day activity feed and a friend list.
 * onCreate shows a loading dialog and starts a background thread running FriendsRefreshLoop.
 * setupPages then dismisses the dialog and attaches both pages. The static getters expose the
 * pager, the tab bar and the handler to other classes. On destroy, the feed page's player listener
 * is removed. On resume, the feed's playing highlight is matched against the player's current
 * list.
 */
package cn.com.wo.v4.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.com.wo.activity.WoBaseActivity;
import cn.com.wo.v4.control.V4TopTwoTab;
import cn.com.wo.v4.player.PlayerController;

import com.iflytek.womusicclient.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FooterView;
import unnamed.MyFriendsHandler;
import unnamed.MyFriendsPageChangeListener;
import unnamed.FriendsRefreshLoop;
import unnamed.MyFriendsPageListener;
import unnamed.ViewPagerAdapter;
import unnamed.LoadingDialog2;
import unnamed.FriendDynamicPage;
import unnamed.MyPage;

/**
 * 我的好友Activity
 */
public class MyFriendsActivity extends WoBaseActivity {
    private LoadingDialog2 loadingDialog = null;
    private Handler handler = null;
    private ViewPager viewPager;
    private V4TopTwoTab topTab;
    private FriendDynamicPage dynamicPage = null;
    private MyPage friendListPage = null;
    private List<View> pageViews = new ArrayList<View>();
    private ViewPagerAdapter pagerAdapter;
    private Thread loadThread;
    private ViewPager.SimpleOnPageChangeListener pageChangeListener = new MyFriendsPageListener(this);

    public static ViewPager getViewPager(MyFriendsActivity activity) {
        return activity.viewPager;
    }

    public static V4TopTwoTab getTopTab(MyFriendsActivity activity) {
        return activity.topTab;
    }

    public static Handler getHandler(MyFriendsActivity activity) {
        return activity.handler;
    }

    /**
     * This must run after onCreate, because loadingDialog is created there and dereferenced here.
     * Pages are built only once, but the adapter is rebuilt on each call, with the feed page at
     * index 0 and the friend list at 1.
     */
    public final void setupPages() {
        loadingDialog.dismiss();

        pageViews.clear();
        if (dynamicPage == null) {
            dynamicPage = new FriendDynamicPage(this);
        }
        if (friendListPage == null) {
            friendListPage = new MyPage(MyFriendsActivity.this);
        }

        pageViews.add(dynamicPage.view);
        pageViews.add(friendListPage.view);
        pagerAdapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_my_friends);
        initTopBar();
        titleTextView.setText("我的好友");

        topTab = (V4TopTwoTab) findViewById(R.id.my_friends_topTab);
        viewPager = (ViewPager) findViewById(R.id.my_friends_viewpager);
        findViewById(R.id.base_view);

        topTab.setTabNames(new String[]{"30天动态", "好友列表"});
        topTab.setTabClickListener(new MyFriendsPageChangeListener(this));
        // The handler is created before the load thread starts, so getHandler already returns it
        // when the thread runs.
        handler = new MyFriendsHandler(this);
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(MyFriendsActivity.this);
            loadingDialog.setMessage(MyFriendsActivity.this.getString(R.string.tip));
        }
        loadingDialog.dialog.show();

        loadThread = new Thread(new FriendsRefreshLoop(this));
        loadThread.start();

    }

    @Override
    public void onDestroy() {
        // The feed page's state listener is removed from the player before destruction.
        if (this.dynamicPage != null) {
            FriendDynamicPage page = this.dynamicPage;
            PlayerController.getInstance(page.context).removeStateListener(page.playerListener);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.dynamicPage != null) {
            FriendDynamicPage page = this.dynamicPage;
            FooterView loadingController = page.statusView;
            // 当前播放的歌曲属于本页时刷新播放状态，否则清除播放状态
            if (page.context.getApplicationContext() != null && PlayerController.getInstance(page.context) != null
                    && PlayerController.getInstance(page.context).getCurrentItem() != null) {
                String tag = PlayerController.getInstance(page.context).getCurrentList().getTag();
                // A match needs a non-null list tag equal to a non-empty keyword. For example, tag
                // "x" with keyword "x" updates the playing row. Tag "" with keyword "" fails the
                // emptiness test, so it takes the clearing branch when an adapter exists.
                if (tag != null && tag.equals(page.keyword) && !page.keyword.equals("")) {
                    page.updatePlayingPosition();
                } else if (page.adapter != null) {
                    page.adapter.clearPlaying();
                }
            }
        }
    }


}
