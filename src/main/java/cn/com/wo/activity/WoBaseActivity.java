/*
 * Base activity for the app's screens. It removes the window title, sets pan-style soft input, and
 * forwards touch events to a GestureDetector with a swipe listener. initTopBar wires the shared
 * header and must run after setContentView, since the header views are looked up by id. onResume
 * skins the header views and registers a ShowTipReceiver, and onPause unregisters it. onDestroy
 * detaches the radio indicator from the PlayerController and clears drawable callbacks, and the
 * helper methods detach background drawables, optionally recycling bitmaps, for a view and its
 * touchable views.
 */
package cn.com.wo.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.wo.activity.music.ShowTipReceiver;
import cn.com.wo.v4.player.PlayerController;

import com.iflytek.womusicclient.R;

import java.util.ArrayList;

import unnamed.BaseSwipeGestureListener;
import unnamed.FinishOnClickListener;
import unnamed.OpenPlayerClickListener;
import unnamed.PlaybackStatusUpdater;
import unnamed.RadioPlayingIndicator;
import unnamed.SkinManager;

public class WoBaseActivity extends Activity {
	public LinearLayout backButtonLayout;// 头部返回按钮
	public View topHeadView;// 标题栏
	protected TextView titleTextView;// 标题栏名称
	private ImageView menuImageView;// 菜单按钮

	protected ImageView radioImageView;// 播放按钮（电台按钮）

	/**
	 * Created by initTopBar only when the layout has a top_radio view.
	 */
	private RadioPlayingIndicator topRadioHelper;

	private GestureDetector gestureDetector;

	/**
	 * Built at construction with this activity; onCreate hands it to the GestureDetector.
	 */
	private GestureDetector.OnGestureListener gestureListener = new BaseSwipeGestureListener(this);

	/** 需要回收资源的视图列表 */
	public View[] viewsToRecycle;

	/** The screen's root view, skinned by the screens that set it and released with them. */
	protected View rootView;

	/**
	 * When true, onResume posts a PlaybackStatusUpdater 60 ms later; setting it false skips that.
	 */
	public boolean showTipOnResume = true;

	public static RadioPlayingIndicator getTopRadioHelper(WoBaseActivity woBaseActivity) {
		return woBaseActivity.topRadioHelper;
	}

	public static void ignoreInt(int v) {
	}

	/**
	 * recycle background of given View
	 */
	private void recycleBackground(View theView, boolean recycleBitmap) {
		// With recycleBitmap true and a BitmapDrawable background, the bitmap itself is recycled
		// and can no longer be drawn; in every other case only the drawable's callback is cleared.
		if (theView == null)
			return;

		Drawable bkDrawable = theView.getBackground();

		if (recycleBitmap) {
			if (bkDrawable == null)
				return;
			if (bkDrawable instanceof BitmapDrawable) {
				BitmapDrawable bitmapDrawable = (BitmapDrawable) bkDrawable;
				if (bitmapDrawable == null)
					return;
				bitmapDrawable.setCallback(null);
				bitmapDrawable.getBitmap().recycle();
				return;
			}
		}
		clearDrawableCallback(bkDrawable);
	}

	private void clearViewBackground(View theView) {
		// Detaches the background drawable from the view as its callback and leaves the bitmap
		// intact.
		if (theView == null)
			return;

		Drawable bkDrawable = theView.getBackground();
		clearDrawableCallback(bkDrawable);
	}

	private static void clearBackgroundCallback(View theView) {
		if (theView == null)
			return;

		Drawable bkDrawable = theView.getBackground();
		if (bkDrawable == null)
			return;

		bkDrawable.setCallback(null);
	}

	private static void clearDrawableCallback(Drawable drawable) {
		if (drawable == null)
			return;

		drawable.setCallback(null);
	}

	/**
	 * 清理BG
	 */
	public static void clearBitmapBackground(View theView, boolean bRecycle) {
		// The background must be a BitmapDrawable or null; any other drawable type makes the cast
		// throw ClassCastException.
		if (theView == null)
			return;
		BitmapDrawable bitmapDrawable = (BitmapDrawable) theView.getBackground();
		if (bitmapDrawable == null)
			return;

		bitmapDrawable.setCallback(null);
		if (bRecycle)
			bitmapDrawable.getBitmap().recycle();
	}

	public final void recycleViewTree(View theView) {
		// Clears the background callbacks of the view's touchables and of the view itself; no
		// bitmap is recycled.
		if (theView == null)
			return;
		ArrayList<View> listTouchableView = theView.getTouchables();
		if ((listTouchableView != null) && !listTouchableView.isEmpty())
			for (View view : listTouchableView)
				clearViewBackground(view);
		clearViewBackground(theView);
	}

	public final void recycleViews(View[] views) {
		// Does the same walk as recycleViewTree for each non-null view in the array, passing false
		// so only callbacks are cleared; a null or empty array does nothing.
		if ((views == null) || (views.length == 0))
			return;

		for (View theView : views) {
			if (theView == null)
				continue;

			ArrayList<View> listTouchableView = theView.getTouchables();
			if ((listTouchableView != null) && !listTouchableView.isEmpty()) {
				for (View view : listTouchableView) {
					recycleBackground(view, false);
				}
			}
			recycleBackground(theView, false);
		}
	}

	/**
	 * 初始化标题栏
	 */
	public final void initTopBar() {
		// Each header view is optional: a missing id leaves its field null and skips the matching
		// listener.
		View topHead = findViewById(R.id.top_head);
		if (topHead != null) {
			topHead.setVisibility(View.VISIBLE);
		}
		backButtonLayout = (LinearLayout) findViewById(R.id.top_btn_back);
		titleTextView = (TextView) findViewById(R.id.head_common_tv);
		radioImageView = (ImageView) findViewById(R.id.top_radio);
		menuImageView = (ImageView) findViewById(R.id.top_btn_menu_iv);

		if (radioImageView != null) {
			// The indicator is tied to the top radio image, and tapping that image opens the
			// player.
			topRadioHelper = new RadioPlayingIndicator(WoBaseActivity.this, radioImageView);
			radioImageView.setOnClickListener(new OpenPlayerClickListener(this));
		}

		FinishOnClickListener finishOnListener = new FinishOnClickListener(this);
		if (backButtonLayout != null) {
			backButtonLayout.setOnClickListener(finishOnListener);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before any content is set, so subclasses call
		// setContentView only after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		gestureDetector = new GestureDetector(this, gestureListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaches the radio indicator from the app-wide PlayerController so it no longer receives
		// playback state updates.
		PlayerController.getInstance(this.getApplicationContext()).removeStateListener(topRadioHelper);
		if (topRadioHelper != null) {
			PlayerController.getInstance(this.getApplicationContext()).removeStateListener(topRadioHelper);
		}
		titleTextView = null;

		clearBackgroundCallback(backButtonLayout);
		clearBackgroundCallback(null);
		clearBackgroundCallback(null);
		clearBackgroundCallback(null);
		clearBackgroundCallback(null);
		clearBackgroundCallback(null);

		topHeadView = null;
		viewsToRecycle = null;
	}

	private ShowTipReceiver showTipReceiver;

	@Override
	protected void onPause() {
		super.onPause();
		// Unregisters the receiver that onResume registered, so each pause/resume cycle has one
		// registration and one unregistration.
		if (showTipReceiver != null) {
			unregisterReceiver(showTipReceiver);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 应用皮肤
		viewsToRecycle = new View[] { menuImageView, // 菜单
				null,
				null, null,
				backButtonLayout, // 返回
				null, null
		};
		// The array holds the menu and back views plus null slots; it is rebuilt on every resume,
		// skinned here, and handed to recycleViews by subclasses.
		SkinManager.getInstance(this).applySkinToAll(viewsToRecycle);

		if (showTipReceiver == null) {
			showTipReceiver = new ShowTipReceiver();
		}
		IntentFilter filter = new IntentFilter("cn.com.wo.activity.music.ShowTipReceiver");
		// The receiver object is created once and reused; it is registered for the ShowTipReceiver
		// action string on every resume.
		registerReceiver(showTipReceiver, filter);

		// delay 60ms
		if (showTipOnResume) {
			// The status update is posted 60 ms after resume on a Handler bound to the current
			// thread's looper.
			new Handler().postDelayed(new PlaybackStatusUpdater(this), 60);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch event goes to the gesture detector, and its result becomes the return value.
		return gestureDetector.onTouchEvent(event);
	}
}
