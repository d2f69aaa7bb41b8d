/*
 * Adds a swipe-to-reveal menu to ListView rows. On ACTION_DOWN the touched row becomes
 * itemContainer and its android.R.id.content child becomes the swipe target; the first time, label
 * TextViews are inserted in front of that content. ACTION_MOVE drags the target left once past the
 * touch slop, and ACTION_UP either animates it open by one or two label widths or slides it back.
 * Listener classes report the open, reset and dismiss animations back through isOpen, isAnimating,
 * openedPosition and the pending dismissals. All widths are recomputed on each touch until the
 * list reports a width of at least 2.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;

public final class SwipeMenuTouchListener implements View.OnTouchListener {

	/**
	 * Single mode shows one label, opens by rightWidth and uses the smaller swipeThreshold as its
	 * drag limit. Double mode shows two labels side by side and opens by openOffset. Delete mode
	 * shows one label in deleteBgColor and counts a pending dismissal on each open.
	 */
	public static int MODE_SINGLE = 1;

	public static int MODE_DOUBLE = 2;

	public static int MODE_DELETE = 3;

	
    /**
     * Content view of the row under the current gesture, found by android.R.id.content; it is set
     * to null at ACTION_UP.
     */
    private ViewGroup swipeTarget;

	/**
	 * Content view currently slid open; an ACTION_DOWN on any other row slides it back.
	 */
	private ViewGroup openedView;

	/**
	 * Position of the row last opened, or ListView.INVALID_POSITION after a reset.
	 */
	int openedPosition;

	ListView listView;

	private float downX;

	private float downY;

	private boolean swiping;

	private VelocityTracker velocityTracker;

	private Activity activity;

	SwipeMenuCallback callback;

	private int touchSlop;

	private int minFlingVelocity;

	private int maxFlingVelocity;

	/**
	 * List position under the last ACTION_DOWN, taken from pointToPosition; it is used as the
	 * click and open position.
	 */
	int touchPosition;

	int touchConsumed;


	private String excludedTitle;
	private String defaultTextColor = "#FFFFFF";

	private String leftBgColor = "#fa7c01";

	private String rightBgColor = "#fa7c01";

	private String deleteBgColor = "#FF4444";

	/**
	 * A listWidth below 2 makes the next onTouch derive every width below it from the list's
	 * width.
	 */
	private int listWidth = 1;

	private int swipeThreshold = 1;

	private int openOffset = 1;

	private int rightWidth = 1;

	private int leftWidth = 1;

	private int itemHeight = 1;

	/**
	 * Rows waiting to collapse. pendingCount rises on each delete-mode open and falls in
	 * DismissCollapseListener, which processes the list only when the count drops to 0.
	 */
	List<DismissPosition> pendingDismissals = new ArrayList<DismissPosition>();

	int pendingCount = 0;
	
	public boolean isOpen = false;

	public boolean isAnimating = false;

	private String leftColor;

	private String rightColor;

	private String leftLabel;

	private String rightLabel;

	private Drawable normalBackground;
	private Drawable pressedBackground;
	/**
	 * createLabels tries these resources first and falls back to the colour strings if
	 * setBackgroundResource throws.
	 */
	int leftBgRes = -1;
	int rightBgRes = -1;
	int deleteBgRes = -1;
	int pressedBgRes = -1;
	private int leftTextColor = Color.WHITE;
	private int rightTextColor = Color.WHITE;

	private int initialHeight = 0;

	/**
	 * Duration of the dismiss collapse, taken from the platform's short animation time.
	 */
	long animDuration;

	public int mode;

	/**
	 * Row view under the last ACTION_DOWN. The labels are inserted at its indexes 0 and 1, ahead
	 * of the row's own content.
	 */
	ViewGroup itemContainer;

	TextView leftTextView;

	TextView rightTextView;
	
	/**
	 * Reads touch slop and fling limits from the list's ViewConfiguration and starts in double
	 * mode. It installs SwipeListItemClickListener as the list's item click listener, replacing
	 * any set earlier.
	 */
	public SwipeMenuTouchListener(ListView lv, SwipeMenuCallback cb, Activity context) {
		ViewConfiguration vc = ViewConfiguration.get(lv.getContext());
		touchSlop = vc.getScaledTouchSlop();
		// The minimum fling speed is 16 times the platform value, so only fast flings count in
		// onTouch.
		minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
		maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
		
		listView = lv;
		activity = context;
		callback = cb;

		mode = SwipeMenuTouchListener.MODE_DOUBLE;

		animDuration = listView.getContext().getResources()
				.getInteger(android.R.integer.config_shortAnimTime);

		leftColor = leftBgColor;
		rightColor = rightBgColor;
		leftLabel = "item1";
		rightLabel = "item2";
		normalBackground = null;
		pressedBackground = null;
		
		listView.setOnItemClickListener(new SwipeListItemClickListener(this));
	}

    /*
     * Slide the item back; its menu labels are removed when the animation ends
     */
	private void resetItem(View view) {
		Log.i("ios", "Works");
		ViewPropertyAnimator.animate(view)
				.translationX(0.0F).alpha(1.0F)
				.setListener(new SwipeResetAnimatorListener(this));
		
		// Positions are cleared at once, while isOpen stays true until SwipeResetAnimatorListener
		// sees the animation end.
		openedPosition = ListView.INVALID_POSITION;
		touchConsumed = ListView.INVALID_POSITION;
	}

	/**
	 * Starts a row's dismissal. A zero-length alpha animation on the row's second child acts as
	 * the trigger; its end runs DismissAnimationListener, which removes the first child and
	 * collapses the row from its current height.
	 */
	static void performDismiss(SwipeMenuTouchListener listener, View view, int position) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		int height = view.getHeight();
		ViewPropertyAnimator.animate(((ViewGroup) view).getChildAt(1)).setDuration(0L).alpha(1.0F)
				.setListener(new DismissAnimationListener(listener, view, height, layoutParams, position));
	}


	/**
	 * Builds the menu labels for itemContainer. The left label is aligned to the parent's right
	 * edge at index 0; in double mode the right label is placed to its left at index 1. Each label
	 * is leftWidth or rightWidth wide and as tall as the row. The ids android.R.id.text1 and text2
	 * let LEFT_OF refer to the first label.
	 */
	private void createLabels() {
		RelativeLayout.LayoutParams rlp;
		leftTextView = new TextView(activity.getApplicationContext());

		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlp.setMargins(0, 0, 0, 0);
		leftTextView.setId(android.R.id.text1);
		leftTextView.setLayoutParams(rlp);
		leftTextView.setGravity(Gravity.CENTER);

		leftTextView.setText(leftLabel);

		leftTextView.setWidth(leftWidth);

		leftTextView.setPadding(0, 0, 0, 0);

		// itemHeight is captured at ACTION_DOWN and initialHeight stays 0, so a 120 px row gets
		// 120 px labels.
		leftTextView.setHeight(itemHeight + initialHeight);


		// If the resource lookup fails, leftColor is parsed instead: leftBgColor by default, or
		// deleteBgColor once a delete-mode row was touched.
		try {
	        leftTextView.setBackgroundResource(leftBgRes);
		} catch (Exception e) {
			leftTextView.setBackgroundColor(Color.parseColor(leftColor));
		} 

		try {
	        leftTextView.setTextColor(leftTextColor);
		} catch (Exception e) {
			leftTextView.setTextColor(Color.parseColor(defaultTextColor));
		}

		// Index 0 keeps the row content as the last child. reset and SwipeResetAnimatorListener
		// rely on this when they remove every child but the last.
		itemContainer.addView(leftTextView, 0);

		if (mode == SwipeMenuTouchListener.MODE_DOUBLE) {
			rightTextView = new TextView(activity.getApplicationContext());
			rightTextView.setId(android.R.id.text2);
			rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			rlp.addRule(RelativeLayout.LEFT_OF, leftTextView.getId());

			rlp.setMargins(0, 0, 0, 0);
			rightTextView.setLayoutParams(rlp);
			rightTextView.setGravity(Gravity.CENTER);

			rightTextView.setText(rightLabel);
			rightTextView.setWidth(rightWidth);

			rightTextView.setPadding(0, 0, 0, 0);

			rightTextView.setHeight(itemHeight + initialHeight);


			try {
		        rightTextView.setBackgroundResource(rightBgRes);
			} catch (Exception e) {
				rightTextView.setBackgroundColor(Color.parseColor(rightColor));
			}

			try {
		        rightTextView.setTextColor(rightTextColor);
			} catch (Exception e) {
				rightTextView.setTextColor(Color.parseColor(defaultTextColor));
			}

			itemContainer.addView(rightTextView, 1);
		}
	}

	static boolean isDismissing(SwipeMenuTouchListener listener) {
		return false;
	}

	/**
	 * Closes all rows at once without animation. It moves each visible row's content back to x 0,
	 * strips the labels from the last touched itemContainer and clears the open state. An
	 * exception stops the remaining steps and is swallowed.
	 */
	public final void reset() {
		try {
			int cnt = listView.getChildCount();
			for (int i = 0; i < cnt; i++) {
				ViewHelper.setX(((ViewGroup) listView.getChildAt(i).findViewById(android.R.id.content)), 0.0F);
			}


			int childCount = itemContainer.getChildCount();
			// Removing index 0 count minus 1 times leaves only the last child, so two labels plus
			// content go from 3 children to 1.
			for (int index = 0; index < childCount - 1; index++) {
				Log.i("ios", "" + itemContainer.getChildAt(index).getClass());
				itemContainer.removeViewAt(0);
			}
			
			isOpen = false;
			openedView = null;
			openedPosition = ListView.INVALID_POSITION;
			touchConsumed = ListView.INVALID_POSITION;
		} catch (Exception e) {
			
		}
    }
	
	/**
	 * Returns true only for ACTION_DOWN. MOVE and UP return false, so the list still handles them
	 * itself.
	 */
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// The first usable width fixes the sizes. A 700 px list gives swipeThreshold 100,
		// leftWidth and rightWidth 175, and openOffset 350.
		if (listWidth < 2) {
		    listWidth = listView.getWidth();
			swipeThreshold = listWidth / 7;
			leftWidth = listWidth / 4;
			rightWidth = leftWidth;

			openOffset = leftWidth + rightWidth + 0;
			
		}

		// Drag distance that opens a row on release: swipeThreshold in single mode, leftWidth
		// otherwise (100 or 175 px for a 700 px list).
		int swipeLimit = (mode == SwipeMenuTouchListener.MODE_SINGLE) ? swipeThreshold : leftWidth;

		boolean need = false;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN: {
			Rect itemRect = new Rect();
			int cnt = listView.getChildCount();
			int[] listViewCoords = new int[2];
			listView.getLocationOnScreen(listViewCoords);
			int x = (int) event.getRawX() - listViewCoords[0];
			int y = (int) event.getRawY() - listViewCoords[1];
			ViewGroup child;
			// Starting past the header rows skips headers still on screen. With 2 headers and
			// first visible position 0, the scan starts at child 2.
			for (int i = Math.max(0, listView.getHeaderViewsCount() - listView.getFirstVisiblePosition()); i < cnt; i++) {
				child = (ViewGroup) listView.getChildAt(i);
				child.getHitRect(itemRect);
				if (itemRect.contains(x, y)) {
					itemContainer = child;
					swipeTarget = (ViewGroup) child.findViewById(android.R.id.content);
					// A lone child means the row has no labels yet, so they are built now from the
					// row's current height.
					if (itemContainer.getChildCount() == 1)	{
						itemHeight = itemContainer.getHeight();
						if (mode == SwipeMenuTouchListener.MODE_DELETE) {
							leftColor = deleteBgColor;
							normalBackground = null;
						}
						createLabels();
					}

					// touching another item closes the open one and ends this gesture
					if (openedView != null && swipeTarget != openedView)
					{
						resetItem(openedView);
						openedView = null;
						// Returning before a tracker is obtained leaves this gesture's MOVE and UP
						// without a fresh tracker.
						return false;
					}
					break;
				}
			}

			if (swipeTarget != null) {
				downX = event.getRawX();
				downY = event.getRawY();
				listView.getPositionForView(swipeTarget);
				// A tracker left from an unfinished gesture is recycled before a new one is
				// obtained.
				if (velocityTracker != null) {
					velocityTracker.recycle();
				}
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
			} else {
				swipeTarget = null;
			}

			// pointToPosition takes the event's view-relative coordinates, unlike the
			// screen-relative ones used for hit testing above.
			touchPosition = listView.pointToPosition( (int)event.getX(), (int)event.getY() );
			
			// The returned true consumes the DOWN, so the event is handed to the view directly to
			// keep its own press and click handling.
			view.onTouchEvent(event);
			
			need = true;
			break;
		}

		case MotionEvent.ACTION_UP: {
			if (velocityTracker == null) {
				break;
			}

			// Horizontal travel since DOWN in screen pixels; a negative value means leftward.
			float deltaX = event.getRawX() - downX;
			velocityTracker.addMovement(event);
			// Velocities are in pixels per second.
			velocityTracker.computeCurrentVelocity(1000);
			float velocityX = velocityTracker.getXVelocity();
			float absVelocityX = Math.abs(velocityX);
			float absVelocityY = Math.abs(velocityTracker.getYVelocity());
			boolean dismiss = false;
			boolean dismissRight = false;
			// A drag past swipeLimit is decided by direction alone. Otherwise a fling counts if
			// its horizontal speed lies within the fling limits, exceeds its vertical speed and
			// matches the drag's direction. With leftWidth 175, a -200 px drag opens; a -50 px
			// drag opens only with a fast enough leftward fling.
			if (Math.abs(deltaX) > swipeLimit) {
				dismiss = true;
				dismissRight = deltaX > 0;
			} else if (minFlingVelocity <= absVelocityX
					&& absVelocityX <= maxFlingVelocity && absVelocityY < absVelocityX) {
				dismiss = (velocityX < 0) == (deltaX < 0);
				dismissRight = velocityTracker.getXVelocity() > 0;
			}
			// Only a leftward outcome can open the row; every other release slides it back.
			if (deltaX < 0 && dismiss) {
				
				listView.setDrawSelectorOnTop(false);
				// A left drag of at least swipeLimit opens the row, and so does a shorter leftward
				// fling.
				if (dismiss && !dismissRight) {

					Log.i("ios","Works**********************" + pendingCount);
					openedView = swipeTarget;
					// Single and delete modes open by one label width and double mode by both: 175
					// or 350 px for a 700 px list.
					int target = (mode == SwipeMenuTouchListener.MODE_SINGLE || mode == SwipeMenuTouchListener.MODE_DELETE) ? rightWidth
							: openOffset;
					// Each delete-mode open adds one to the count that DismissCollapseListener
					// later counts down.
					if (mode == SwipeMenuTouchListener.MODE_DELETE) {
						++pendingCount;
						
					}
					
					// an item titled like the excluded title never opens
					boolean excluded = false;
					try {
						TextView tvTitle = (TextView)swipeTarget.findViewById(android.R.id.title);
						if (tvTitle != null && excludedTitle != null) {
							Log.i("ios",tvTitle.getText() + "");
							if (tvTitle.getText().equals(excludedTitle)) {
								if (openedView != null) {
									resetItem(openedView);
									openedView = null;
								}
								excluded = true;
							}
						}
					} catch(Exception e) {}
							
					// The open animation runs for 300 ms, and SwipeOpenAnimatorListener sets
					// isOpen when it ends.
					if (!excluded) {
						ViewPropertyAnimator.animate(swipeTarget)
								.translationX((float) -target).setDuration(300L)
								.setListener(new SwipeOpenAnimatorListener(this));
					}
					
				} else if (deltaX >= -rightWidth && mode == SwipeMenuTouchListener.MODE_DOUBLE) {

					resetItem(swipeTarget);
					
				} else {
					resetItem(swipeTarget);
				}
			} else {
				resetItem(swipeTarget);
				
			}
			// The gesture's state is cleared, so a MOVE or UP without a new DOWN stops at the
			// tracker check.
			velocityTracker.recycle();
			velocityTracker = null;
			downX = 0;
			swipeTarget = null;
			swiping = false;
			break;
		}

		case MotionEvent.ACTION_MOVE: {
			if (velocityTracker == null) {
				break;
			}

			float deltaX = event.getRawX() - downX;

			// The row does not follow a rightward drag; the release then slides it back.
			if (deltaX > 0) {
				break;
			}

			velocityTracker.addMovement(event);

			// Past the touch slop the gesture becomes a swipe, and the list's parents are asked
			// not to intercept it.
			if (Math.abs(deltaX) > touchSlop) {
				swiping = true;
				listView.requestDisallowInterceptTouchEvent(true);
				// cancel the list's own handling of this gesture
				MotionEvent cancelEvent = MotionEvent.obtain(event);
				cancelEvent
			            .setAction(MotionEvent.ACTION_CANCEL
				                | (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK));
				listView.onTouchEvent(cancelEvent);
				cancelEvent.recycle();
			}

			if (swiping) {
				if (deltaX < 0) {

					int target = (mode == SwipeMenuTouchListener.MODE_SINGLE || mode == SwipeMenuTouchListener.MODE_DELETE) ? rightWidth : openOffset;
					try {
						TextView tvTitle = (TextView)swipeTarget.findViewById(android.R.id.title);
						if (tvTitle != null && excludedTitle != null) {
							if (tvTitle.getText().equals(excludedTitle)) {
								if (openedView != null) {
									resetItem(openedView);
									openedView = null;
								}
								// This break leaves the switch, so a row with the excluded title
								// is never dragged.
								break;
							}
						}
					} catch(Exception e) {}
					// The row follows the finger only up to the open distance. In double mode on a
					// 700 px list, -300 moves it, while -360 leaves it where it last was.
					if (-deltaX < target) {
						ViewHelper.setTranslationX(swipeTarget, deltaX);

						try {
							
							// One child means an earlier reset removed the labels, so they are
							// rebuilt before the row uncovers them.
							int count = itemContainer.getChildCount() - 1;
							Log.i("ios", "count:" + count);
							if (count == 0)
								createLabels();
						} catch (Exception e) {
							
							
						}
					}
				} else if (swiping) {

					// Only a deltaX of exactly 0 reaches this branch, since positive values break
					// out earlier.
					resetItem(swipeTarget);
				}
			}
			break;
		}

		default: {
			need = false;
			break;
		}
		}
		
		return need;
	}
	
	public final void setLeftBgRes(int res) {
		leftBgRes = res;
	}

	public final void setLeftLabel(String label) {
		leftLabel = label;
	}

	public final void setDeleteBgRes(int res) {
		deleteBgRes = res;
	}

	public final void setRightLabel(String label) {
		rightLabel = label;
	}

	public final void setRightBgRes(int res) {
		rightBgRes = res;
	}



	/**
	 * A row whose android.R.id.title text equals this value cannot be swiped open; null disables
	 * the check.
	 */
	public final void setExcludedTitle(String excludedTitle) {
		this.excludedTitle = excludedTitle;
	}



	public final void setPressedBgRes(int res) {
		pressedBgRes = res;
	}

	/**
	 * Changes the drag limit and open distance from the next gesture on. Only rows without labels
	 * get labels built for the new mode.
	 */
	public final void setMode(int mode) {
		this.mode = mode;
	}

	public final void setLeftTextColor(int color) {
		leftTextColor = color;
	}
	
	public final void setRightTextColor(int color) {
		rightTextColor = color;
	}
	
}
