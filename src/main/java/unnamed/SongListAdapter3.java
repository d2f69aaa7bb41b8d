/*
 * Shows MusicListItem entries as rows with an album picture, title and singer. Rows are inflated
 * against the list view given to the constructor, and a SongListHolder in the tag lets recycled
 * rows skip view lookups. Album pictures load through the application's shared grid image loader.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

public final class SongListAdapter3 extends BaseProgressAdapter
{
    private ListView listView;
    private LayoutInflater inflater;

    public SongListAdapter3(Context context, ListView list)
    {
        super(true);
        inflater = null;
        listView = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getItemView(int position, View listItemView, ViewGroup viewGroup)
    {
        SongListHolder holder;
        // The cast runs before any inflation, so an item of another type fails even for a fresh
        // row.
        MusicListItem song = (MusicListItem)items.get(position);
        if(listItemView == null)
        {
            // Passing listView as the parent with attachToRoot false resolves the row's XML layout
            // parameters for that list, while leaving it to the list to add the row.
            listItemView = inflater.inflate(R.layout.v46_songlist_like_listview_item_layout, listView, false);
            holder = new SongListHolder(this);
            holder.cover = (ImageView)listItemView.findViewById(R.id.iv_songlist_pic);
            holder.title = (TextView)listItemView.findViewById(android.R.id.title);
            holder.author = (TextView)listItemView.findViewById(R.id.tv_author);
            listItemView.setTag(holder);
        }
        else
            holder = (SongListHolder)listItemView.getTag();

        // Each bind loads into the holder's ImageView, so a recycled row is pointed at the new
        // song's picture.
        CommonUtils.loadImage(WoApplication.getInstance().getGridImages(), song.getAlbumPicUrl(), holder.cover);
        holder.title.setText(song.getTitle());
        holder.author.setText(song.getSinger());
        
        return listItemView;
    }
}
