package cn.com.wo.hlz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ListAdapter;

import unnamed.ListInputConnection;

/**
 * A list laid out left to right over a ListAdapter. It holds the scrolling-cache flags that
 * HorizontalViewResetTask clears, the touch mode and pending press reset of ResetPressedRunnable,
 * and the input connection that ListInputConnection forwards to.
 */
public abstract class AbsHorizontalListView extends AdapterView<ListAdapter> {
    /** Touch mode of no touch in progress. */
    public static final int TOUCH_MODE_REST = -1;

    public boolean cachingStarted = false;
    public boolean cachingActive = false;
    public int touchMode = TOUCH_MODE_REST;
    private Runnable pressedRunnable = null;
    private InputConnection defaultInputConnection = null;

    public AbsHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keys typed into the list go to a plain connection; ListInputConnection wraps it and hides
     * the keyboard on "done".
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        defaultInputConnection = new BaseInputConnection(this, false);
        return new ListInputConnection(this, defaultInputConnection, true);
    }

    public static void setChildrenDrawnWithCache(AbsHorizontalListView view, boolean enabled) {
        view.setChildrenDrawnWithCacheEnabled(enabled);
    }

    public static void setChildrenDrawingCache(AbsHorizontalListView view, boolean enabled) {
        view.setChildrenDrawingCacheEnabled(enabled);
    }

    public static InputConnection getDefaultInputConnection(AbsHorizontalListView view) {
        return view.defaultInputConnection;
    }

    /**
     * The runnable that will clear the pressed state of a tapped child; null once it has run.
     */
    public static void setPressedRunnable(AbsHorizontalListView view, Runnable runnable) {
        view.pressedRunnable = runnable;
    }
}
