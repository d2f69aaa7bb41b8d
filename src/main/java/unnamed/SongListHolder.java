/*
 * Holds the cover, author and title views of one SongListAdapter3 row, kept as that row's view
 * tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class SongListHolder
{
    public ImageView cover;
    public TextView author;
    public TextView title;

    public SongListHolder(SongListAdapter3 owner)
    {
    }
}
