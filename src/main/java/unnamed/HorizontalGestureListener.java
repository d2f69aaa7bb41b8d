/*
 * Turns touch gestures into HorizontalListView actions: a press stops scrolling, a fling hands its
 * horizontal velocity to flingScroll, a scroll adds to scrollOffset and requests layout, and a
 * confirmed tap finds the child under the finger and reports it to the click and selected
 * listeners.
 */
package unnamed;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import cn.com.wo.control.HorizontalListView;

public final class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener
{
	private HorizontalListView listView;

	public HorizontalGestureListener(HorizontalListView listView)
	{
		super();
		this.listView = listView;
	}

	@Override
	public final boolean onDown(MotionEvent motionevent)
	{
		// Returns whatever stopScrolling returns, and that result decides whether the detector
		// goes on to see the rest of the gesture.
		return listView.stopScrolling();
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		return listView.flingScroll(velocityX);
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		synchronized(listView)
		{
			// distanceX is the previous x minus the current x, so dragging left grows the offset;
			// the int cast truncates, turning 2.7 into 2.
			listView.scrollOffset += (int)distanceX;
		}
		listView.requestLayout();
		return true;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent motionevent)
	{
		Rect rect = new Rect();
		// Hit-tests children in order and stops at the first whose bounds contain the tap.
		for(int i = 0; i < listView.getChildCount(); i++)
		{
			View view = listView.getChildAt(i);
			int left = view.getLeft();
			int right = view.getRight();
			int top = view.getTop();
			int bottom = view.getBottom();
			rect.set(left, top, right, bottom);
			if(rect.contains((int)motionevent.getX(), (int)motionevent.getY()))
			{
				// The adapter position is the left view index plus one plus the child's index:
				// with a left index of -1, the first child, i = 0, is position 0. Both listeners
				// receive that same position and item id.
				if(HorizontalListView.getClickListener(listView) != null)
					HorizontalListView.getClickListener(listView).onItemClick(listView, view, HorizontalListView.getLeftViewIndex(listView) + 1 + i, listView.adapter.getItemId(HorizontalListView.getLeftViewIndex(listView) + 1 + i));
				if(HorizontalListView.getSelectedListener(listView) != null)
					HorizontalListView.getSelectedListener(listView).onItemSelected(listView, view, HorizontalListView.getLeftViewIndex(listView) + 1 + i, listView.adapter.getItemId(HorizontalListView.getLeftViewIndex(listView) + 1 + i));
				break;
			}
		}

		// Reports the tap as consumed even when no child was hit.
		return true;
	}
}
