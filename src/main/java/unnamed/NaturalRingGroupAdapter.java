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

    /**
     * Lists ring groups, and each row shows the ring name and its setobj formatted through a date
     * string.
     */
    public NaturalRingGroupAdapter(Context context, ListView list)
    {
        super(false);
    	this.inflater = null;
        this.listView = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getItemView(int position, View paramView, ViewGroup paramViewGroup)
    {
    	NaturalRingQryResult.NaturalRingGroup localRingGroup = (NaturalRingQryResult.NaturalRingGroup)this.items.get(position);
      	NaturalRingGroupViewHolder localViewHolder;  
    	if(paramView == null)
      	{
    		paramView = this.inflater.inflate(R.layout.v41_cbrt_manage_date_group_item_layout, this.listView, false);
    		localViewHolder = new NaturalRingGroupViewHolder();
    		localViewHolder.indexView = ((TextView) paramView.findViewById(R.id.music_item_id));
    		localViewHolder.titleView = ((TextView) paramView.findViewById(android.R.id.title));
    		localViewHolder.singerView = ((TextView)paramView.findViewById(R.id.music_item_singer));
    		paramView.setTag(localViewHolder);
      	} else {
    		localViewHolder = (NaturalRingGroupViewHolder)paramView.getTag();
    	}
      	// The index is position + 1, so row 0 would show "1", but it is then set to GONE and takes
      	// no space.
      	localViewHolder.indexView.setText(position + 1 + "");
      	localViewHolder.indexView.setVisibility(View.GONE);
      	localViewHolder.titleView.setText(localRingGroup.getRingname());
      	// setobj is the single argument of v3_crbtmg_gm_date, and the result is shown in the
      	// singer view.
      	localViewHolder.singerView.setText(context.getString(R.string.v3_crbtmg_gm_date, new Object[] { localRingGroup.getSetobj() }));
      	return paramView;        
    }
}
