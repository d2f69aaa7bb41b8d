/*
 * Binds MV entries to fixed-size grid cells that show a picture, title and singer, and opens the
 * player for a chosen MV. Cell and picture sizes come from the setters and are applied when a cell
 * is first inflated, and the image loader is resized along with them. playMv builds a network tip
 * dialog and may stop at it or show a traffic warning, depending on network state; otherwise it
 * starts VideoViewActivity with the board id and the MV item.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.wo.v45.video.VideoViewActivity;

import com.iflytek.womusicclient.R;

/**
 * MV宫格列表适配器
 */
public final class MvGridAdapter extends BaseProgressAdapter {
	Context context;
    private ImageLoader imageLoader;
    private LayoutInflater inflater = null;
    MvNetTipDialog netTipDialog;
    String boardId;
    /**
     * Sizes start at 0 and are set through the setters; call those before the grid creates cells,
     * because existing cells keep the size they were inflated with.
     */
    private int itemWidth;
    private int maxPicHeight;
    private int itemHeight;

    /**
     * 构造
     * 
     * @param context Context
     */
    public MvGridAdapter(Context context, ImageLoader imageLoader, String boardIdIn) {
        super(false);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.imageLoader = imageLoader;
        this.boardId = boardIdIn;
    }

    /**
     * 播放MV
     */
    static void playMv(MvGridAdapter adapter, MusicListItem item) {
        // Copies the MV picture URL into the item's album picture field before the item is handed
        // on.
        item.setAlbumPicUrl(item.getMvPicUrl());
        adapter.netTipDialog = new MvNetTipDialog(adapter.context, item);
        adapter.netTipDialog.prepare();
        // These checks run only when AppSettings.networkEnvironment is true; otherwise the player
        // always starts.
        if (AppSettings.getInstance().networkEnvironment) {
            if (MusicConfig.getNetworkType(adapter.context) == 2) {
                // On network type 2, a Cucc user without flow-free status gets the tip dialog and
                // the player is not started here; any other user sees the traffic toast only once,
                // since showTrafficTip is cleared after it.
                if (UserSession.isCucc()) {
                    if (!UserSession.isFlowFree()) {
                        adapter.netTipDialog.show();
                        return;
                    }
                } else if (UserSession.showTrafficTip) {
                    ToastHelper.show(adapter.context, "当前为非wifi环境，请注意流量");
                    UserSession.showTrafficTip = false;
                }
            } else if (MusicConfig.getNetworkType(adapter.context) != 1) {
                MusicConfig.getNetworkType(adapter.context);
            }
        }
        // The board id travels under "boardid" and the item as a Serializable under "mv_info".
        Intent intent = new Intent(adapter.context, VideoViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("boardid", adapter.boardId);
        bundle.putSerializable("mv_info", item);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }

	@Override
    public final View getItemView(int position, View convertView, ViewGroup parent) {
        ListItemHolder holder;
        if (null == convertView) {
            convertView = this.inflater.inflate(R.layout.v46_mv_grid_item_layout, null);
            // Layout params are set only on inflation, so a recycled cell keeps its original width
            // and height.
            convertView.setLayoutParams(new AbsListView.LayoutParams(this.itemWidth, this.itemHeight));
            holder = new ListItemHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.title = (TextView) convertView.findViewById(R.id.tv_mv_name);
            holder.subtitle = (TextView) convertView.findViewById(R.id.tv_singer);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_mv_grid_text);
            holder.icon.setMaxWidth(this.itemWidth);
            holder.icon.setMaxHeight(this.maxPicHeight);
            ViewGroup.LayoutParams params = holder.icon.getLayoutParams();
            params.width = this.itemWidth;
            params.height = this.maxPicHeight;
            holder.icon.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ListItemHolder) convertView.getTag();
        }
        // Items must be MusicListItem; the picture and the text container get separate listeners
        // for the same item.
        final MusicListItem item = (MusicListItem) this.items.get(position);
        CommonUtils.loadImage(this.imageLoader, item.getMvPicUrl(), holder.icon, 4);
        holder.title.setText(item.getTitle());
        holder.subtitle.setText(item.getSinger());
        holder.icon.setOnClickListener(new SongItemClickListener(this, item));
        holder.container.setOnClickListener(new SongItemTapListener(this, item));
        return convertView;
    }

    /**
     * 设置视图宽度
     * 
     * @param itemWidth int 宽度
     */
    public final void setItemWidth(int itemWidth) {
        // Only stores the width; the image loader picks it up at the next change made through
        // setMaxPicHeight or setItemHeight, so set the width first.
        if (this.itemWidth != itemWidth) {
            this.itemWidth = itemWidth;
        }
    }

    /**
     * 设置单元图片的最大高度
     * 
     * @param maxPicHeight 最大高度
     */
    public final void setMaxPicHeight(int maxPicHeight) {
        // Resizes the loader only when the height changes, e.g. width 300 and new height 200 set
        // it to 300 by 200.
        if (this.maxPicHeight != maxPicHeight) {
            this.maxPicHeight = maxPicHeight;
            this.imageLoader.setImageSize(this.itemWidth, this.maxPicHeight);
        }
    }

    /**
     * 设置视图高度
     * @param itemHeight int
     */
    public final void setItemHeight(int itemHeight) {
        // This also calls setImageSize with the picture height, so the loader stays sized as
        // itemWidth × maxPicHeight.
        if (this.itemHeight != itemHeight) {
            this.itemHeight = itemHeight;
            this.imageLoader.setImageSize(this.itemWidth, this.maxPicHeight);
        }
    }
}
