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
	 * The list passed in here is used as the inflation parent for rows.
	 */
	public CallerGroupAdapter(Context context, ListView list) {
		super(false);
		this.inflater = null;
		this.context = context;
		this.listView = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public final View getItemView(int position, View paramView,
			ViewGroup paramViewGroup) {
		CallerGroupViewHolder localCallGroupViewHolder;
		CallerGroupQryResult.Group localGroup = (CallerGroupQryResult.Group) this.items
				.get(position);
		if (paramView == null) {
			// With attachToRoot set to false, the row layout's params come from the list, and the
			// list adds the returned row itself.
			paramView = this.inflater.inflate(
					R.layout.v4_crbt_manage_callgroup_item, this.listView,
					false);
			localCallGroupViewHolder = new CallerGroupViewHolder();
			localCallGroupViewHolder.groupNameView = ((TextView) paramView
					.findViewById(android.R.id.title));
			localCallGroupViewHolder.memberCountView = ((TextView) paramView
					.findViewById(R.id.callgroup_peoplecount));
			paramView.setTag(localCallGroupViewHolder);
		} else
			localCallGroupViewHolder = (CallerGroupViewHolder) paramView
					.getTag();
		localCallGroupViewHolder.groupNameView.setText(localGroup
				.getGroupname());
		// The member count is the single format argument of callgroup_peoplecount.
		localCallGroupViewHolder.memberCountView.setText(this.context
				.getString(R.string.callgroup_peoplecount,
						new Object[] { Integer.valueOf(localGroup.getMemcount()) }));
		// A null group name skips the color change, so a recycled row keeps the color of the group
		// it showed before.
		if (localGroup.getGroupname() != null) {
			// The group named "默认分组" is shown in dark gray and every other group in orange.
			if (localGroup.getGroupname().equals("默认分组"))
				localCallGroupViewHolder.groupNameView.setTextColor(Color
						.parseColor("#333333"));
			else
				localCallGroupViewHolder.groupNameView.setTextColor(Color
						.parseColor("#fa7c01"));
		}
		return paramView;
	}
}
