/*
 * Shows the three guide images in a ViewFlipper that never turns pages on its own. onTouchEvent
 * passes every touch to a GestureDetector whose listener, a ViewFlipListener, is given this
 * activity. goToMain opens MainActivity41 with the launch extras passed on and closes the guide.
 */
package cn.com.wo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import cn.com.wo.v4.activity.MainActivity41;

import com.iflytek.womusicclient.R;

import unnamed.ViewFlipListener;

/**
 * FirstIndexActivity
 * 
 * 导航引导页
 */

public class FirstIndexActivity extends WoBaseActivity
{
	//手势监听
	private GestureDetector gestureDetector;
	//viewFilpper控件，用户切换View
	private ViewFlipper flipper;
	
	//图片资源
	private int[] guideImages = new int[] { R.drawable.index1, R.drawable.index2, R.drawable.index3 };

	/** intent传过来的数据 */
	private Bundle extras = null;
	
	public static ViewFlipper getFlipper(FirstIndexActivity activity)
	{
		return activity.flipper;
	}
	
	//进入主页
	public final void goToMain()
	{
		Intent intent = new Intent();
		// Extras are forwarded only if the guide was started with some.
		if (extras != null)
			intent.putExtras(extras);
		
		intent.setClass(this, MainActivity41.class);
		startActivity(intent);
		finish();
	}
	
	//触摸事件监听
	private GestureDetector.OnGestureListener gestureListener = new ViewFlipListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
				
		// 设置视图
		setContentView(R.layout.v3_first_index_layout);		
		
		extras = this.getIntent().getExtras();


		flipper = (ViewFlipper) findViewById(R.id.indext_flipper);

		// 手势监听
		gestureDetector = new GestureDetector(gestureListener);
		//增加视图
		for (int i = 0; i < guideImages.length; i++)
		{
			ImageView img = new ImageView(this);
			// Each entry in guideImages becomes one stretched, full-size ImageView, added in array
			// order.
			img.setImageResource(guideImages[i]);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			flipper.addView(img, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		}

		// 不要自动翻页
		flipper.setAutoStart(false);

	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// 释放引用资源
		try
		{
			// The cast holds because onCreate adds only ImageViews; any exception during cleanup
			// is swallowed so onDestroy still completes.
			int len = flipper.getChildCount();
			for (int i = 0; i < len; i++)
			{
				clearBitmapBackground((ImageView) flipper.getChildAt(i), true);
			}
			recycleViewTree(flipper);

		}
		catch (Exception e)
		{
		}
		System.gc();
	}
	//手势事件
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Every touch goes to the detector, and its result is returned as whether the event was
		// handled.
		return gestureDetector.onTouchEvent(event);
	}

}
