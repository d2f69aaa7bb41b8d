/*
 * Holds the cover, singer and title views of one DownloadedSongAdapter row, kept as that row's
 * view tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class DownloadedSongHolder
{
    public ImageView cover;
    public TextView singer;
    public TextView title;

    DownloadedSongHolder(DownloadedSongAdapter adapter)
    {
    }
}
