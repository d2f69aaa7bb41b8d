/*
 * Shows one subject's banner image and its song list. onCreate reads a SubjectBanner from the
 * launch Intent with CommonUtils.readSubjectBanner and takes the title and image from it. It also
 * binds a SongListAdapter to the ListView and sends a SubjectInfoRequest through a
 * RequestController whose callback is a SubjectDetailCallback bound to this activity. The static
 * getters expose the list, adapter, scroll view and footer to outside code, and reloadSubject
 * sends the same request again. onDestroy releases the adapter and drawables and nulls the fields.
 */
package cn.com.wo.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.com.wo.control.PageScrollView;
import cn.com.wo.http.result.SubjectBanner;
import cn.com.wo.v4.player.PlayerController;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import unnamed.ActivityStack;
import unnamed.CommonUtils;
import unnamed.FooterView;
import unnamed.SongListAdapter;
import unnamed.RequestCallback;
import unnamed.RequestController;
import unnamed.RequestDispatcher;
import unnamed.RequestParams;
import unnamed.ReportManager;
import unnamed.SubjectClickListener;
import unnamed.SubjectDetailCallback;
import unnamed.SubjectInfoRequest;
import unnamed.SubjectScrollListener;
import unnamed.ViewUtils;

public class SubjectDetailActivity extends WoBaseActivity implements View.OnClickListener {
	private ListView musicList;
	private SongListAdapter adapter;
	private PageScrollView scrollView;
	private ImageView subjectPic;
	private FooterView pageLoader = null;
	private SubjectBanner subjectBanner;
	
	private RequestController requestManager;
	private RequestParams request;
	private RequestCallback listener = new SubjectDetailCallback(this);
	
	/**
	 * Built on the first call only, so the subject id is read once and every reload executes the
	 * same request.
	 */
	private void loadSubjectDetail() {
		if (requestManager == null) {
			requestManager = new RequestController(listener);
			// Appending "" turns the subject id into the String the request takes.
			request = new SubjectInfoRequest(subjectBanner.getSubjectid() + "");
		}
		requestManager.execute(request);
	}

	public static ListView getMusicList(SubjectDetailActivity activity) {
		return activity.musicList;
	}

	public static FooterView getPageLoader(SubjectDetailActivity activity) {
		return activity.pageLoader;
	}

	public static PageScrollView getScrollView(SubjectDetailActivity activity) {
		return activity.scrollView;
	}

	public static void reloadSubject(SubjectDetailActivity activity) {
		activity.loadSubjectDetail();
		return;
	}

	public static SongListAdapter getAdapter(SubjectDetailActivity activity) {
		return activity.adapter;
	}

	public void onClick(View v) {
		// Only the back button layout is handled, and double taps are ignored.
		if (!ViewUtils.isDoubleClick()) {
			if (v == backButtonLayout) {
				finish();
			}
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v4_subject_detail_layout);
		ActivityStack.pushActivity(this);
		subjectBanner = CommonUtils.readSubjectBanner(getIntent());
		initTopBar();
		scrollView = ((PageScrollView) findViewById(R.id.square_scrollview));
		subjectPic = (ImageView) findViewById(R.id.subject_pic);
		// The application's banner bitmap is set as the background first; loadImage is then given
		// the subject's wapimgurl for the same view.
		subjectPic.setBackgroundDrawable(new BitmapDrawable(WoApplication.getInstance().getBanner()));
		musicList = ((ListView) findViewById(R.id.music_list));
		adapter = new SongListAdapter(this, musicList);
		// The adapter is tagged with the subject id, the subject name and the fixed type
		// "listsubject".
		adapter.setRadioInfo(subjectBanner.getSubjectid() + "", subjectBanner.getSubjectname(), "listsubject");
		adapter.setHeightListener(new SubjectScrollListener(this));
		musicList.setAdapter(adapter);
		pageLoader = new FooterView(this);
		PageScrollView pageScrollView = scrollView;
		pageLoader.setReloadClickListener(new SubjectClickListener(this));
		backButtonLayout.setOnClickListener(this);
		subjectPic.setFocusable(true);
		subjectPic.setFocusableInTouchMode(true);
		subjectPic.requestFocus();
		titleTextView.setText(subjectBanner.getSubjectname());
		CommonUtils.loadImage(WoApplication.getInstance().getDefaultImages(), subjectBanner.getWapimgurl(), subjectPic, 2);
		loadSubjectDetail();
		// The request string is the code 173, a space and the subject id, e.g. "173 42" for id 42.
		RequestDispatcher.getInstance().request(173 + " " + subjectBanner.getSubjectid());
		ReportManager.getInstance().report(173, 0, 2);
		return;
	}

	/**
	 * The adapter is released before its reference is nulled, and the footer's drawables are
	 * recycled before the footer is dropped. Nulling the listener and request afterwards means
	 * reloadSubject cannot run once the activity is destroyed.
	 */
	protected void onDestroy() {
		super.onDestroy();
		adapter.release();
		adapter = null;
		clearBitmapBackground(subjectPic, false);
		recycleViewTree(topHeadView);
		recycleViews(viewsToRecycle);
		pageLoader.recycleAllDrawables();
		pageLoader = null;
		recycleViewTree(getWindow().getDecorView().getRootView());
		musicList = null;
		subjectBanner = null;
		requestManager = null;
		request = null;
		listener = null;
		System.gc();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// Back finishes the activity and returns true; other keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onPause() {
		super.onPause();
		PlayerController.getInstance(this).pauseIfNotRadio();
		return;
	}

	@Override
	protected void onResume() {
		super.onResume();
		return;
	}
}
