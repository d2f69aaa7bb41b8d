/*
 * Caches one music box row's picture, expiry, price and name views, the clickable body layout, and
 * the order and play icons.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 铃音盒ViewHolder
 */
final class MusicBoxHolder {
    public ImageView pic;
    public TextView time;
    public TextView price;
    public TextView name;
    public LinearLayout layout;
    public ImageView orderIcon;
    public ImageView playIcon;
}
