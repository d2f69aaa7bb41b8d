package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the picture, title and icon views of one list row.
 */
final class ImageTextHolder
{
    public ImageView picture;
    public TextView title;
    public ImageView icon;

    private ImageTextHolder(MusicListAdapter paramMusicListAdapter)
    {
    }

    ImageTextHolder(MusicListAdapter paramMusicListAdapter, byte paramByte)
    {
        this(paramMusicListAdapter);
    }
}
