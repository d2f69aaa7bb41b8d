/*
 * Lists default ringtone groups, showing only each group's ring name in a single title view. A new
 * row is inflated against the list without being attached to it and is tagged with a
 * DefaultMusicViewHolder. A recycled row reuses that holder, so only the text is set on each call.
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
 * 彩铃管理--默认彩铃列表适配器
 */
public final class DefaultMusicAdapter extends BaseProgressAdapter
{
	private LayoutInflater inflater;
    private ListView listView;

    public DefaultMusicAdapter(Context context, ListView list)
    {
        super(false);
    	this.inflater = null;
        this.listView = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getItemView(int position, View convertView, ViewGroup parent)
    {       
    	// The item at this position must be a NaturalRingGroup; any other type fails the cast.
    	NaturalRingQryResult.NaturalRingGroup ringGroup = (NaturalRingQryResult.NaturalRingGroup)this.items.get(position);
      	DefaultMusicViewHolder holder;
        if(convertView == null)
        {
        	convertView = this.inflater.inflate(R.layout.v41_cbrt_default_music_item_layout, this.listView, false);
        	holder = new DefaultMusicViewHolder();
        	holder.titleView = ((TextView) convertView.findViewById(android.R.id.title));
        	convertView.setTag(holder);
        } else {
            holder = (DefaultMusicViewHolder)convertView.getTag();
        }
        holder.titleView.setText(ringGroup.getRingname());
        return convertView;               
    }
}
