/*
 * Shows a checklist of the user's rings so that some can be added to a ring group. The constructor
 * builds the list with a footer for loading, reload and no-data states, then starts the rings
 * query. MemberPickerQueryCallback stores the result in musicItems and calls buildItemStates, and
 * MemberPickerActionListener reads itemStates on confirm. Rings already in members are pre-marked,
 * so they appear ticked and are not submitted again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.wo.http.result.RingerGroupMemQryResult;
import cn.com.wo.http.result.RingerGroupMemQryResult.RingerGroupMemQryList;

import com.iflytek.womusicclient.R;

import java.util.ArrayList;
import java.util.List;

public final class MemberPickerDialog extends AlertDialogBuilder {
	/** 上下文 */
	Context context = null;
	/** 对话框内容区域 */
	View contentView = null;
	/** 列表视图 */
	public ListView listView = null;
	/** 列表子项名称文本 */
	private TextView nameText = null;
	/** 列表子项资费文本 */
	private TextView priceText = null;
	/** 列表子项日期文本 */
	private TextView dateText = null;
	/** 选项适配器 */
	public RingerMemberCheckAdapter adapter = null;
	public FooterView footerView = null;
	/** 选择表现状态 */
	public List<ItemState> itemStates = null;
	/** 操作回调 */
	public MemberPickerCallback callback = null;
	/** 请求参数 */
	private RequestParams requestParams = null;
	/** 请求控制器 */
	private RequestController requestController = null;
	/**
	 * May be null when passed in; buildItemStates replaces null with an empty list before matching
	 * against it.
	 */
	public List<RingerGroupMemQryResult.RingerGroupMemQryList> members = null;
	public List<MusicListItem> musicItems = new ArrayList<MusicListItem>();
	public boolean enabled = true;
	
	private RequestCallback requestCallback = new MemberPickerQueryCallback(this);

	/** 布局填充器 */
	private LayoutInflater inflater = null;
	
	public MemberPickerDialog(Context context, List<RingerGroupMemQryList> members) {
		super(context);
		
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.members = members;
		
		this.contentView = this.inflater.inflate(R.layout.v4_dlg_order_musicbox, null);
		
		setBodyView(this.contentView);
		dialog.setContentMargins(0, 0);
		
		this.nameText = (TextView) contentView.findViewById(R.id.name);
		this.priceText = (TextView) contentView.findViewById(R.id.price);
		this.dateText = (TextView) contentView.findViewById(R.id.date);
		this.listView = (ListView) contentView.findViewById(R.id.musicList);
		
		setTitle(this.context.getString(R.string.v3_dlg_crbtmg_rgm_addtitle));
		
		this.nameText.setText(this.context.getString(R.string.v3_dlg_crbtmg_rgm_addtip));
		setCompleteText(this.context.getString(R.string.add));
		setCancelText("取消");
		// 隐藏不显示的内容
		this.priceText.setVisibility(View.GONE);
		this.dateText.setVisibility(View.GONE);
		
		footerView = new FooterView(contentView);
		footerView.setReloadClickListener(new MemberPickerReloadListener(this));
		
		this.adapter = new RingerMemberCheckAdapter(this.context);
		listView.setAdapter(this.adapter);
		
		new ArrayList<MusicListItem>();
		
		setCallback(new MemberPickerActionListener(this));
		// requestCallback is a field initializer, so it already exists when the query starts here
		// at the end of the constructor.
		requestMembers();
	}
	
	/**
	 * 创建选项选择状态的列表
	 */
	public final void buildItemStates(List<MusicListItem> dataList) {
		// Both lists are created lazily. A null or empty dataList returns after that, leaving the
		// lists created but with no items added.
		if (itemStates== null) {
			itemStates = new ArrayList<ItemState>();
		}
		if (members == null) {
			members = new ArrayList<RingerGroupMemQryResult.RingerGroupMemQryList>();
		}
		
		if (dataList == null || dataList.size() == 0) {
			return;
		}
		
		ItemState itemState = null;
		int size = dataList.size();
		
		for (int i = 0; i < size; i ++) {
			itemState = new ItemState();
			itemState.contentId = dataList.get(i).getContentId();
			itemState.title = dataList.get(i).getTitle();
			
			// Each ring's content id is compared with every member's ring id. A match marks the
			// ring as both editing and selected, so a ring already in the group shows ticked and
			// is skipped on confirm.
			for (RingerGroupMemQryList m : members) {
				if (dataList.get(i).getContentId().equals(m.getRingid())) {
					itemState.editing = true;
					itemState.selected = true;
					break;
				}
			}
			
			itemStates.add(itemState);
		}		
	}
	
	/**
	 * The controller and the params are built once and reused, so a reload repeats the same query
	 * for the phone number of the user who was current at the first call.
	 */
	void requestMembers() {
		if (requestController == null) {
			requestController = new RequestController(requestCallback);
			requestParams = new MyRingsRequest(UserSession.getCurrentUser().getMsisdn());
		}
		requestController.execute(requestParams);
	}
	
}
