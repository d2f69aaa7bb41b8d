/*
 * Shows the rings in one ring group and lets them be edited. Unlike the other screens here,
 * onCreate builds the whole layout once, reads groupid and groupname from the intent extras and
 * calls queryMembers, so nothing is rebuilt on resume. Changes go through updateGroup, which
 * reuses one RingerGroupMemEditRequest and shows a progress dialog while
 * RingGroupMemberErrorCallback gets the reply. showPicker opens one picker dialog, built on first
 * use and filled from the adapter's current items.
 */
package cn.com.wo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

import unnamed.ActivityStack;
import unnamed.AlertDialogBuilder;
import unnamed.FooterView;
import unnamed.LoadingDialog2;
import unnamed.ManageRingGroupMemberCallback;
import unnamed.MemberOperator;
import unnamed.MemberPickerCallback;
import unnamed.MemberPickerDialog;
import unnamed.MemberReloadClickListener;
import unnamed.MemberRetryClickListener;
import unnamed.RequestCallback;
import unnamed.RequestController;
import unnamed.RequestDispatcher;
import unnamed.RequestParams;
import unnamed.ReportManager;
import unnamed.RingerGroupMemEditRequest;
import unnamed.RingerGroupMemQryRequest;
import unnamed.RingerMemberAdapter;
import unnamed.RingGroupMemberErrorCallback;
import unnamed.SkinManager;
import unnamed.ViewUtils;

/**
 * 我要变彩铃，铃音分组管理之成员管理
 * 
 */
public class ManageRingGroupMemberActivity extends WoBaseActivity {
	
	/**
	 * Read from the extras in onCreate. While it is null or empty, queryMembers sends nothing.
	 */
	private String groupId;
	private ListView memberList;
	private LinearLayout addContactLayout;
	
	private FooterView statusView;
	
	private Button addContactButton;
	
	private RingerMemberAdapter adapter;

	// 成员信息查询Callback
	private RequestCallback queryCallback = new ManageRingGroupMemberCallback(this);
	
	private RequestCallback updateCallback = new RingGroupMemberErrorCallback(this);
	
	/**
	 * Set as the footer's reload listener in onCreate.
	 */
	private View.OnClickListener addClickListener = new MemberReloadClickListener(this);
	
	// 查询接口请求参数
	private RequestParams queryParams;
	
	// 请求更新界面时的等待框
	private LoadingDialog2 progressDialog = null;

	// 刷新成员接口请求参数
	private RingerGroupMemEditRequest updateParams;
	
	// 查询接口请求控制器
	private RequestController queryController;
	
	// 刷新接口请求控制器
	private RequestController updateController;

	// 列表
	private MemberPickerDialog pickerDialog;

	// 铃音编辑列表view
	private View baseView;

	
	public static RingerMemberAdapter getAdapter(ManageRingGroupMemberActivity activity) {
		return activity.adapter;
	}
	
	public static ListView getMemberList(ManageRingGroupMemberActivity activity) {
		return activity.memberList;
	}
	
	public static FooterView getStatusView(ManageRingGroupMemberActivity activity) {
		return activity.statusView;
	}

	public static LinearLayout getAddContactLayout(
			ManageRingGroupMemberActivity context) {
		return context.addContactLayout;
	}
	
	public static LoadingDialog2 getProgressDialog(ManageRingGroupMemberActivity activity) {
		return activity.progressDialog;
	}
	
	public static String getGroupId(ManageRingGroupMemberActivity activity) {
		return activity.groupId;
	}
	
	/**
	 * Opens the picker with the adapter's current items. The title and the callback are set again
	 * on every call.
	 */
	public final void showPicker() {
		if (this.pickerDialog == null) {
			this.pickerDialog = new MemberPickerDialog(
					ManageRingGroupMemberActivity.this, this.adapter.getItems());
		}
		this.pickerDialog.setTitle(getString(R.string.add_cbrtring));
		this.pickerDialog.callback = new MemberPickerCallback(this);
		MemberPickerDialog dialog = this.pickerDialog;
		dialog.members = this.adapter.getItems();
		// enabled skips a single reload and is then cleared, so the next show reloads the list.
		if (dialog.enabled) {
			dialog.enabled = false;
		} else {
			// 重新加载列表内容
			dialog.itemStates = null;
			// After itemStates is cleared, it is rebuilt from musicItems and handed to the
			// dialog's adapter. If there are items, the adapter gets the height returned by
			// ViewUtils.setListViewHeight. If there are none, the footer shows its no-data view
			// instead of the list.
			dialog.buildItemStates(dialog.musicItems);
			dialog.adapter.setItems(dialog.itemStates);
			if (dialog.adapter.getCount() > 0) {
				int height = ViewUtils.setListViewHeight(dialog.listView);
				dialog.adapter.setListHeight(height);
			}
			if (dialog.adapter.getCount() == 0) {
				dialog.footerView.showNoDataInstead(dialog.listView);
			}
		}
		// MemberPickerDialog is used as an AlertDialogBuilder, so it is shown through its dialog
		// field like the other dialogs.
		AlertDialogBuilder b = this.pickerDialog;
		View baseView = this.baseView;
		b.dialog.show();
	}
	
	/**
	 * The request object is created once, and all three fields are overwritten on every call.
	 * ringInfo is sent as the group id and userBizId as the ring ids, as the callers pass them.
	 */
	public final void updateGroup(int opType, String ringInfo, String userBizId) {
		if (updateController == null) {
			this.updateController = new RequestController(this.updateCallback);
			updateParams = new RingerGroupMemEditRequest(opType, ringInfo, userBizId);
		}
		updateParams.opType = opType;
		updateParams.groupId = ringInfo;
		updateParams.ringIds = userBizId;
        this.updateController.execute(updateParams);
		if (progressDialog == null) {
			progressDialog = new LoadingDialog2(this);
			progressDialog.setMessage(this.getString(R.string.tip));
		}
		
		progressDialog.dialog.show();
	}
	
	/**
	 * The parameters carry groupId with the arguments 0 and 100 and are reused on every later
	 * call.
	 */
	public final void queryMembers() {
		if (queryParams == null) {
			this.queryController = new RequestController(this.queryCallback);
			// Until the parameters are built, a null or empty group id returns here, so nothing is
			// sent.
			if (groupId == null || groupId.equals("")) {
				return;
			}
			this.queryParams = new RingerGroupMemQryRequest(this.groupId, 0, 100);
		}
		this.queryController.execute(this.queryParams);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before any findViewById call, and only once, because this class does
		// not override onResume.
		this.setContentView(R.layout.v4_call_manage_group_members_layout);
		RequestDispatcher.getInstance().request(18230);
		ReportManager.getInstance().report(18230, 0, 2);
		ActivityStack.pushActivity(this);
		initTopBar();
		// titleTextView is looked up again after initTopBar, and it receives the group name below.
		titleTextView = (TextView) findViewById(R.id.head_common_tv);
		
		// 成员列表所在布局
		View v = findViewById(R.id.mg_callgroup_members_scrollview);
		
		// 列表
		memberList = (ListView) findViewById(R.id.members_list);
		
		// 通话管理标签
		addContactLayout = (LinearLayout) findViewById(R.id.add_contact);
		addContactLayout.setVisibility(View.GONE);

		// 添加成员按钮
		addContactButton = (Button) findViewById(R.id.add_contact_btn);
		addContactButton.setText("添加铃音");

		baseView = findViewById(R.id.v4_cbrt_base_view);
		
		statusView = new FooterView(this);
		statusView.setReloadClickListener(addClickListener);

		adapter = new RingerMemberAdapter(this, baseView);
		memberList.setAdapter(adapter);
		
		adapter.setMemberOperator(new MemberOperator(this));

		addContactButton.setOnClickListener(new MemberRetryClickListener(this));
		// getExtras() must not return null. The query starts only after groupId is set, so it is
		// sent for this group.
		Bundle extras = getIntent().getExtras();
		groupId = extras.getString("groupid");
		titleTextView.setText(extras.getString("groupname"));
		queryMembers();
		
		
		// The skin is applied to the add layout only.
		View[] views = new View[] {  addContactLayout };
		SkinManager.getInstance(this).applySkinToAll(views);
	}

}
