/*
 * Builds a group-picker dialog in which a text label shows the chosen group name, and tapping the
 * label swaps in a wheel listing the non-blank group names. The constructor filters the groups,
 * inflates the layout, fills the wheel and attaches four listeners that share this dialog's
 * package-private fields. The scroll listener writes selectedGroupId and the label text, while the
 * click and root listeners toggle which of the two views is visible. GroupNameConfirmListener is
 * registered to receive the dialog actions.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.wo.http.result.CallerGroupQryResult.Group;

import com.iflytek.womusicclient.R;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.TextArrayWheelAdapter;
import kankan.wheel.widget.adapters.WheelTextAdapter;

public final class CallerGroupDialog extends AlertDialogBuilder {
	/** 布局填充器 */
	private LayoutInflater inflater = null;
	/** 上下文 */
	Context context = null;
	/** 对话框内容区域 */
	private View view = null;
	TextView groupNameText = null;
	/** 联系人分组数据列表 */
	List<Group> groups = new ArrayList<Group>();
	String[] groupNames = null;
	/**
	 * Stays empty until a group is scrolled to or a group named 默认分组 is found.
	 */
	String selectedGroupId = "";
	int selectedIndex = -1;
	private boolean defaultSelected = false;
	ChannelNotifier notifier = null;
	/** 单击监听器 */
	private View.OnClickListener groupNameClickListener = new CallerGroupNameClickListener(this); 
	/** 需要设置选项数据源的滚轮 */
	WheelView wheelView = null;

	public CallerGroupDialog(Context context, List<Group> groups, View channel) {
		super(context);
		
		this.context = context;

		// 去除为空的分组名
		for (int i = 0; i < groups.size(); i ++) {
			// Groups are copied into a new list, so indices into this.groups, groupNames and the
			// wheel all line up once blanks are dropped. For example, groups named A, blank and B
			// end up as A at index 0 and B at index 1.
			if (!CommonUtils.isBlank(groups.get(i).getGroupname())) {
				this.groups.add(groups.get(i));
			}
		}
		
		this.inflater = LayoutInflater.from(this.context);
		this.view = this.inflater.inflate(R.layout.v4_dlg_select_contact_group, null);
		setBodyView(this.view);
		
		setTitle("炫铃设置");
		setCompleteText("确定");
		setCancelText("取消");
		
		this.wheelView = (WheelView) view.findViewById(R.id.group_wheelview);
		this.wheelView.setResId(R.drawable.radio_type_wheelview_bg, R.drawable.radio_select_bg);
		this.wheelView.setVisibleItems(5);
		
		view.findViewById(R.id.title);
		view.findViewById(R.id.content);

		this.groupNameText = (TextView) view.findViewById(R.id.group_name_tv);
		
		this.groupNameText.setOnClickListener(this.groupNameClickListener);
		this.view.setOnClickListener(new CallerGroupRootClickListener(this));
		
		// Must run after groupNameText is looked up, because it may set that view's text.
		setupGroupWheel();
		
		this.wheelView.addClickingListener(new CallerGroupWheelChangedListener(this));
		this.wheelView.addScrollingListener(new CallerGroupWheelScrollListener(this));

		setCallback(new GroupNameConfirmListener(this));
	}

	/**
	 * 设置选择分组滚轮。
	 */
	private void setupGroupWheel() {
		// If no groups remain after filtering, no adapter is set and groupNames stays null.
		if (groups != null && groups.size() > 0) {
			groupNames = new String[groups.size()];
			for (int i = 0; i < groups.size(); i ++) {
				groupNames[i] = groups.get(i).getGroupname();
				// Only the first group named 默认分组 is preselected. If none matches, the label text
				// is not set here and selectedGroupId stays empty.
				if (!defaultSelected) {
					if (groupNames[i].equals("默认分组")) {
						groupNameText.setText(groupNames[i]);
						selectedGroupId = groups.get(i).getGroupid();
						defaultSelected = true;
					}
				}
			}
			WheelTextAdapter adapter = new TextArrayWheelAdapter<String>(this.context, groupNames);
			adapter.textSize = context.getResources().getDimensionPixelSize(R.dimen.v4_wheel_textsize);
			this.wheelView.setViewAdapter(adapter);
		}
	}
}
