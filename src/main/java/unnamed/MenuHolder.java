/*
 * Caches the title text and icon image of one menu row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 菜单列表项holder
 */
final class MenuHolder {
    public TextView title;
    public ImageView icon;
}
