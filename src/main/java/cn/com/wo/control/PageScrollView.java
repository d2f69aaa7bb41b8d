/*
 * Extends ScrollView with two callbacks driven from onScrollChanged. One receives the new vertical
 * scroll whenever it differs from the last reported value. The other runs when the bottom of the
 * first child comes into view, and is suppressed for 800 ms after each call. The bottom check
 * needs setOnScrollListener to have captured the child, so that must be called after the content
 * is attached.
 */
package cn.com.wo.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import unnamed.ActionCallback2;
import unnamed.IndexCallback;

public class PageScrollView extends ScrollView
{
	private ActionCallback2 scrollEndListener;
	private long lastScrollTime = 0;
	private IndexCallback scrollingListener;
	private int lastScrollY = 0;
	private View contentView;

	public PageScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public PageScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public PageScrollView(Context context)
	{
		super(context);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		super.onScrollChanged(l, t, oldl, oldt);

		if (scrollingListener != null)
		{
			int nowY = getScrollY();
			if (lastScrollY != nowY)
			{
				lastScrollY = nowY;
				scrollingListener.onIndex(lastScrollY);
			}
		}

		// The bottom counts as reached when the content height is at most the scroll plus the
		// visible height; e.g. content 2000, height 800 and scrollY 1200.
		if (contentView != null && contentView.getMeasuredHeight() <= getScrollY() + getHeight())
		{
			long now = System.currentTimeMillis();
			boolean scrollOften = false;
			// Calls within 800 ms of the last firing are dropped without updating lastScrollTime,
			// so continuous scrolling at the bottom fires about every 800 ms.
			if (0 < now - lastScrollTime && now - lastScrollTime < 800)
				scrollOften = true;
			else
				lastScrollTime = now;

			if (!scrollOften && scrollEndListener != null)
			{
				scrollEndListener.run();
			}
		}
	}

	public void setCanScroll(boolean canScroll)
	{
	}

	/**
	 * @param footHeight
	 */
	public void setFootHeight(int footHeight)
	{
	}

	/**
	 * 当scrollview 滚动到一定位置调用callback
	 * 
	 * @param scrollEndListener
	 */
	public void setOnScrollListener(ActionCallback2 scrollEndListener)
	{
		this.scrollEndListener = scrollEndListener;
		// Only the first non-null child is kept. If there is no child yet, getChildAt gives null
		// and bottom detection stays off until this is called again.
		if (contentView == null)
		{
			contentView = getChildAt(0);
		}
	}

	public IndexCallback getOnScrollingListener()
	{
		return scrollingListener;
	}

	/**
	 * scroll后，回传滚动值
	 * 
	 * @param scrollingListener
	 */
	public void setOnScrollingListener(IndexCallback scrollingListener)
	{
		this.scrollingListener = scrollingListener;
	}
}
