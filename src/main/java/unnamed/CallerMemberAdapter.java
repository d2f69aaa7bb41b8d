/*
 * Shows caller-group members in a list, one member per row, with the member's name and phone
 * number. Each row's CallerMemberViewHolder is kept in the view tag, so a recycled row skips the
 * view lookups and only has its text rebound.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.wo.http.result.CallerGroupMemQryResult;

import com.iflytek.womusicclient.R;

/**
 * 彩铃管理--主叫分组成员列表适配器
 */
public final class CallerMemberAdapter extends BaseProgressAdapter
{
	private LayoutInflater inflater;
    private ListView listView;
	private Context context;

    public CallerMemberAdapter(Context context, ListView list)
    {
        super(false);
    	this.inflater = null;
        this.context = context;
        this.listView = list;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final View getItemView(int position, View convertView, ViewGroup parent)
    {
    	// The item at this position must be a CallerGroupMemQry; any other type fails the cast.
    	CallerGroupMemQryResult.CallerGroupMemQry member = (CallerGroupMemQryResult.CallerGroupMemQry)this.items.get(position);
    	CallerMemberViewHolder viewHolder;
      	if(convertView == null)
      	{
      		// Passing the list as parent with attachToRoot false applies the list's layout params
      		// while leaving attachment to the list itself.
      		convertView = this.inflater.inflate(R.layout.v4_call_member_list_item_layout, this.listView, false);
      		viewHolder = new CallerMemberViewHolder();
      		viewHolder.nameView = ((TextView)convertView.findViewById(android.R.id.title));
      		viewHolder.msisdnView = ((TextView)convertView.findViewById(R.id.member_num));
      		convertView.setTag(viewHolder);
      	} else {
      		viewHolder = (CallerMemberViewHolder)convertView.getTag();
      	}
      	viewHolder.nameView.setText(member.getMemname());
      	viewHolder.msisdnView.setText(member.getMemmsisdn());
      return convertView;
    }
}
