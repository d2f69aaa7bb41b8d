/*
 * Caches the container layout, icon, title and subtitle views for one MvGridAdapter item.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ListItemHolder
{
    public LinearLayout container;
    public ImageView icon;
    public TextView title;
    public TextView subtitle;

    public ListItemHolder(MvGridAdapter adapter)
    {
    }
}
