/*
 * Holds the cover, title, listen count, author and text block views of a SongListGridAdapter cell;
 * the adapter argument is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SonglistGridTextViewHolder {

    public ImageView coverImage;

    public TextView nameText;

    public TextView listenCount;

    public TextView authorText;

    public LinearLayout textLayout;

    public SonglistGridTextViewHolder(SongListGridAdapter adapter) {}

}
