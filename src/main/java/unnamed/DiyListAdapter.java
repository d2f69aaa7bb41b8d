/*
 * Shows the user's recorded tracks, one row per UserRecordResult.UserRecord in the inherited items
 * list, with a one-based row number and the audio name. Each row is inflated once and then reused,
 * and a DiyListHolder kept as the view tag caches the two text views.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.wo.http.result.UserRecordResult;

import com.iflytek.womusicclient.R;

public final class DiyListAdapter extends BaseProgressAdapter
{
    private Context context;

    public DiyListAdapter(Context context)
    {
        super(false);
        this.context = context;
    }

    @Override
    public View getItemView(int position, View contentView, ViewGroup viewGroup)
    {
        DiyListHolder holder;
        // A null view means there is nothing to recycle. Otherwise the holder stored by this
        // method is read back, so every recycled view must have been inflated here.
        if (contentView == null)
        {
            contentView = LayoutInflater.from(context).inflate(R.layout.v4_my_diylist_item_layout, null);
            holder = new DiyListHolder(this);
            holder.numberView = (TextView) contentView.findViewById(R.id.music_item_id);
            holder.nameView = (TextView) contentView.findViewById(R.id.music_item_title);
            contentView.findViewById(R.id.diy_state);
            contentView.setTag(holder);
        }
        else
            holder = (DiyListHolder) contentView.getTag();
        // Any item that is not a UserRecord fails this cast.
        UserRecordResult.UserRecord record = (UserRecordResult.UserRecord) items.get(position);
        holder.nameView.setText(record.getAudioname());
        // Position 0 shows as "1".
        holder.numberView.setText("" + (position + 1));
        return contentView;
    }
}
