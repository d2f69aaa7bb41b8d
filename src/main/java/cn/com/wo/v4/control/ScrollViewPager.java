/*
 * A ViewPager whose finger paging can be switched off. While canScroll is false, it neither
 * intercepts touches from its pages nor handles them itself, so swipes do not page. setCurrentItem
 * still changes pages in code.
 */
package cn.com.wo.v4.control;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollViewPager extends ViewPager {
	/**
	 * Defaults to true, so the pager behaves normally until setCanScroll(false) is called.
	 */
	private boolean canScroll = true;

	public ScrollViewPager(Context context) {
		super(context);
	}

	public ScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean res = false;
		if (canScroll) {
			res = super.onInterceptTouchEvent(ev);
		}
		return res;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!canScroll) {
			return false;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

}
