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

    /**
     * The context only builds the inflater and is not kept.
     */
    public DefaultMusicAdapter(Context context, ListView list)
    {
        super(false);
    	this.inflater = null;
        this.listView = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getItemView(int position, View paramView, ViewGroup paramViewGroup)
    {       
    	// This uses the same NaturalRingGroup item type as the group adapters but shows only the
    	// ring name.
    	NaturalRingQryResult.NaturalRingGroup localRingGroup = (NaturalRingQryResult.NaturalRingGroup)this.items.get(position);
      	DefaultMusicViewHolder localViewHolder;
        if(paramView == null)
        {
        	// The row is inflated against the list with attachToRoot false, so its layout params
        	// apply.
        	paramView = this.inflater.inflate(R.layout.v41_cbrt_default_music_item_layout, this.listView, false);
        	localViewHolder = new DefaultMusicViewHolder();
        	localViewHolder.titleView = ((TextView) paramView.findViewById(android.R.id.title));
        	paramView.setTag(localViewHolder);
        } else {
            localViewHolder = (DefaultMusicViewHolder)paramView.getTag();
        }
        localViewHolder.titleView.setText(localRingGroup.getRingname());
        return paramView;               
    }
}
