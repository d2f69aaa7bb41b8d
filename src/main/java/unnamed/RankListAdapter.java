/*
 * Shows rank boards as rows with a picture, name and description, and a click on a row opens that
 * board's detail screen. Each row view is inflated once and then recycled, with a RankListHolder
 * kept in the view tag. On every bind, the board picture loads through the shared grid image
 * loader, the text is set, and a fresh RankListItemClickListener carrying the Board is attached.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.wo.http.result.Board;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

public final class RankListAdapter extends BaseProgressAdapter
{
    /**
     * Package-private so RankListItemClickListener can build its Intent from this context and
     * start the activity with it.
     */
    Context context;
    private LayoutInflater inflater;

    public RankListAdapter(Context context)
    {
        super(true);
        inflater = null;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getItemView(int position, View contentView, ViewGroup viewGroup)
    {
        RankListHolder holder;
        if(contentView == null)
        {
            contentView = inflater.inflate(R.layout.v45_rank_list_item_layout, null);
            holder = new RankListHolder(this);
            holder.icon = (ImageView)contentView.findViewById(R.id.iv_rankpic);
            holder.name = (TextView)contentView.findViewById(R.id.tv_rankname);
            // Visibility is set only at inflation. It lasts through recycling because binding
            // never changes it.
            holder.name.setVisibility(View.VISIBLE);
            holder.desc = (TextView)contentView.findViewById(R.id.tv_rankdes);
            holder.arrow = (ImageView)contentView.findViewById(R.id.iv_arrow);
            holder.arrow.setVisibility(View.VISIBLE);
            contentView.setTag(holder);
        }
        else
            holder = (RankListHolder)contentView.getTag();
        // Items must be Board instances, or this cast fails.
        Board board = (Board)items.get(position);

        CommonUtils.loadImage(WoApplication.getInstance().getGridImages(), board.getBoardpicurl(), holder.icon);
        holder.name.setText(board.getBoardname());
        holder.desc.setText(board.getBoarddesc());
        // A new listener on every bind replaces the one from the view's previous position, so a
        // recycled row opens the board it now shows.
        contentView.setOnClickListener(new RankListItemClickListener(this, board));
        
        return contentView;
    }
}
