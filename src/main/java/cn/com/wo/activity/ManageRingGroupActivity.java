/*
 * Lists ring groups and lets a group be added or edited. onResume inflates the layout again,
 * attaches a new adapter with a GroupOperator, and calls queryGroups, which resends one
 * RingerGroupQryRequest to ManageRingGroupCallback. showAddGroupDialog opens an input dialog whose
 * listener gets both the activity and the builder. createGroup sends a CallerGroupEditRequest2
 * through a second controller to the callback set in the constructor, and shows a progress dialog
 * while it runs.
 */
package cn.com.wo.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.iflytek.womusicclient.R;

import unnamed.ActivityStack;
import unnamed.AlertDialogBuilder;
import unnamed.CallerGroupEditRequest2;
import unnamed.FooterView;
import unnamed.GroupOperator;
import unnamed.LoadingDialog2;
import unnamed.ManageRingGroupCallback;
import unnamed.ManageRingGroupErrorCallback;
import unnamed.ManageRingGroupLoadCallback;
import unnamed.RenameRingGroupListener;
import unnamed.RequestCallback;
import unnamed.RequestController;
import unnamed.RequestDispatcher;
import unnamed.RequestParams;
import unnamed.ReportManager;
import unnamed.RingGroupAddClickListener;
import unnamed.RingGroupAdapter;
import unnamed.RingGroupEditClickListener;
import unnamed.RingerGroupQryRequest;

/**
 * 我要变彩铃，铃音分组管理之分组管理
 */
public class ManageRingGroupActivity extends WoBaseActivity {


	private ListView memberList;
	
	private LinearLayout addContactLayout;
	
	private Button addContactButton;
	
	/**
	 * This activity itself, set in onCreate; showAddGroupDialog builds its dialog on it.
	 */
	private Context context;
	
	private RingGroupAdapter adapter;
	
	// 填充界面前的等待框
	private LoadingDialog2 progressDialog;

	// 铃音编辑列表view
	private View baseView;

	// 刷新接口请求控制器
	private RequestController queryController;
	private RequestController createController;

	// 刷新接口请求参数
	private RequestParams queryParams;
	private CallerGroupEditRequest2 createParams;

	private RequestCallback queryCallback = new ManageRingGroupCallback(this);
	/**
	 * Assigned in the constructor, so it is already set when any createGroup call builds its
	 * controller.
	 */
	private RequestCallback createCallback;

	private FooterView statusView;

	public ManageRingGroupActivity() {
		new ManageRingGroupLoadCallback(this);
		createCallback = new ManageRingGroupErrorCallback(this);
	}

	public static RingGroupAdapter getAdapter(ManageRingGroupActivity activity) {
		return activity.adapter;
	}

	/**
	 * Made on the first call and reused, so every query sends the arguments 0 and 100.
	 */
	private void queryGroups() {
		if (queryController == null) {
			this.queryController = new RequestController(this.queryCallback);
			this.queryParams = new RingerGroupQryRequest(0, 100);
		}
		queryController.execute(queryParams);
	}

	/**
	 * The request is built with the first call's values, but all three fields are overwritten on
	 * every call. Each send therefore carries the current opType, groupId and groupName. The
	 * progress dialog is created once and is shown after the request starts.
	 */
	public static void createGroup(ManageRingGroupActivity activity, int opType, String groupId,
			String groupName) {
		if (activity.createController == null) {
			activity.createController = new RequestController(activity.createCallback);
			activity.createParams = new CallerGroupEditRequest2(
					opType, groupId, groupName);
		}
		
		activity.createParams.opType = opType;
		activity.createParams.groupId = groupId;
		activity.createParams.groupName = groupName;
		
		activity.createController.execute(activity.createParams);
		
		if (activity.progressDialog == null) {
			activity.progressDialog = new LoadingDialog2(activity);
			activity.progressDialog.setMessage(activity.getString(R.string.tip));
		}
		activity.progressDialog.dialog.show();
	}
	
	public static ListView getMemberList(ManageRingGroupActivity activity) {
		return activity.memberList;
	}
	
	public static FooterView getStatusView(ManageRingGroupActivity activity) {
		return activity.statusView;
	}
	
	public static LinearLayout getAddContactLayout(ManageRingGroupActivity activity) {
		return activity.addContactLayout;
	}
	
	public static LoadingDialog2 getProgressDialog(ManageRingGroupActivity activity) {
		return activity.progressDialog;
	}

	public static void triggerQuery(ManageRingGroupActivity activity) {
		activity.queryGroups();
	}
	
	/**
	 * Builds a new dialog on each call. The edit field is shown, the top and middle texts are
	 * hidden, and the hint asks for a group name. The listener receives this builder as well as
	 * the activity.
	 */
	public static void showAddGroupDialog(ManageRingGroupActivity activity) {
		AlertDialogBuilder builder = new AlertDialogBuilder(activity.context);
		builder.setTitle("添加铃音分组");
		builder.dialog.setEditVisibility(View.VISIBLE);
		builder.hideTopText(View.GONE);
		builder.dialog.setMiddleTextVisibility(View.GONE);
		builder.setCompleteText("添加");
		builder.setEditHint("请输入分组名称");
		builder.setCancelText("取消");
		builder.setCallback(new RenameRingGroupListener(activity, builder));
		View baseView = activity.baseView;
		builder.dialog.show();
	}
	
	public static Context getContext(ManageRingGroupActivity activity) {
		return activity.context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		RequestDispatcher.getInstance().request(18220);
		ReportManager.getInstance().report(18220, 0, 2);
		ActivityStack.pushActivity(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each resume inflates the layout again and replaces the list, footer and adapter.
		setContentView(R.layout.v4_call_manage_group_members_layout); // 设置当前画面
		initTopBar();
		titleTextView.setText("铃音分组管理");
		View v = findViewById(R.id.mg_callgroup_members_scrollview);
		// 分组列表
		memberList = (ListView) findViewById(R.id.members_list);
		
		addContactLayout = (LinearLayout) findViewById(R.id.add_contact);
		addContactLayout.setVisibility(View.GONE);
		
		baseView = findViewById(R.id.v4_cbrt_base_view);
		
		// 添加成员按钮
		addContactButton = (Button) findViewById(R.id.add_contact_btn);
		addContactButton.setText("添加铃音分组");
		
		statusView = new FooterView(this);
		// The footer's reload click and the add button get different listeners, both built with
		// this activity.
		statusView.setReloadClickListener(new RingGroupAddClickListener(this));
		
		adapter = new RingGroupAdapter(this, baseView);
		memberList.setAdapter(adapter);
		// The adapter gets a GroupOperator built with this activity.
		adapter.setGroupOperator(new GroupOperator(this));
		
		addContactButton
				.setOnClickListener(new RingGroupEditClickListener(this));
		
		// Runs after the adapter is attached to the list.
		queryGroups();
	}

}
