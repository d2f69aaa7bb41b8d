/*
 * Lists date-based ringtone groups. Each row shows the group's ring name and a line formatted from
 * a string resource with the group's set object as its argument. Rows are inflated against the
 * list without being attached to it and are tagged with a NaturalRingGroupViewHolder, so recycled
 * rows only have their text rebound.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.wo.http.result.NaturalRingQryResult;

import com.iflytek.womusicclient.R;

/**
 * 彩铃管理--日期铃音分组列表适配器
 *
 */
public final class NaturalRingGroupAdapter extends BaseProgressAdapter
{
	private LayoutInflater inflater;
    private ListView listView;
	private Context context;

    public NaturalRingGroupAdapter(Context context, ListView list)
    {
        super(false);
    	this.inflater = null;
        this.listView = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getItemView(int position, View convertView, ViewGroup parent)
    {
    	// The item at this position must be a NaturalRingGroup; any other type fails the cast.
    	NaturalRingQryResult.NaturalRingGroup group = (NaturalRingQryResult.NaturalRingGroup)this.items.get(position);
      	NaturalRingGroupViewHolder holder;  
    	if(convertView == null)
      	{
    		convertView = this.inflater.inflate(R.layout.v41_cbrt_manage_date_group_item_layout, this.listView, false);
    		holder = new NaturalRingGroupViewHolder();
    		holder.indexView = ((TextView) convertView.findViewById(R.id.music_item_id));
    		holder.titleView = ((TextView) convertView.findViewById(android.R.id.title));
    		holder.singerView = ((TextView)convertView.findViewById(R.id.music_item_singer));
    		convertView.setTag(holder);
      	} else {
    		holder = (NaturalRingGroupViewHolder)convertView.getTag();
    	}
      	// The index is filled one-based, e.g. "3" for position 2, but hidden, so it never shows.
      	holder.indexView.setText(position + 1 + "");
      	holder.indexView.setVisibility(View.GONE);
      	holder.titleView.setText(group.getRingname());
      	// The set object fills the resource's format argument.
      	holder.singerView.setText(context.getString(R.string.v3_crbtmg_gm_date, new Object[] { group.getSetobj() }));
      	return convertView;        
    }
}
