/*
 * Binds each NaturalRingGroup in the inherited item list to a recycled list row that shows the
 * group's ring name and a formatted time string; the row number is filled in but hidden.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.wo.http.result.NaturalRingQryResult.NaturalRingGroup;

import com.iflytek.womusicclient.R;

public final class CbrtTimeGroupAdapter extends BaseProgressAdapter {

    /**
     * 布局
     */

    private LayoutInflater inflater = null;

    /**
     * 上下文环境
     */

    private Context context;

    /**
     * Listview
     */

    private ListView listView;

    public CbrtTimeGroupAdapter(Context context, ListView listView) {
        super(false);
        this.context = context;
        this.listView = listView;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getItemView(int position, View convertView, ViewGroup parent) {
        // The cast is unchecked, so every entry handed to this adapter must be a NaturalRingGroup
        // or a ClassCastException is thrown.
        final NaturalRingGroup item = (NaturalRingGroup) items.get(position);
        TimeGroupViewHolder holder = null;

        if (convertView == null) {
            // Inflating against listView with attach false gives the row that parent's layout
            // params while the ListView adds it itself; the holder saved as the tag lets recycled
            // rows skip the findViewById lookups.
            convertView = inflater.inflate(
                    R.layout.v41_cbrt_manage_time_group_item_layout, listView,
                    false);
            holder = new TimeGroupViewHolder(this);
            holder.indexView = (TextView) convertView
                    .findViewById(R.id.music_item_id);
            holder.nameView = (TextView) convertView
                    .findViewById(android.R.id.title);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.music_item_singer);
            convertView.setTag(holder);

        } else {
            holder = (TimeGroupViewHolder) convertView.getTag();
        }

        holder.indexView.setText(String.valueOf(position + 1)); // 设置序号为1,2,3..
        holder.indexView.setVisibility(View.GONE);
        holder.nameView.setText(item.getRingname());
        // The group's setobj value fills the v3_crbtmg_tgm_time format string as its argument.
        holder.timeView.setText(context.getString(
                R.string.v3_crbtmg_tgm_time, item.getSetobj()));

        return convertView;
    }
}
