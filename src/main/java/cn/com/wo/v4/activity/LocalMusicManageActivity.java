/*
 * Hosts two pages in a ViewPager, a downloaded-music page and a downloading list, which can be
 * switched only with two tab buttons because swiping is turned off. onCreate builds both pages,
 * attaches the adapter and a page-change listener, then chooses the first tab from the
 * "msg_download" intent extra by simulating a click on that tab, which moves the pager. The static
 * updateTabs restyles the buttons for a given page position. A static instance reference and a
 * static foreground flag give other classes the live activity and its resumed state. Player
 * callbacks are bound at the end of onCreate and unbound in onDestroy.
 */
package cn.com.wo.v4.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;
import android.view.View;
import android.widget.Button;

import cn.com.wo.activity.WoBaseActivity;
import cn.com.wo.v4.control.ScrollViewPager;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadListView;
import unnamed.LocalMusicManagePageListener;
import unnamed.LocalMusicPage;
import unnamed.ReportManager;
import unnamed.RequestDispatcher;
import unnamed.ViewPagerAdapter;

public class LocalMusicManageActivity extends WoBaseActivity implements View.OnClickListener{
	private Button tabDownloaded, tabDownloading;
    private ViewPagerAdapter pagerAdapter = null;
    private ScrollViewPager viewPager;
    private List<View> pageViews = new ArrayList<View>();
    /**
     * Created with the object, before onCreate runs; it receives page changes only once onCreate
     * attaches it to the pager.
     */
    private SimpleOnPageChangeListener pageChangeListener = new LocalMusicManagePageListener(this);
    /**
     * True between onResume and onPause. Because it is static, all instances share it, so if two
     * instances are alive the most recent pause or resume decides its value.
     */
    public static boolean isForeground = false;
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null before the first
     * onCreate and after the activity is destroyed.
     */
    private static LocalMusicManageActivity instance;
    /**
     * Both pages are created at most once per activity object: the null checks in onCreate keep an
     * existing page if onCreate runs again on the same object.
     */
    private DownloadListView downloadingFragment;
    private LocalMusicPage downloadedFragment;
    
    //获取实例
    public static LocalMusicManageActivity getInstance(){
    	return instance;
    }

    @Override
    public void onClick(View v) {
        // Compares by identity against the two tab buttons and ignores any other view. Index 0 is
        // the downloaded page and 1 the downloading page, the order in which onCreate adds them.
        if (v == tabDownloaded) {
        	viewPager.setCurrentItem(0);
        } else if (v == tabDownloading) {
        	viewPager.setCurrentItem(1);
        }   
    }
    
    //切换tab
    public static void updateTabs(LocalMusicManageActivity instance , int selectedPosition){
    	// First resets both buttons to the normal colour and unselected backgrounds, then
    	// highlights one of them. Position 0 selects the downloaded tab; every other value, 1 or
    	// even -1, selects the downloading tab. It reads the buttons of the instance it is given,
    	// so that instance must already have run onCreate.
    	int normalTextColor = WoApplication.getInstance().getAppResources().getColor(R.color.v45_my_download_tab);
    	instance.tabDownloaded.setTextColor(normalTextColor);
    	instance.tabDownloading.setTextColor(normalTextColor);
    	instance.tabDownloaded.setBackgroundResource(R.drawable.v45_download_tab_left);
    	instance.tabDownloading.setBackgroundResource(R.drawable.v45_download_tab_right);
    	int selectedTextColor = WoApplication.getInstance().getAppResources().getColor(R.color.white);
    	if(selectedPosition == 0){
    		instance.tabDownloaded.setTextColor(selectedTextColor);
    		instance.tabDownloaded.setBackgroundResource(R.drawable.v45_download_tab_left_on);
    	}else{
    		instance.tabDownloading.setTextColor(selectedTextColor);
    		instance.tabDownloading.setBackgroundResource(R.drawable.v45_download_tab_right_on);
    	}
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v4_localmusic_and_download_layout);
		// Published before the views are looked up, so a getInstance caller during the rest of
		// onCreate can get an activity whose button and pager fields are still null.
		instance = this;
		RequestDispatcher.getInstance().request(1220);
		ReportManager.getInstance().report(1220, 0, 2);
		initTopBar();
		radioImageView.setVisibility(View.VISIBLE);
		viewPager = (ScrollViewPager) findViewById(R.id.my_viewpager);
		viewPager.setCanScroll(false);//表示不允许切屏
		tabDownloaded = (Button) findViewById(R.id.tab_downloaded);
		tabDownloading = (Button) findViewById(R.id.tab_downloading);
		tabDownloaded.setOnClickListener(this);
		tabDownloading.setOnClickListener(this);
		// Cleared so the list holds exactly two pages in adapter order: downloaded first,
		// downloading second.
		pageViews.clear();
		if (downloadedFragment == null) {
			downloadedFragment = new LocalMusicPage(this);
		}
		downloadedFragment.setupSwipeMenu();

		if (downloadingFragment == null) {
			downloadingFragment = new DownloadListView(this, false);
		}
		pageViews.add(downloadedFragment.rootView);
		pageViews.add(downloadingFragment.getView());
		pagerAdapter = new ViewPagerAdapter(pageViews);
		// With two pages and a limit of 1, the page not on screen stays within the offscreen
		// limit, so both page views are kept.
		viewPager.setOffscreenPageLimit(1);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
		
		// Maps the extra to a page: "msg_download_complete" gives 0 and "msg_downloading" gives 1.
		// Null, empty or any other string leaves -1, which the next step turns into 0, the
		// downloaded page.
		String typeStr = getIntent().getStringExtra("msg_download");
		int type = -1;
		if ((typeStr == null) || (typeStr.equals(""))) {
			    
		}else if (typeStr.equals("msg_download_complete")) {
			type = 0;
		} else if (typeStr.equals("msg_downloading")) {
			type = 1;
		}
		
		type = type == -1 ? 0 : type;
		if (type == 0) {
			// performClick goes through onClick, so the first page is chosen by the same path as a
			// user tap.
			tabDownloaded.performClick();
		} else {
			tabDownloading.performClick();
		}
		
		// Paired with unbindPlayerCallbacks in onDestroy.
		if (downloadedFragment != null && downloadedFragment.adapter != null) 
			downloadedFragment.adapter.bindPlayerCallbacks();
	}

    @Override
	protected void onDestroy() {
		// Undoes the callback binding made at the end of onCreate, using the same null guards.
		if (downloadedFragment != null && downloadedFragment.adapter != null) 
			downloadedFragment.adapter.unbindPlayerCallbacks();
		// Cleared only if it still points to this object, so destroying an older instance does not
		// wipe a newer one whose onCreate has already run.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
    
    @Override
    protected void onPause() {
		super.onPause();
		isForeground = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		isForeground = true;
	}
	
	public static void noop() {
	}
}
