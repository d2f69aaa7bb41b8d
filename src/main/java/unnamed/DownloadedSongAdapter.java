/*
 * Shows downloaded songs as rows with a cover image, song name and singer, read from the item at
 * each position. A newly inflated row gets a DownloadedSongHolder as its tag, and recycled rows
 * read that holder back, so scrolling only rebinds text and the image. Covers load through the
 * application's shared grid image loader.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

/**
 * Items must be DownloadTask2. Any other type fails with ClassCastException in getItemView.
 */
public final class DownloadedSongAdapter extends BaseProgressAdapter
{
    private LayoutInflater inflater;

    public DownloadedSongAdapter(Context context)
    {
        super(false);
        inflater = null;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getItemView(int position, View contentView, ViewGroup viewGroup)
    {
        DownloadedSongHolder holder;
        // The cast runs before any inflation, so a wrong item type fails even for a fresh row.
        DownloadTask2 song = (DownloadTask2)items.get(position);
        if(contentView == null)
        {
            // With a null root, the layout's root layout parameters are not resolved against a
            // parent.
            contentView = inflater.inflate(R.layout.v46_mv_downloaded_item_layout, null, false);
            holder = new DownloadedSongHolder(this);
            holder.title = (TextView)contentView.findViewById(android.R.id.title);
            holder.singer = (TextView)contentView.findViewById(R.id.singer);
            holder.cover = (ImageView)contentView.findViewById(R.id.pic);
            contentView.findViewById(android.R.id.content);
            contentView.setTag(holder);
        }
        else
            holder = (DownloadedSongHolder)contentView.getTag();

        // The request targets the holder's ImageView, so a recycled row is pointed at the new
        // song's picture.
        WoApplication.getInstance().getGridImages().display(song.picUrl, holder.cover, 0);
        holder.title.setText(song.songName);
        holder.singer.setText(song.singer);
        
        return contentView;
    }
}
