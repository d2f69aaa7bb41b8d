/*
 * Caches one row's action image, title text and icon image.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表适配器holder
 */
final class ItemViewHolder4 {
    public ImageView actionView;
    public TextView titleView;
    public ImageView iconView;
}
