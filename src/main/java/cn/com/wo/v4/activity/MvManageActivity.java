/*
 * Shows the user's MVs on two pages of a ScrollViewPager: page 0 holds the downloaded ones from
 * DownloadedMvPage, page 1 the ones downloading from DownloadListView. The two tabs change pages
 * through onClick. updateTabs highlights the tab for a given index and is static, so it can be
 * called with the activity from outside. The "msg_download" extra picks the starting tab.
 */
package cn.com.wo.v4.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import cn.com.wo.activity.WoBaseActivity;
import cn.com.wo.v4.control.ScrollViewPager;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadListView;
import unnamed.DownloadedMvPage;
import unnamed.MvManagePageChangeListener;
import unnamed.ReportManager;
import unnamed.RequestDispatcher;
import unnamed.ViewPagerAdapter;

/**
 * 我的MV页
 */
public class MvManageActivity extends WoBaseActivity implements View.OnClickListener {

	/**
	 * Resets both tabs to the off colour and background first, then lights index 0 as downloaded.
	 * Any other index lights downloading, so exactly one tab is on.
	 */
	public static void updateTabs(MvManageActivity activity, int index) {
		int tab_off = WoApplication.getInstance().getAppResources().getColor(R.color.v45_my_download_tab);
		activity.downloadedTab.setTextColor(tab_off);
		activity.downloadingTab.setTextColor(tab_off);
		activity.downloadedTab.setBackgroundResource(R.drawable.v45_download_tab_left);
		activity.downloadingTab.setBackgroundResource(R.drawable.v45_download_tab_right);
		int tab_on = WoApplication.getInstance().getAppResources().getColor(R.color.white);
		if(index == 0) {
			activity.downloadedTab.setTextColor(tab_on);
			activity.downloadedTab.setBackgroundResource(R.drawable.v45_download_tab_left_on);
		}else{
			activity.downloadingTab.setTextColor(tab_on);
			activity.downloadingTab.setBackgroundResource(R.drawable.v45_download_tab_right_on);
		}
	}

	/**
	 * Swiping is turned off in onCreate, so the tab clicks move the pages through setCurrentItem.
	 */
	private ScrollViewPager viewPager;
	private List<View> pageViews = new ArrayList<View>();
	private DownloadedMvPage downloadedController;
	private DownloadListView downloadingController;
	private ViewPagerAdapter pagerAdapter = null;
	private Button downloadedTab;
	private Button downloadingTab;

	private ViewPager.SimpleOnPageChangeListener pageChangeListener = new MvManagePageChangeListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.v4_localmusic_and_download_layout);

        RequestDispatcher.getInstance().request(1220);
        ReportManager.getInstance().report(1220, 0, 2);

		initTopBar();
		radioImageView.setVisibility(View.VISIBLE);
		viewPager = (ScrollViewPager) findViewById(R.id.my_viewpager);
		viewPager.setCanScroll(false);
		downloadedTab = (Button) findViewById(R.id.tab_downloaded);
		downloadingTab = (Button) findViewById(R.id.tab_downloading);
		findViewById(R.id.contentLayout);
		downloadedTab.setOnClickListener(this);
		downloadingTab.setOnClickListener(this);
		
		// Cleared before adding, so the list holds exactly two views in tab order: downloaded at
		// 0, downloading at 1.
		pageViews.clear();
		if (downloadedController == null) {
			downloadedController = new DownloadedMvPage(this);
		}

		if(downloadingController == null) {
			downloadingController = new DownloadListView(this, true);
		}

		pageViews.add(downloadedController.getRootView());
		pageViews.add(downloadingController.getView());
		
		pagerAdapter = new ViewPagerAdapter(pageViews);

		// With only two pages, a limit of 1 keeps the page not shown alive.
		viewPager.setOffscreenPageLimit(1);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
		
		Intent intent = getIntent();
		String extra = intent.getStringExtra("msg_download");

		// "msg_download_complete" maps to 0 and "msg_downloading" to 1. A missing, empty or other
		// extra gives -1, which becomes 0 just below.
		int selected = -1;
		if (extra != null && !extra.equals("")) {
			if (extra.equals("msg_download_complete")) {
				selected = 0;
			} else if (extra.equals("msg_downloading")){
				selected = 1;
			}else {
				selected = -1;
			}
		}else{ 
			selected = -1;
		}

		if(selected == -1){
			selected = 0;
		}
		// performClick goes through onClick, so the pager moves and the downloaded list reloads
		// just as on a real tap.
		if(selected == 0){
			downloadedTab.performClick();
		}else{
			downloadingTab.performClick();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (downloadedController != null){
			// Reloads the downloaded tasks and sets up the swipe menu again on each return to the
			// screen.
			downloadedController.reloadTasks();
			downloadedController.setupSwipeMenu();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == downloadedTab) {
			viewPager.setCurrentItem(0);
			// Only the downloaded tab reloads its list on click; the downloading tab just changes
			// page.
			downloadedController.reloadTasks();
		}else if (v == downloadingTab) {
			viewPager.setCurrentItem(1);
		}
	}

	
}
