/*
 * Adapter for a grid of song lists without the creator name. It reuses the song list grid cell
 * layout, hides the author view, and shows cover, listen count and title. A cell is itemWidth by
 * itemHeight and its cover is a square of itemWidth on each side, both applied only when a cell is
 * inflated. Tapping the cover or the title opens the song list detail screen with listType.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.wo.http.result.Songboard;

import com.iflytek.womusicclient.R;

/**
 * 歌单列表Adapter
 * 
 */
public final class SongboardListAdapter extends BaseProgressAdapter {

    private ImageLoader imageLoader;

    private int itemWidth;

    private LayoutInflater inflater = null;

    Context context;

    /**
     * The cover and title listeners pass this to the detail screen.
     */
    int listType = -1;

    private int itemHeight;

    /**
     * @param listType
     *            列表类型
     */
    public SongboardListAdapter(Context context, ImageLoader imageLoader, int listType) {
        super(false);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;
        this.listType = listType;
    }

    @Override
    public final View getItemView(int position, View convertView, ViewGroup parent) {
        SonglistGridViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.v45_songlists_grid_item_layout, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
            holder = new SonglistGridViewHolder(this);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.listenCount = (TextView) convertView.findViewById(R.id.tv_listenedcount);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_songlist_name);
            // The author view in the shared layout is hidden once, at inflation, and no holder
            // field keeps it.
            convertView.findViewById(R.id.tv_author).setVisibility(View.GONE);

            holder.coverImage.setMaxWidth(itemWidth);
            holder.coverImage.setMaxHeight(itemWidth);
            // Forcing both dimensions to itemWidth keeps the cover square whatever itemHeight is;
            // a width of 180 gives a 180 by 180 cover.
            ViewGroup.LayoutParams params = holder.coverImage.getLayoutParams();
            params.height = itemWidth;
            params.width = itemWidth;
            holder.coverImage.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (SonglistGridViewHolder) convertView.getTag();
        }
        Songboard songboard = (Songboard) items.get(position);
        CommonUtils.loadImage(imageLoader, songboard.getCoverimg(), holder.coverImage);
        // String concatenation turns the count into text for setText.
        holder.listenCount.setText(songboard.getListennum() + "");
        holder.nameText.setText(songboard.getTitle());
        holder.coverImage.setOnClickListener(new SonglistCoverClickListener(this, songboard));
        // Only the cover and the title are clickable here, each with its own listener to the same
        // screen.
        holder.nameText.setOnClickListener(new SonglistTitleClickListener(this, songboard));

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
        // The height is only stored; covers follow the width.
        if (itemHeight != height) {
            itemHeight = height;
        }
    }

}
