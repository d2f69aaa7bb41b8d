/*
 * Shows rank boards as rows with only the board name, and a click on a row opens that board's
 * detail screen. A RankNotUnicomHolder in the row's tag caches the single text view. Each bind
 * sets the name and attaches a new RankNotUnicomClickListener for the board now at that position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.wo.http.result.Board;

import com.iflytek.womusicclient.R;

public final class RankNotUnicomAdapter extends BaseProgressAdapter
{
    /**
     * Protected access includes the package, so RankNotUnicomClickListener can start activities
     * from this context.
     */
    protected Context context;
    private LayoutInflater inflater;

    public RankNotUnicomAdapter(Context context)
    {
        super(true);
        inflater = null;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getItemView(int position, View contentView, ViewGroup viewGroup)
    {
        RankNotUnicomHolder holder;
        if (contentView == null)
        {
            contentView = inflater.inflate(R.layout.v41_rank_not_unicom_list_item_layout, null);
            holder = new RankNotUnicomHolder(this);
            holder.title = (TextView) contentView.findViewById(R.id.singer_sort_tv);
            contentView.setTag(holder);
        }
        else
            holder = (RankNotUnicomHolder) contentView.getTag();
        Board board = (Board) items.get(position);
        holder.title.setText(board.getBoardname());
        // Replaced on every bind, so a recycled row never keeps the board from its previous
        // position.
        contentView.setOnClickListener(new RankNotUnicomClickListener(this, board));
        return contentView;
    }
}
