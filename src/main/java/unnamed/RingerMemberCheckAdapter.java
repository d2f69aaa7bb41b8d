/*
 * Shows a numbered, checkable list of ItemState entries. Tapping a row flips its selected flag
 * through MemberCheckClickListener, which refreshes the list so the icon below is redrawn.
 * Selection state lives only in the items, not in the adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

public final class RingerMemberCheckAdapter extends BaseProgressAdapter {
    private Context context;
    private LayoutInflater inflater;

    public RingerMemberCheckAdapter(Context context) {
        super(false);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getItemView(int position, View convertView, ViewGroup parent) {
        CheckViewHolder holder;
        ItemState item = (ItemState) this.items.get(position);
        if (convertView == null) {
            holder = new CheckViewHolder(this);
            convertView = this.inflater.inflate(R.layout.v3_ringergroupmem_info_item_layout, null);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.isCheck_iv);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id
                    .ringergroupmem_info_item_layout);
            convertView.setTag(holder);
        } else {
            holder = (CheckViewHolder) convertView.getTag();
        }
        // Numbering is position + 1; for example, the first row, titled "A", gets the arguments 1
        // and "A".
        String name = this.context.getString(R.string.v3_order_name, new Object[]{
                Integer.valueOf(position + 1), item.title
        });
        // An item shows as checked when it is selected or when its editing flag is set, so an
        // editing item stays checked whatever a click does to selected.
        if (!item.selected && !item.editing) {
            holder.checkIcon.setBackgroundResource(R.drawable.v4_default_uncheck_bk);
        } else {
            holder.checkIcon.setBackgroundResource(R.drawable.v4_default_check_bk);
        }
        holder.nameView.setText(name);
        // A new listener on each bind keeps the toggle tied to the row's current position.
        holder.itemLayout.setOnClickListener(new MemberCheckClickListener(this, position));
        SkinManager.getInstance(this.context).applySkin(holder.itemLayout);
        return convertView;
    }
}
