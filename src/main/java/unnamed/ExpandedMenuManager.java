package unnamed;

import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Keeps at most one row option menu open: the menu that becomes current closes the one before.
 */
public final class ExpandedMenuManager {
    private static ExpandedMenuManager instance = null;
    private WeakReference<View> currentMenu = null;

    private ExpandedMenuManager() {
    }

    public static synchronized ExpandedMenuManager getInstance(Context context) {
        if (instance == null) {
            instance = new ExpandedMenuManager();
        }
        return instance;
    }

    public final void setCurrentMenu(View menu) {
        View previous = currentMenu == null ? null : currentMenu.get();
        if (previous != null && previous != menu && previous.getVisibility() == View.VISIBLE) {
            previous.setVisibility(View.GONE);
        }
        currentMenu = new WeakReference<View>(menu);
    }
}
