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

    /**
     * Lists the members of a caller group, and the given ListView is the parent when rows are
     * inflated.
     */
    public CallerMemberAdapter(Context context, ListView list)
    {
        super(false);
    	this.inflater = null;
        this.context = context;
        this.listView = list;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final View getItemView(int position, View paramView, ViewGroup paramViewGroup)
    {
    	// Items must be CallerGroupMemQry, because any other element type fails this cast.
    	CallerGroupMemQryResult.CallerGroupMemQry localCallerGroupMemQry = (CallerGroupMemQryResult.CallerGroupMemQry)this.items.get(position);
    	CallerMemberViewHolder viewHolder;
      	if(paramView == null)
      	{
      		// The list attaches the returned row itself, so attachToRoot is false.
      		paramView = this.inflater.inflate(R.layout.v4_call_member_list_item_layout, this.listView, false);
      		viewHolder = new CallerMemberViewHolder();
      		viewHolder.nameView = ((TextView)paramView.findViewById(android.R.id.title));
      		viewHolder.msisdnView = ((TextView)paramView.findViewById(R.id.member_num));
      		paramView.setTag(viewHolder);
      	} else {
      		viewHolder = (CallerMemberViewHolder)paramView.getTag();
      	}
      	// Both texts are set on every bind so that a recycled row never shows the previous member.
      	viewHolder.nameView.setText(localCallerGroupMemQry.getMemname());
      	viewHolder.msisdnView.setText(localCallerGroupMemQry.getMemmsisdn());
      return paramView;
    }
}
