/*
 * Shows one line of text per item, taken from the item's toString, in a skinned row. Rows reuse a
 * DirectoryViewHolder kept in the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

public final class DirectoryAdapter extends BaseProgressAdapter {
    private LayoutInflater inflater = null;
    /**
     * Kept only for SkinManager lookups when binding.
     */
    private Context context = null;

    public DirectoryAdapter(Context context) {
        super(false);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public final View getItemView(int position, View convertView, ViewGroup parent) {
        DirectoryViewHolder holder;
        if (convertView == null) {
            // Views are looked up once per inflated row and stored in its tag.
            convertView = this.inflater.inflate(R.layout.v3_setting_downdir_item_layout, null);
            holder = new DirectoryViewHolder(this);
            holder.dirContainer = ((LinearLayout) convertView.findViewById(R.id
                    .system_file_dir));
            holder.dirNameView = ((TextView) convertView.findViewById(R.id.system_file_dir_tv));
            convertView.setTag(holder);
        } else {
            holder = (DirectoryViewHolder) convertView.getTag();
        }
        // Any item type works, since only toString is used; a null item throws here.
        holder.dirNameView.setText(this.items.get(position).toString());
        // Applied on every bind, recycled rows included.
        SkinManager.getInstance(this.context).applySkin(holder.dirContainer);
        return convertView;
    }
}
