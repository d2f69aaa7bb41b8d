/*
 * Adapter for a grid of song lists showing cover, listen count, title and creator name. A cell is
 * itemWidth by itemHeight and its cover is a square of itemWidth on each side. Both sizes are
 * applied only when a cell is inflated, so setItemWidth and setItemHeight need to run before cells
 * are built. Tapping the cover or the text block opens the song list detail screen with listType.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.wo.http.result.Songboard;

import com.iflytek.womusicclient.R;

/**
 * 歌单平铺样式的Grid Adapter，显示作者
 * 
 */
public final class SongListGridAdapter extends BaseProgressAdapter {

    Context context;

    private ImageLoader imageLoader;

    private int itemWidth;

    private LayoutInflater inflater = null;

    /**
     * The click listeners pass this to the detail screen through putSongboardExtras.
     */
    int listType = -1;

    private int itemHeight;

    public SongListGridAdapter(Context context, ImageLoader imageLoader, int listType) {
        super(false);
        this.context = context;
        this.imageLoader = imageLoader;
        this.inflater = LayoutInflater.from(context);
        this.listType = listType;
    }

    @Override
    public final View getItemView(int position, View convertView, ViewGroup parent) {
        SonglistGridTextViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.v45_songlists_grid_item_layout, null);
            // Cell and cover sizes are applied only on inflation; recycled cells keep theirs.
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
            holder = new SonglistGridTextViewHolder(this);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.listenCount = (TextView) convertView.findViewById(R.id.tv_listenedcount);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_songlist_name);
            holder.authorText = (TextView) convertView.findViewById(R.id.tv_author);
            holder.textLayout = (LinearLayout) convertView.findViewById(R.id.ll_songlists_grid_text);
            holder.coverImage.setMaxWidth(itemWidth);
            holder.coverImage.setMaxHeight(itemWidth);
            // Both dimensions are forced to itemWidth, so the cover stays square whatever
            // itemHeight is. For example, width 200 and height 280 still give a 200 by 200 cover.
            ViewGroup.LayoutParams params = holder.coverImage.getLayoutParams();
            params.height = itemWidth;
            params.width = itemWidth;
            holder.coverImage.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (SonglistGridTextViewHolder) convertView.getTag();
        }
        Songboard songboard = (Songboard) items.get(position);
        CommonUtils.loadImage(imageLoader, songboard.getCoverimg(), holder.coverImage);
        // Appending "" turns the count into text for setText.
        holder.listenCount.setText(songboard.getListennum() + "");
        holder.nameText.setText(songboard.getTitle());
        holder.authorText.setText(songboard.getCreatename());
        // The cover and the text block get separate listeners, and both open the same detail
        // screen.
        holder.coverImage.setOnClickListener(new SonglistCoverClickListener2(this, songboard));
        holder.textLayout.setOnClickListener(new SonglistTextClickListener(this, songboard));

        return convertView;
    }

    /**
     * 设置每项的宽度
     * 
     * @param width
     */
    public final void setItemWidth(int width) {
        // The loader is updated only on a real change and is sized as a square of the width.
        if (itemWidth != width) {
            itemWidth = width;
            imageLoader.setImageSize(itemWidth, itemWidth);
        }
    }

    public final void setItemHeight(int height) {
        // The height is only stored; the image loader is not updated, because covers are sized by
        // width.
        if (itemHeight != height) {
            itemHeight = height;
        }
    }

}
