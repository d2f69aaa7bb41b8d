package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputMethodManager;

import cn.com.wo.hlz.view.AbsHorizontalListView;

public final class ListInputConnection extends InputConnectionWrapper {
    private AbsHorizontalListView view;

    public ListInputConnection(AbsHorizontalListView absHorizontalListView, InputConnection inputConnection,
                               boolean z) {
        super(inputConnection, true);
        this.view = absHorizontalListView;
    }

    public final boolean performEditorAction(int i) {
        if (i != 6) {
            return false;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) this.view.getContext().getSystemService
                ("input_method");
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.view.getWindowToken(), 0);
        }
        return true;
    }

    public final boolean reportFullscreenMode(boolean z) {
        return AbsHorizontalListView.getDefaultInputConnection(this.view).reportFullscreenMode(z);
    }

    public final boolean sendKeyEvent(KeyEvent keyEvent) {
        return AbsHorizontalListView.getDefaultInputConnection(this.view).sendKeyEvent(keyEvent);
    }
}
