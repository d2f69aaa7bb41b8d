/*
 * Binds caller-group query results to list rows, one group per row, reusing row views through a
 * CallerGroupViewHolder kept as the view's tag. Each row shows the group name and a member count
 * formatted from a string resource. The name is coloured dark grey for the group named "默认分组" and
 * orange for every other named group.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.wo.http.result.CallerGroupQryResult;

import com.iflytek.womusicclient.R;

/**
 * 彩铃  主叫分组列表适配器
 * 
 */
public final class CallerGroupAdapter extends BaseProgressAdapter {
	private LayoutInflater inflater;
	private ListView listView;
	private Context context;

	/**
	 * The list is kept only to serve as the inflation parent, so new rows get the list's layout
	 * params without being attached to it.
	 */
	public CallerGroupAdapter(Context context, ListView list) {
		super(false);
		this.inflater = null;
		this.context = context;
		this.listView = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public final View getItemView(int position, View convertView,
			ViewGroup parent) {
		CallerGroupViewHolder holder;
		// The item at this position must be a CallerGroupQryResult.Group; any other type fails the
		// cast.
		CallerGroupQryResult.Group group = (CallerGroupQryResult.Group) this.items
				.get(position);
		if (convertView == null) {
			convertView = this.inflater.inflate(
					R.layout.v4_crbt_manage_callgroup_item, this.listView,
					false);
			holder = new CallerGroupViewHolder();
			holder.groupNameView = ((TextView) convertView
					.findViewById(android.R.id.title));
			holder.memberCountView = ((TextView) convertView
					.findViewById(R.id.callgroup_peoplecount));
			convertView.setTag(holder);
		} else
			holder = (CallerGroupViewHolder) convertView
					.getTag();
		holder.groupNameView.setText(group
				.getGroupname());
		holder.memberCountView.setText(this.context
				.getString(R.string.callgroup_peoplecount,
						new Object[] { Integer.valueOf(group.getMemcount()) }));
		// A null name skips colouring, so a recycled row keeps whatever colour its previous group
		// set.
		if (group.getGroupname() != null) {
			if (group.getGroupname().equals("默认分组"))
				holder.groupNameView.setTextColor(Color
						.parseColor("#333333"));
			else
				holder.groupNameView.setTextColor(Color
						.parseColor("#fa7c01"));
		}
		return convertView;
	}
}
