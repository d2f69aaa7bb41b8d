/*
 * Stand-in for the kankan android-wheel library's WheelView (kankan.wheel.widget), a customised
 * build that no Maven registry serves: a vertical wheel picker. It shows the adapter's items with
 * the current one in the middle row, scrolls by dragging and settles on the nearest item, tells
 * its item listeners which row was tapped and its scroll listeners when it has settled.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelTextAdapter;

public class WheelView extends View {
	private WheelTextAdapter adapter;
	private int visibleItems = 5;
	private int currentItem = 0;
	/** How far the rows are dragged from their resting place, in pixels (down is positive). */
	private int scrollOffset = 0;
	private Drawable background;
	private Drawable selection;
	private final List<WheelItemListener> itemListeners = new ArrayList<WheelItemListener>();
	private final List<WheelScrollFinishListener> scrollListeners = new ArrayList<WheelScrollFinishListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int touchSlop;
	private float downY;
	private float lastY;
	private boolean dragging;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(0xFF000000);
	}

	/** Sets the drawable behind the wheel and the one over its middle (selected) row. */
	public void setResId(int backgroundResId, int selectionResId) {
		background = getContext().getDrawable(backgroundResId);
		selection = getContext().getDrawable(selectionResId);
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void setViewAdapter(WheelTextAdapter adapter) {
		this.adapter = adapter;
		if (currentItem >= getItemsCount()) {
			currentItem = Math.max(0, getItemsCount() - 1);
		}
		scrollOffset = 0;
		requestLayout();
		invalidate();
	}

	public void addClickingListener(WheelItemListener listener) {
		itemListeners.add(listener);
	}

	public void addScrollingListener(WheelScrollFinishListener listener) {
		scrollListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * Makes index the current item; an index outside the adapter's items is ignored. With animated
	 * the wheel scrolls there, so its scroll listeners hear that it has settled.
	 */
	public void setCurrentItem(int index, boolean animated) {
		if (index < 0 || index >= getItemsCount() || index == currentItem) {
			return;
		}
		currentItem = index;
		scrollOffset = 0;
		invalidate();
		if (animated) {
			notifyScrollingFinished();
		}
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private int getItemHeight() {
		int textSize = adapter == null ? 24 : adapter.textSize;
		return Math.max(1, textSize * 2);
	}

	/** Top of the middle row. */
	private int getCenterTop() {
		return (getHeight() - getItemHeight()) / 2;
	}

	private void notifyScrollingFinished() {
		for (WheelScrollFinishListener listener : new ArrayList<WheelScrollFinishListener>(scrollListeners)) {
			listener.onScrollingFinished();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int itemHeight = getItemHeight();
		int centerTop = getCenterTop();
		if (background != null) {
			background.setBounds(0, 0, width, getHeight());
			background.draw(canvas);
		}
		if (adapter != null) {
			paint.setTextSize(adapter.textSize);
			Paint.FontMetrics metrics = paint.getFontMetrics();
			float baseline = (itemHeight - metrics.ascent - metrics.descent) / 2f;
			int half = visibleItems / 2 + 1;
			for (int row = -half; row <= half; row++) {
				CharSequence text = adapter.getItemText(currentItem + row);
				if (text != null) {
					float y = centerTop + row * itemHeight + scrollOffset + baseline;
					canvas.drawText(text.toString(), width / 2f, y, paint);
				}
			}
		}
		if (selection != null) {
			selection.setBounds(0, centerTop, width, centerTop + itemHeight);
			selection.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return false;
		}
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = y;
			lastY = y;
			dragging = false;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(y - downY) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				dragBy((int) (y - lastY));
			}
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				scrollOffset = 0;
				invalidate();
				notifyScrollingFinished();
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				int index = currentItem + Math.floorDiv((int) y - getCenterTop(), getItemHeight());
				if (index >= 0 && index < getItemsCount()) {
					for (WheelItemListener listener : new ArrayList<WheelItemListener>(itemListeners)) {
						listener.onChanged(index);
					}
				}
			}
			break;
		default:
			break;
		}
		return true;
	}

	/** Moves the rows by dy pixels, stepping the current item each time a row passes the middle. */
	private void dragBy(int dy) {
		int itemHeight = getItemHeight();
		scrollOffset += dy;
		while (scrollOffset > itemHeight / 2 && currentItem > 0) {
			currentItem--;
			scrollOffset -= itemHeight;
		}
		while (scrollOffset < -itemHeight / 2 && currentItem < getItemsCount() - 1) {
			currentItem++;
			scrollOffset += itemHeight;
		}
		if ((currentItem == 0 && scrollOffset > 0)
				|| (currentItem == getItemsCount() - 1 && scrollOffset < 0)) {
			scrollOffset = 0;
		}
		invalidate();
	}
}
