package cn.com.wo.hlz.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Adapter;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.MenuInflater;

import unnamed.AdapterActionMode;

/**
 * Base of the horizontal list: a ViewGroup whose children come from an Adapter. It keeps the
 * adapter bookkeeping that AdapterDataSetObserver and AdapterLayoutRunnable update (item counts,
 * selection, the data-changed flag) and the action mode of AdapterActionModeCallback.
 */
public abstract class AdapterView<T extends Adapter> extends ViewGroup {
    /** Row id of no item. */
    public static final long INVALID_ROW_ID = Long.MIN_VALUE;

    public boolean dataChanged = false;
    public boolean needSync = false;
    public int itemCount = 0;
    public int oldItemCount = 0;
    public int selectedPosition = -1;
    public long selectedRowId = INVALID_ROW_ID;
    public int nextSelectedPosition = -1;
    public long nextSelectedRowId = INVALID_ROW_ID;
    /** Adapter position of the first child. */
    protected int firstPosition = 0;
    /** Position and id to restore after the data changed, while needSync is set. */
    protected int syncPosition = -1;
    protected long syncRowId = INVALID_ROW_ID;
    private ActionMode actionMode = null;

    public AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract T getAdapter();

    /**
     * Remembers the selected item, else the first shown one, so that the next layout after a
     * data change keeps it in place.
     */
    public void rememberSyncState() {
        if (getChildCount() == 0) {
            return;
        }
        needSync = true;
        T adapter = getAdapter();
        if (selectedPosition >= 0) {
            syncPosition = selectedPosition;
            syncRowId = selectedRowId;
        } else {
            syncPosition = firstPosition;
            syncRowId = (adapter != null && firstPosition < adapter.getCount()) ? adapter.getItemId(firstPosition)
                    : INVALID_ROW_ID;
        }
    }

    /**
     * An empty list takes no focus.
     */
    public void checkFocus() {
        T adapter = getAdapter();
        boolean empty = adapter == null || adapter.getCount() == 0;
        setFocusable(!empty);
        setFocusableInTouchMode(!empty);
    }

    public MenuInflater getMenuInflater() {
        return new MenuInflater(getContext());
    }

    public static void setActionMode(AdapterView<?> view, AdapterActionMode mode) {
        view.actionMode = mode;
    }

    public static ActionMode getActionMode(AdapterView<?> view) {
        return view.actionMode;
    }

    public static Parcelable saveState(AdapterView<?> view) {
        return view.onSaveInstanceState();
    }

    public static void restoreState(AdapterView<?> view, Parcelable state) {
        view.onRestoreInstanceState(state);
    }

    /**
     * Tells the accessibility services which item is now selected.
     */
    public static void fireOnSelected(AdapterView<?> view) {
        if (view.selectedPosition >= 0) {
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        }
    }

    /**
     * Moves accessibility focus to the selected child, if it is shown.
     */
    public static void performAccessibilityActionsOnSelected(AdapterView<?> view) {
        int index = view.selectedPosition - view.firstPosition;
        if (view.selectedPosition >= 0 && index >= 0 && index < view.getChildCount()) {
            view.getChildAt(index).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }
}
