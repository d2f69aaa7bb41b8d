/*
 * Caches the arrow, icon, description and name views of one RankListAdapter row, kept as its view
 * tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class RankListHolder
{
    public ImageView arrow;
    public ImageView icon;
    public TextView desc;
    public TextView name;

    public RankListHolder(RankListAdapter owner)
    {
    }
}
