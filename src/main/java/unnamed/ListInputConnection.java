/*
 * Wraps the list's input connection for the soft keyboard. The Done action hides the keyboard.
 * Fullscreen-mode reports and key events go to the connection returned by
 * AbsHorizontalListView.getDefaultInputConnection, not to the wrapped target.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputMethodManager;

import cn.com.wo.hlz.view.AbsHorizontalListView;

public final class ListInputConnection extends InputConnectionWrapper {
    private AbsHorizontalListView view;

    public ListInputConnection(AbsHorizontalListView view, InputConnection inputConnection,
                               boolean mutable) {
        // The wrapper is always built as mutable, whatever is passed as the third argument.
        super(inputConnection, true);
        this.view = view;
    }

    public final boolean performEditorAction(int editorAction) {
        // Any action other than IME_ACTION_DONE returns false at once, with nothing done.
        if (editorAction != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        InputMethodManager inputMethodManager = (InputMethodManager) this.view.getContext().getSystemService
                ("input_method");
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.view.getWindowToken(), 0);
        }
        // Returns true even when no input method manager was found.
        return true;
    }

    public final boolean reportFullscreenMode(boolean enabled) {
        return AbsHorizontalListView.getDefaultInputConnection(this.view).reportFullscreenMode(enabled);
    }

    public final boolean sendKeyEvent(KeyEvent keyEvent) {
        return AbsHorizontalListView.getDefaultInputConnection(this.view).sendKeyEvent(keyEvent);
    }
}
