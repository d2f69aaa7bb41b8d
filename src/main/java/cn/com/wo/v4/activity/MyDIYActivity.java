/*
 * Hosts a two-page pager of the user's DIY rings. Page 0 is the view labelled 审核中 and page 1 is
 * the view labelled 我的DIY. Swiping is turned off, so only the two tab buttons change pages, and a
 * top-bar image opens the recording screen. Both pages refresh their data on every resume. The DIY
 * page binds player callbacks when it is created and unbinds them on destroy.
 */
package cn.com.wo.v4.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.com.wo.activity.WoBaseActivity;
import cn.com.wo.v4.control.ScrollViewPager;
import cn.com.wo.v4.player.PlayerController;
import cn.com.wo.v45.recoder.MusicRecordActivity;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.MyDIYPageChangeListener;
import unnamed.ViewPagerAdapter;
import unnamed.MyDiyPageView;
import unnamed.MyAuditDiyView;

public class MyDIYActivity extends WoBaseActivity implements View.OnClickListener {
    private Context context;

    private ScrollViewPager viewPager;
    private Button downloadingTab;
    private Button downloadedTab;
    private ImageView recordButton;

    private MyDiyPageView downloadingPage;
    private MyAuditDiyView downloadedPage;

    private List<View> pageViews = new ArrayList<View>();
    private ViewPagerAdapter pagerAdapter = null;
    private ViewPager.SimpleOnPageChangeListener pageChangeListener = new MyDIYPageChangeListener(MyDIYActivity.this);

    /**
     * Both tabs are first reset to the normal colour and background, then one is highlighted. A
     * which of 0 highlights the left tab, the one that selects page 0; any other value highlights
     * the right tab, for page 1.
     */
    public static void updateTabs(MyDIYActivity activity, int which) {
        int tabColor = WoApplication.getInstance().getAppResources().getColor(R.color.v45_my_download_tab);
        activity.downloadingTab.setTextColor(tabColor);
        activity.downloadedTab.setTextColor(tabColor);

        activity.downloadedTab.setBackgroundResource(R.drawable.v45_download_tab_left);
        activity.downloadingTab.setBackgroundResource(R.drawable.v45_download_tab_right);

        int onColor = WoApplication.getInstance().getAppResources().getColor(R.color.white);
        if (which == 0) {
            activity.downloadedTab.setTextColor(onColor);
            activity.downloadedTab.setBackgroundResource(R.drawable.v45_download_tab_left_on);
        } else {
            activity.downloadingTab.setTextColor(onColor);
            activity.downloadingTab.setBackgroundResource(R.drawable.v45_download_tab_right_on);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = MyDIYActivity.this;

        setContentView(R.layout.v46_my_diy_layout);

        initTopBar();

        radioImageView.setVisibility(View.GONE);

        viewPager = (ScrollViewPager) findViewById(R.id.my_viewpager);
        // With scrolling disabled, the setCurrentItem calls in onClick are the only page changes.
        viewPager.setCanScroll(false);

        downloadedTab = (Button) findViewById(R.id.tab_downloaded);
        downloadingTab = (Button) findViewById(R.id.tab_downloading);
        downloadedTab.setText("审核中");
        downloadingTab.setText("我的DIY");

        recordButton = (ImageView) findViewById(R.id.top_ex);
        recordButton.setVisibility(View.VISIBLE);

        downloadingTab.setOnClickListener(this);
        downloadedTab.setOnClickListener(this);
        recordButton.setOnClickListener(this);

        // The order of adds sets the page indexes: the audit view at 0 and the DIY view at 1,
        // matching onClick and updateTabs.
        pageViews.clear();

        if (downloadedPage == null) {
            downloadedPage = new MyAuditDiyView(context);
        }
        if (downloadingPage == null) {
            downloadingPage = new MyDiyPageView(context);
            // This binding is paired with unbindPlayerCallbacks in onDestroy.
            downloadingPage.recordAdapter.bindPlayerCallbacks();
        }

        pageViews.add(downloadedPage.rootView);
        pageViews.add(downloadingPage.rootView);

        pagerAdapter = new ViewPagerAdapter(pageViews);
        // A limit of 1 keeps the other page in memory while one is shown, so switching tabs does
        // not rebuild it.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tab_downloaded:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tab_downloading:
                viewPager.setCurrentItem(1);
                break;
            case R.id.top_ex:
                startActivity(new Intent(context, MusicRecordActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (downloadingPage != null) {
            downloadingPage.recordAdapter.unbindPlayerCallbacks();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PlayerController.getInstance(MyDIYActivity.this).pauseIfNotRadio();
    }

    @Override
    protected void onResume() {
        // Both pages refresh before super.onResume, and this also happens on first start, right
        // after onCreate has built them.
        if (downloadedPage != null) {
            downloadedPage.refreshData();
        }
        if (downloadingPage != null) {
            downloadingPage.refreshData();
        }
        super.onResume();
    }
}
