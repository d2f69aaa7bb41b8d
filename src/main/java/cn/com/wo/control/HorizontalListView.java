/*
 * Shows adapter items side by side in a horizontally scrolling row, creating only the views that
 * fit and laying them out in onLayout. All touches go to a GestureDetector. Static helpers expose
 * private listeners, the left index, the data-changed flag and reset to other classes.
 * scrollOffset changes directly or through the Scroller (fling, animateScrollTo, setSelection).
 * Each onLayout clamps the offset, queues children that left the viewport for reuse, fills gaps on
 * both sides from the adapter and positions the children. While the Scroller is still running,
 * onLayout posts a LayoutRequestRunnable.
 */
package cn.com.wo.control;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

import unnamed.HorizontalDataObserver;
import unnamed.LayoutRequestRunnable;
import unnamed.HorizontalGestureListener;

public class HorizontalListView extends AdapterView<ListAdapter> {

	/**
	 * Current horizontal scroll position in px, public so other classes can move it; onLayout
	 * clamps it to 0..maxScrollOffset.
	 */
	public int scrollOffset;
	/**
	 * Offset at the end of the previous onLayout; its difference from scrollOffset is how far the
	 * children shift in the next pass.
	 */
	private int lastScrollOffset;
	/**
	 * Stays unbounded until the last adapter item is laid out, which sets the real limit.
	 */
	private int maxScrollOffset = Integer.MAX_VALUE;
	/**
	 * Left x of the first attached child in view coordinates, zero or negative once scrolled.
	 */
	private int displayOffset = 0;

	/**
	 * Adapter position just left of the first attached child; -1 when item 0 is attached.
	 */
	private int leftViewIndex = -1;
	/**
	 * Adapter position just right of the last attached child, i.e. the next item to add on the
	 * right.
	 */
	private int rightViewIndex = 0;

	/**
	 * Views removed from either side wait here and are passed to adapter.getView as convertView;
	 * poll returns null when the queue is empty.
	 */
	private Queue<View> recycler = new LinkedList<View>();
	public ListAdapter adapter;
	private Scroller scroller;
	private GestureDetector gestureDetector;

	private boolean dataChanged = false;
	/**
	 * Private and never changed in this class, so a data change always rebuilds from offset 0.
	 */
	private boolean restoreScroll = true;

	private DataSetObserver dataObserver = new HorizontalDataObserver(this);

	private OnItemSelectedListener itemSelectedListener;
	private OnItemClickListener itemClickListener;

	private GestureDetector.OnGestureListener gestureListener = new HorizontalGestureListener(
			this);

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initState();
	}

	/**
	 * initialize the field
	 */
	private synchronized void initState() {
		// Also replaces the Scroller and GestureDetector, so any running fling is dropped.
		leftViewIndex = -1;
		rightViewIndex = 0;
		displayOffset = 0;
		lastScrollOffset = 0;
		scrollOffset = 0;
		maxScrollOffset = Integer.MAX_VALUE;
		scroller = new Scroller(getContext());
		gestureDetector = new GestureDetector(getContext(), gestureListener);
	}

	/**
	 * smooth slide
	 * 
	 * @param offset
	 * @ps lastScrollOffset will be set after sliding
	 */
	private synchronized void animateScrollTo(int offset) {
		final int curr = this.scrollOffset;
		// startScroll takes a distance, hence target minus current; requestLayout lets onLayout
		// read the Scroller's x each frame.
		scroller.startScroll(curr, 0, offset - curr, 0);
		invalidate();
		requestLayout();
	}
	
	/**
	 * add and measure the view
	 * 
	 * @param view
	 * @param index
	 */
	private void addAndMeasureView(View view, int index) {
		// Views without params get MATCH_PARENT both ways. Measuring at AT_MOST this view's size
		// lets a child stay narrower, and its measured width becomes its slot.
		final LayoutParams layoutParams = view.getLayoutParams();

		if (layoutParams == null) {
			final LayoutParams tempParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			addViewInLayout(view, index, tempParams, true);
		} else {
			addViewInLayout(view, index, layoutParams, true);
		}

		view.measure(MeasureSpec.makeMeasureSpec(getWidth(),
				MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(getHeight(),
				MeasureSpec.AT_MOST));
	}
	
	public final boolean stopScrolling() {
		final Scroller scroller = this.scroller;
		scroller.forceFinished(true);
		return true;
	}

	public final boolean flingScroll(final float velocityX) {
		synchronized (this) {
			final Scroller scroller = this.scroller;

			// The negated velocity turns a leftward drag (negative velocity) into a growing
			// offset. The fling is bounded to 0..maxScrollOffset, which is still Integer.MAX_VALUE
			// before the last item has been laid out.
			scroller.fling(scrollOffset, 0, (int) -velocityX, 0, 0,
					maxScrollOffset, 0, 0);
		}

		requestLayout();

		return true;
	}
	
	public static int getLeftViewIndex(HorizontalListView listView) {
		return listView.leftViewIndex;
	}
	
	public static boolean markDataChanged(HorizontalListView listView,
			boolean flag) {
		// Only sets the flag; the rebuild happens in the next onLayout.
		listView.dataChanged = true;
		return true;
	}
	
	public static void resetView(HorizontalListView listView) {
		listView.reset();
	}

	/**
	 * reset view
	 */
	private synchronized void reset() {
		initState();
		removeAllViewsInLayout();
		requestLayout();
	}
	
	public static OnItemSelectedListener getSelectedListener(
			HorizontalListView listView) {
		return listView.itemSelectedListener;
	}

	public static OnItemClickListener getClickListener(HorizontalListView listView) {
		return listView.itemClickListener;
	}
	
	@Override
	public boolean dispatchTouchEvent(final MotionEvent ev) {
		// While ContainerLayout.screenState is 0, the parent is asked not to intercept. Every
		// event goes to the GestureDetector rather than super, so children get no touch events
		// through dispatch.
		if (ContainerLayout.screenState == 0) {
			this.getParent().requestDisallowInterceptTouchEvent(true);
		}
		
		return this.gestureDetector.onTouchEvent(ev);
	}
	
	@Override
	protected synchronized void onLayout(boolean changed, int left, int top,
			int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}

		// A data change discards all children and resets the indices, restarting from item 0.
		if (dataChanged) {
			final int tempScrollOffset = !restoreScroll ? lastScrollOffset : 0;

			initState();
			removeAllViewsInLayout();

			if (!restoreScroll) {
				scrollOffset = tempScrollOffset;
			}

			dataChanged = false;
		}

		if (scroller.computeScrollOffset()) {
			scrollOffset = scroller.getCurrX();
		}

		// Hitting either bound stops the Scroller, so a fling stops re-posting layout passes.
		if (scrollOffset <= 0) {
			scrollOffset = 0;
			scroller.forceFinished(true);
		}
		if (scrollOffset >= maxScrollOffset) {
			scrollOffset = maxScrollOffset;
			scroller.forceFinished(true);
		}

		// Positive when scrolling back toward the start; e.g. lastScrollOffset 100 and
		// scrollOffset 150 give -50, moving every child 50 px left.
		int scrollDelta = lastScrollOffset - scrollOffset;

		// Remove not seen children to the left
		View child = getChildAt(0);
		while (child != null && (child.getRight() + scrollDelta) <= 0) {
			// Adding the removed width keeps the remaining children in place, since they are laid
			// out from displayOffset.
			displayOffset += child.getMeasuredWidth();
			recycler.offer(child);
			removeViewInLayout(child);
			leftViewIndex++;

			child = getChildAt(0);
		}

		// Remove not seen children to the right
		child = getChildAt(getChildCount() - 1);
		// Children whose shifted left edge is at or past the right edge are queued, and
		// rightViewIndex steps back so they are re-added later.
		while (child != null
				&& (child.getLeft() + scrollDelta) >= getWidth()) {
			recycler.offer(child);
			removeViewInLayout(child);
			rightViewIndex--;

			child = getChildAt(getChildCount() - 1);
		}

		// Add children to the right and measure maximum scroll value
		child = getChildAt(getChildCount() - 1);
		int offset = (child == null) ? 0 : child.getRight();
		// Fills the right gap; offset tracks the right edge of the last child before the shift.
		while ((offset + scrollDelta) < getWidth()
				&& rightViewIndex < adapter.getCount()) {

			child = adapter.getView(rightViewIndex, recycler.poll(), this);
			addAndMeasureView(child, -1);
			offset += child.getMeasuredWidth();

			if (rightViewIndex == (adapter.getCount() - 1)) {
				// Example: lastScrollOffset 0, a content right edge of 1500 and width 1080 give a
				// limit of 420; content narrower than the view is clamped to 0 below.
				maxScrollOffset = lastScrollOffset + offset - getWidth();
			}

			if (maxScrollOffset < 0) {
				maxScrollOffset = 0;
			}

			rightViewIndex++;
		}

		// Add children to the left
		child = getChildAt(0);
		offset = (child == null) ? 0 : child.getLeft();
		// Fills the left gap down to item 0, moving displayOffset left by each new width.
		while ((offset + scrollDelta) > 0 && leftViewIndex >= 0) {

			child = adapter.getView(leftViewIndex, recycler.poll(), this);
			addAndMeasureView(child, 0);
			offset -= child.getMeasuredWidth();
			leftViewIndex--;
			displayOffset -= child.getMeasuredWidth();
		}

		if (getChildCount() > 0) {
			// Children are then placed end to end from displayOffset at top 0, each at its
			// measured size.
			displayOffset += scrollDelta;

			int x = displayOffset;
			for (int i = 0; i < getChildCount(); i++) {
				child = getChildAt(i);
				final int width = child.getMeasuredWidth();
				child.layout(x, 0, x + width, child.getMeasuredHeight());
				x += width;
			}
		}

		lastScrollOffset = scrollOffset;

		// Re-posting keeps a fling or animated scroll advancing one layout pass at a time.
		if (!scroller.isFinished()) {
			post(new LayoutRequestRunnable(this));
		}
	}
	
	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setAdapter(ListAdapter newAdapter) {
		// The observer moves to the new adapter so that only one adapter notifies this view.
		// newAdapter must not be null, because it is dereferenced.
		if (adapter != null) {
			adapter.unregisterDataSetObserver(dataObserver);
		}

		adapter = newAdapter;
		adapter.registerDataSetObserver(dataObserver);

		reset();
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}

	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		itemSelectedListener = listener;
	}

	@Override
	public void setSelection(int position) {
		// Example: position 5 gives 675; results are clamped to 0..2700, so position 30 scrolls to
		// 2700.
		int x = position * 135;
		
		if (x <= 0) {
			x = 0;
		}
		if (x > 2700) {
			x = 2700;
		}
		
		animateScrollTo(x);
	}
}
