/*
 * Holds the cover, listen count and title views of a SongboardListAdapter cell; the adapter
 * argument is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class SonglistGridViewHolder {

    public ImageView coverImage;

    public TextView listenCount;

    /** 标题 */
    public TextView nameText;

    public SonglistGridViewHolder(SongboardListAdapter adapter) {}

}
