/*
 * Turns a row container into a swipe-to-reveal menu: a leftward drag slides the row's content view
 * left to expose one or two action buttons built behind it. onTouch tracks DOWN, MOVE and UP. On
 * UP it either animates the content open with MenuShowAnimationListener, which sets menuOpen and
 * wires MenuItemTouchListener onto the buttons, or calls resetRow, whose MenuHideAnimationListener
 * removes the buttons and clears menuOpen. Button actions and clicks on the closed row go to the
 * static actionHandler. Widths are measured on the first touch, and the setters affect buttons
 * built after they are called.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.womusicclient.R;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

public final class SwipeMenuTouchListener2 implements View.OnTouchListener  {
    /**
     * Public, non-final codes compared against menuMode. MODE_SINGLE builds one button and opens
     * by buttonWidth2; MODE_DOUBLE builds two and opens by totalButtonWidth.
     */
    public static int MODE_SINGLE = 1, MODE_DOUBLE = 2;
    /**
     * Static, so every instance shares one handler and each new instance replaces it.
     * MenuClickListener2 and MenuItemTouchListener call through this field, not through the
     * listener they hold.
     */
    static MusicboxMenuAction actionHandler;

    // Cached ViewConfiguration and system-wide constant values
    private int containerWidth = 1, swipeThreshold = 1,
    totalButtonWidth = 1, buttonWidth2 = 1, buttonWidth1 = 1,
    rowHeight = 1,
    restingOffset = 0;
    public boolean menuOpen = false; // True while the action buttons are shown.
    private String defaultTextColor = "#FFFFFF",
    button1ColorHex = "#fa7c01", button2ColorHex = "#fa7c01";
    /**
     * Resource ids for the button backgrounds, with -1 as the default. When setting one throws,
     * the button builder falls back to the hex colors, and MenuItemTouchListener leaves the
     * background unchanged.
     */
    int button1Background = -1, button2Background = -1;
    int button1PressedBackground = -1, button2PressedBackground = -1;
    /**
     * Text colors default to -1, which as an ARGB int is opaque white. touchSlop and the fling
     * limits are filled in by the constructor.
     */
    private int button1TextColor = -1, button2TextColor = -1, defaultOffset = 0,
    touchSlop, minFlingVelocity, maxFlingVelocity;

    // Global objects
    private ViewGroup container;
    private Activity activity;
    public int menuMode;
    private String button1Color, button2Color, button1Text, button2Text;
    private Drawable button1Drawable, button2Drawable;

    // State
    ViewGroup actionContainer;
    /**
     * The content view left open by the last completed swipe, or null. A DOWN while a different
     * view is open closes this one first.
     */
    private ViewGroup openedView;
    /**
     * The content child, with id android.R.id.content, being dragged in the current gesture; it is
     * cleared on UP.
     */
    private ViewGroup swipedView;
    private VelocityTracker velocityTracker;
    /**
     * Raw X at DOWN. MOVE and UP measure deltaX from it, with negative values meaning leftward.
     */
    private float downX;
    /**
     * Set once a leftward MOVE passes touchSlop, and only then does the row follow the finger;
     * cleared on UP.
     */
    private boolean scrolling;
    // Action buttons
    TextView actionButton1;
    TextView actionButton2;

    public SwipeMenuTouchListener2(ViewGroup container, MusicboxMenuAction actionHandler, Activity activity) {
        //Cached ViewConfiguration and system-wide constant values
        ViewConfiguration vc = ViewConfiguration.get(container.getContext());
        touchSlop = vc.getScaledTouchSlop();
        // Scaled to 16 times the platform minimum, so on UP only fast flicks count as flings;
        // slower short drags fall through to a reset.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();

        // Global prefs
        this.container = container;
        this.activity = activity;
        SwipeMenuTouchListener2.actionHandler = actionHandler;
        menuMode = MODE_DOUBLE;
        Resources mResources = this.container.getContext().getResources();
        mResources.getInteger(android.R.integer.config_shortAnimTime);
        // Defaults are /required/
        button1Color = button1ColorHex;
        button2Color = button2ColorHex;
        button1Text = "item1";
        button2Text = "item2";
        button1Drawable = null;
        button2Drawable = null;

        // A click on the container reaches MenuClickListener2, which opens the music box list only
        // while the menu is closed.
        this.container.setOnClickListener(new MenuClickListener2(this));
    }

    /**
     * Starts the closing animation. MenuHideAnimationListener then removes the buttons and clears
     * menuOpen.
     */
    private void resetRow(View view) {
        Log.i("ios", "Works");
        // Only translation and alpha are animated back, and no duration is set here, unlike the
        // explicit 300 ms used when opening.
        ViewPropertyAnimator.animate(view).translationX(0.0F).alpha(1.0F).setListener(new MenuHideAnimationListener(this));
    }

    public final void setButton1Background(int background) {
        button1Background = background;
    }

    public final void setButton1Text(String text) {
        button1Text = text;
    }

    public final void setButton1PressedBackground(int background) {
        this.button1PressedBackground = background;
    }

    public final void setMenuMode(int menuMode) {
        this.menuMode = menuMode;
    }

    public final void setButton1TextColor(int color) {
        this.button1TextColor = color;
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The sizes depend on the laid-out container, so they are computed on the first touch and
        // recomputed while the width still reads below 2. A 1080-pixel container gives
        // swipeThreshold 154, buttonWidth1 and buttonWidth2 of 270 each, and totalButtonWidth 540
        // with restingOffset 0.
        if (containerWidth < 2) {
            containerWidth = container.getWidth();
            swipeThreshold = containerWidth/7;
            buttonWidth1 = containerWidth/4;
            buttonWidth2 = buttonWidth1;
            totalButtonWidth = buttonWidth1 + buttonWidth2 + restingOffset;
        }
        // Local threshold for this gesture: width/7 in single mode and one button width in double
        // mode, so 154 or 270 at 1080 pixels.
        int swipeThreshold = menuMode==MODE_SINGLE? this.swipeThreshold : buttonWidth1;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Check whether the touch falls inside the container.
                Rect outLocation = new Rect();
                int[] viewCoords = new int[2];
                container.getLocationOnScreen(viewCoords);

                // Converts the raw screen point into container coordinates so it can be tested
                // against the container's own 0..width, 0..height rectangle.
                int x = (int) event.getRawX() - viewCoords[0];
                int y = (int) event.getRawY() - viewCoords[1];

                // The hit target is always the container itself, so actionContainer becomes the
                // container and swipedView its content child.
                ViewGroup targetAction = container;

                outLocation.set(0, 0, targetAction.getWidth(), targetAction.getHeight());
                if (outLocation.contains(x, y)) {
                    actionContainer = targetAction;
                    swipedView = (ViewGroup) targetAction.findViewById(android.R.id.content);
                    // A single child means only the content view is present. Buttons are added
                    // then, including after MenuHideAnimationListener has removed them.
                    if (actionContainer.getChildCount() == 1) { // This hasn't been rendered yet.
                        rowHeight = actionContainer.getHeight();
                        // Render first action button
                        actionButton1 = new TextView(activity.getApplicationContext());

                        RelativeLayout.LayoutParams rl1 = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // Button 1 is pinned to the right edge and sized to the row height, so it
                        // sits where the content slides away from.
                        rl1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        final int buttonMargin = 0;
                        rl1.setMargins(buttonMargin, 0, buttonMargin, 0);
                        actionButton1.setId(android.R.id.text1);
                        actionButton1.setLayoutParams(rl1);
                        actionButton1.setGravity(Gravity.CENTER);
                        actionButton1.setText(button1Text);
                        actionButton1.setWidth(buttonWidth1);
                        final int buttonPadding = 0;
                        actionButton1.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
                        actionButton1.setHeight(rowHeight + buttonPadding);
                        // If setting the background resource throws, the button falls back to
                        // button1Color.
                        try {
                            actionButton1.setBackgroundResource(button1Background);
                        } catch (Exception ex) {
                            actionButton1.setBackgroundColor(Color.parseColor(button1Color));
                        }
                        try {
                            actionButton1.setTextColor(button1TextColor);
                        } catch (Exception ex) {
                            actionButton1.setTextColor(Color.parseColor(defaultTextColor));
                        }

                        // Inserting at index 0, and button 2 at index 1, keeps the content view
                        // last. The content is therefore drawn above the buttons and covers them
                        // until it slides left.
                        actionContainer.addView(actionButton1,0);

                        if (menuMode == MODE_DOUBLE) {
                            // Render second action button
                            actionButton2 = new TextView(activity.getApplicationContext());
                            actionButton2.setId(android.R.id.text2);

                            RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            // Button 2 sits immediately left of button 1, so in double mode the
                            // two span twice buttonWidth1 from the right edge.
                            rl2.addRule(RelativeLayout.LEFT_OF, actionButton1.getId());
                            rl2.setMargins(buttonMargin, 0, buttonMargin, 0);
                            actionButton2.setLayoutParams(rl2);
                            actionButton2.setGravity(Gravity.CENTER);
                            actionButton2.setText(button2Text);
                            actionButton2.setWidth(buttonWidth2);
                            actionButton2.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
                            actionButton2.setHeight(rowHeight + buttonPadding);
                            try {
                                actionButton2.setBackgroundResource(button2Background);
                            } catch (Exception ex) {
                                actionButton2.setBackgroundColor(Color.parseColor(button2Color));
                            }
                            try {
                                actionButton2.setTextColor(button2TextColor);
                            } catch (Exception ex) {
                                actionButton2.setTextColor(Color.parseColor(defaultTextColor));
                            }

                            actionContainer.addView(actionButton2,1);

                        }
                    }
                    // If there's a visible row on screen, we start swiping from elsewhere, it should go back.
                    if (openedView != null && swipedView!=openedView) {
                        resetRow(openedView);
                        openedView = null;
                        break;
                    }
                }

                // Tracking starts only when a content view was found; otherwise velocityTracker
                // stays null and MOVE and UP ignore the gesture.
                if (swipedView != null) {
                    swipedView.setBackgroundDrawable(this.container.getBackground());
                    // Record the start click point to determine if we're scrolling.
                    downX = event.getRawX();
                    // Calculate the velocity when the row is swiped.
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                } else {
                    swipedView = null;
                }

                // The DOWN is also passed to the touched view's own handler. Returning true keeps
                // MOVE and UP coming to this listener.
                view.onTouchEvent(event);
                return true;

            case MotionEvent.ACTION_UP:

                // A null tracker means this gesture's DOWN did not start tracking, so UP does
                // nothing.
                if (velocityTracker != null) {
                    if (swipedView != null) {
                        swipedView.setBackgroundDrawable(this.container.getBackground());
                    }
                    float deltaX = event.getRawX() - downX; // Horizontal distance since the touch went down
                    velocityTracker.addMovement(event);
                    // Velocity is computed in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocityX = velocityTracker.getXVelocity();
                    float absVelocityX = Math.abs(velocityX);
                    float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                    boolean completedFullSwipe = false;
                    boolean completedScrollFling = false;
                    final boolean openHorizontal;

                    // A swipe counts if it moves farther than the threshold, or if it is a
                    // horizontal-dominant fling within the velocity limits whose direction matches
                    // deltaX. In double mode at 1080 pixels, deltaX -300 exceeds 270 and counts,
                    // while deltaX -100 counts only as a fast leftward fling.
                    if (Math.abs(deltaX) > swipeThreshold) {
                        completedFullSwipe = true; // Swiped past the threshold.
                        openHorizontal = deltaX > 0;
                    } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity && absVelocityY < absVelocityX) {
                        completedScrollFling = (velocityX < 0) == (deltaX < 0);
                        openHorizontal = velocityTracker.getXVelocity() > 0;
                    } else {
                        openHorizontal = false;
                    }

                    //getting the swipe direction
                    boolean dirLeft = deltaX < 0;

                    // Anything but a completed swipe to the left resets the row
                    if(!dirLeft || !(completedFullSwipe || completedScrollFling)) {
                        resetRow(swipedView);
                    } else {
                        // A leftward fling shorter than the threshold also opens the row.
                        if((completedFullSwipe || completedScrollFling) && !openHorizontal) {
                            Log.i("ios", "Works**********************"+restingOffset);
                            openedView = swipedView; // Set resting position to left side.
                            // Open distance is one button width in single mode, or both buttons
                            // plus restingOffset in double mode, e.g. 540 pixels at width 1080.
                            int finalDelta = menuMode == MODE_SINGLE ? buttonWidth2 : totalButtonWidth;

                            try {
                                @SuppressWarnings("unused") TextView swipeHiddenText = (TextView) swipedView.findViewById(android.R.id.title);
                            } catch (Exception ex) {
                            }
                            // MenuShowAnimationListener sets menuOpen and attaches the button
                            // touch listeners only when this 300 ms slide ends.
                            ViewPropertyAnimator.animate(swipedView).translationX((float) -finalDelta).setDuration(300L).setListener(new MenuShowAnimationListener(this));
                        } else if  (deltaX >= -buttonWidth2 && menuMode == MODE_DOUBLE) {
                            resetRow(swipedView);
                        } else {
                            resetRow(swipedView);
                        }
                    }

                    // The tracker is returned to the pool and the per-gesture state cleared, so
                    // the next DOWN starts fresh.
                    velocityTracker.recycle();
                    velocityTracker = null;
                    downX = 0;
                    swipedView = null; // Allow scrolling of other rows.
                    scrolling = false;
                }
                break;

            case MotionEvent.ACTION_MOVE:

                if (swipedView != null) {
                    swipedView.setBackgroundDrawable(this.container.getBackground());
                }
                float deltaX = event.getRawX() - downX;
                boolean leftLimit;
                // Rightward movement and gestures without a tracker are ignored here, so the row
                // never follows the finger to the right.
                if (velocityTracker == null || deltaX > 0) {
                    break;
                } else {
                    velocityTracker.addMovement(event);
                }
                // Past touchSlop the gesture becomes a swipe, and the parent may no longer
                // intercept it. A copy of the event, turned into ACTION_CANCEL with its pointer
                // index bits kept, is sent to the container so its own press or click handling
                // stops.
                if (Math.abs(deltaX) > touchSlop) {
                    scrolling = true;
                    container.requestDisallowInterceptTouchEvent(true);
                    // Cancel the container's own touch handling
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                            (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
                    container.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                if (scrolling && deltaX < 0) {
                    // The row follows the finger only while the drag is shorter than the open
                    // distance. At 1080 pixels in double mode, deltaX -500 moves it, while deltaX
                    // -600 leaves it where the last allowed move put it.
                    leftLimit = menuMode == MODE_SINGLE ? (-deltaX < buttonWidth2) : (-deltaX < totalButtonWidth);
                    try {
                        @SuppressWarnings("unused") TextView swipeHiddenText = (TextView) swipedView.findViewById(android.R.id.title);
                    } catch (Exception ex) {
                    }

                    if (leftLimit) {
                        ViewHelper.setTranslationX(swipedView, deltaX);
                    }
                    break;
                } else if (scrolling) {
                    resetRow(swipedView);

                }
                break;

        }
        // MOVE and UP return false, leaving them unconsumed by this listener.
        return false;
    }

}
