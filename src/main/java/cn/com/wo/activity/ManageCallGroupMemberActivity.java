/*
 * Shows and edits the members of one caller group whose id and name arrive as intent extras.
 * onCreate reads those extras and registers the screen. onResume inflates the layout again, builds
 * a new adapter, swipe menu and click handlers, and then calls queryMembers, whose reply goes to
 * the query callback. Edits go through updateGroupMembers, which turns GroupMember objects into
 * maps, sends them in one reused edit request and shows a progress dialog. The static methods take
 * the activity as an argument, so other classes can read or set its private fields.
 */
package cn.com.wo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.wo.http.result.CallerGroupMemQryResult;

import com.iflytek.womusicclient.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityStack;
import unnamed.AlertDialogBuilder;
import unnamed.CallGroupMemberClickListener;
import unnamed.CallGroupMemberClickListener2;
import unnamed.CallGroupMemberDeleteAction;
import unnamed.CallerGroupMemEditRequest;
import unnamed.CallerGroupMemQryRequest;
import unnamed.CallerMemberAdapter;
import unnamed.FooterView;
import unnamed.GroupMember;
import unnamed.GroupMemberAddClickListener;
import unnamed.LoadingDialog;
import unnamed.LoadingDialog2;
import unnamed.LoadingDialogCallback;
import unnamed.MapList;
import unnamed.MemberQueryCallback;
import unnamed.RequestCallback;
import unnamed.RequestController;
import unnamed.RequestDispatcher;
import unnamed.RequestParams;
import unnamed.ReportManager;
import unnamed.SwipeMenuCallback2;
import unnamed.SwipeMenuTouchListener;
import unnamed.UpdateCallback;

public class ManageCallGroupMemberActivity extends WoBaseActivity {
	
	// 添加成员按钮所在布局
	private LinearLayout radioLayout;
	
	// 添加成员按钮
	private ImageView settingsIcon;
	
	// 成员列表
	private ListView memberList;
	
	// 成员列表Adapter
	private CallerMemberAdapter memberAdapter;
	
	// 手机端成员添加
	private Button addContactButton;
	
	// 填充界面前的等待框
	private LoadingDialog loadingDialog = null;
	
	// 请求更新界面时的等待框
	private LoadingDialog2 progressDialog = null;
	
	// 处理滑动列表控件
	private SwipeMenuTouchListener swipeHelper;
	
	/**
	 * Holds this activity itself and is assigned in onCreate. showDeleteConfirm builds its dialog
	 * and strings from it, so that method must not run before onCreate.
	 */
	private Context context;
	
	// 分组ID
	private String groupId;
	
	// 分组名称
	private String groupName;
	
	// 成员列表
	private List<CallerGroupMemQryResult.CallerGroupMemQry> members;
	
	// 成员信息查询Callback
	private RequestCallback queryCallback = new MemberQueryCallback(this);
	
	// 刷新成员接口Callback
	private RequestCallback updateCallback = new UpdateCallback(this);
	
	// 查询接口请求参数
	private RequestParams queryParams;
	
	// 刷新接口请求参数
	private CallerGroupMemEditRequest updateRequest;
	
	// 查询接口请求控制器
	private RequestController queryController;
	
	// 刷新接口请求控制器
	private RequestController updateController;
	
	
	private FooterView statusView;
	private View.OnClickListener addClickListener = new CallGroupMemberClickListener2(this);
	
	/**
	 * Like the other static getters here, this reads a private field of the activity it is given.
	 * The view fields and the adapter stay null until the first onResume assigns them.
	 */
	public static CallerMemberAdapter getMemberAdapter(ManageCallGroupMemberActivity activity) {
		return activity.memberAdapter;
	}
	
	/**
	 * Wraps one edit in a list with a single element, pairing the new number and name with the old
	 * ones. The argument order differs between the pairs: name comes before msisdn, but oldMsisdn
	 * comes before oldName. So ("A", "123", "456", "B") gives memname A, memmsisdn 123,
	 * oldmemmsisdn 456 and oldmemname B.
	 */
	public static ArrayList<GroupMember> createMemberList(String name, String msisdn, String oldMsisdn, String oldName) {
		ArrayList<GroupMember> list = new ArrayList<GroupMember>();
		GroupMember member = new GroupMember();
		member.setMemmsisdn(msisdn);
		member.setMemname(name);
		member.setOldmemmsisdn(oldMsisdn);
		member.setOldmemname(oldName);
		list.add(member);
		return list;
	}
	
	/**
	 * Stores the given list by reference and returns that same list, so the call can be used
	 * inside an expression.
	 */
	public static List setMembers(ManageCallGroupMemberActivity activity, List members) {
		activity.members = members;
		return members;
	}
	
	public static ListView getMemberList(ManageCallGroupMemberActivity activity) {
		return activity.memberList;
	}
	
	public static FooterView getStatusView(ManageCallGroupMemberActivity activity) {
		return activity.statusView;
	}
	
	public static SwipeMenuTouchListener getSwipeHelper(ManageCallGroupMemberActivity activity) {
		return activity.swipeHelper;
	}
	
	public static List getMembers(ManageCallGroupMemberActivity activity) {
		return activity.members;
	}
	
	public static LoadingDialog2 getProgressDialog(ManageCallGroupMemberActivity activity) {
		return activity.progressDialog;
	}
	
	public static Context getContext(ManageCallGroupMemberActivity activity) {
		return activity.context;
	}
	
	public static String getGroupId(ManageCallGroupMemberActivity activity) {
		return activity.groupId;
	}
	
	/**
	 * The dialog and its callback are created on the first call only, and later calls reuse them.
	 * Both text fields are emptied before every show, so text typed the last time does not
	 * reappear.
	 */
	public final void showLoadingDialog() {
		if (this.loadingDialog == null) {
			this.loadingDialog = new LoadingDialog(this);
			this.loadingDialog.callback = new LoadingDialogCallback(this);
		}
		LoadingDialog dialog = this.loadingDialog;
		dialog.contactNameEdit.setText("");
		dialog.contactNumEdit.setText("");
		this.loadingDialog.dialog.show();
    }
	
	/**
	 * Builds a new confirm dialog on each call, with its edit field hidden. The list position and
	 * the builder itself go to the delete action, which is set as the dialog's callback.
	 */
	public final void showDeleteConfirm(int position) {
		AlertDialogBuilder builder = new AlertDialogBuilder(context);
		builder.dialog.setEditVisibility(View.GONE);
		builder.setMiddleText(context.getString(R.string.contact_delete_tip));
		builder.setTitle(context.getString(R.string.tip));
		builder.setCompleteText("确定");
		builder.setCancelText("取消");
		builder.setCallback(new CallGroupMemberDeleteAction(this, position, builder));
		builder.dialog.show();
	}
	
	/**
	 * The request and its controller are built once. After that, each call only overwrites optType
	 * and memberList on the same request object, so the group id stays the one the request was
	 * built with.
	 */
	public final void updateGroupMembers(int opType, List<GroupMember> members) {
		if (updateRequest == null) {
			this.updateController = new RequestController(this.updateCallback);
			// Until a request is built, a null or empty group id returns here, so no request is
			// sent and no dialog is shown.
			if (groupId == null || groupId.equals("")) {
				return;
			}
			updateRequest = new CallerGroupMemEditRequest(groupId);
		}
        updateRequest.optType = opType;
        // Each member becomes a map with the keys oldmemmsisdn, memmsisdn, memname and oldmenname,
        // and the request carries the MapList's toString() text. An empty members list still sends
        // a request, carrying an empty MapList.
        MapList tmp = new MapList();
        for (int i = 0; i < members.size(); i++) {
        	Map<String, Object> map = new HashMap<String, Object>();
        	GroupMember m = members.get(i);
        	map.put("oldmemmsisdn", m.getOldmemmsisdn());
        	map.put("memmsisdn", m.getMemmsisdn());
        	map.put("memname", m.getMemname());
        	map.put("oldmenname", m.getOldmemname());
        	tmp.add(map);
        }
        updateRequest.memberList = tmp.toString();
        this.updateController.execute(updateRequest);
		if (progressDialog == null) {
			progressDialog = new LoadingDialog2(this);
			progressDialog.setMessage(this.getString(R.string.tip));
		}
		
		progressDialog.dialog.show();
	}
	
	/**
	 * While queryParams is null, each call makes a new controller and returns without sending if
	 * groupId is null or empty. Once the parameters exist, later calls resend the same parameters
	 * through the same controller.
	 */
	public final void queryMembers() {
		if (queryParams == null) {
			this.queryController = new RequestController(this.queryCallback);
			if (groupId == null || groupId.equals("")) {
				return;
			}
			this.queryParams = new CallerGroupMemQryRequest(groupId);
		}
		this.queryController.execute(queryParams);
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result with request code 100 and result code 200 is handled. Its "result" extra
		// must hold an ArrayList of GroupMember, which is sent as an edit of type 1.
		if (requestCode == 100 && resultCode == 200) {
			ArrayList<GroupMember> member = (ArrayList<GroupMember>) data.getSerializableExtra("result");
			updateGroupMembers(1, member);
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		ActivityStack.pushActivity(this);
		RequestDispatcher.getInstance().request(18210);
		ReportManager.getInstance().report(18210, 0, 2);
		Bundle extras = getIntent().getExtras();
		// getExtras() must not return null here. A missing groupid leaves groupId null, so queries
		// and edits return without sending; a missing groupname becomes an empty title.
		groupId = extras.getString("groupid");
		groupName = extras.getString("groupname");
		if (groupName == null) {
			groupName = "";
		}
	}
	
	@Override
	protected void onResume() {
		showTipOnResume = false;
		super.onResume();
		// The layout is inflated again on every resume, so the list, adapter, footer and swipe
		// helper are new objects each time. The static getters therefore return the newest ones.
		this.setContentView(R.layout.v41_call_manage_group_members_layout);
		initTopBar();
		titleTextView.setText(groupName);
		this.radioImageView.setVisibility(View.GONE);
		settingsIcon = (ImageView) this.findViewById(R.id.top_radio_ex);
		settingsIcon.setBackgroundResource(R.drawable.v4_top_setting_selector);
		settingsIcon.setVisibility(View.VISIBLE);
		radioLayout = (LinearLayout) findViewById(R.id.top_btn_radio);
		radioLayout.setVisibility(View.VISIBLE);
		memberList = (ListView) findViewById(R.id.members_list);
		addContactButton = (Button) findViewById(R.id.add_contact_btn);
		statusView = new FooterView(this);
		statusView.setReloadClickListener(addClickListener);
		memberAdapter = new CallerMemberAdapter(this, memberList);
		memberList.setAdapter(memberAdapter);
		addContactButton.setOnClickListener(new CallGroupMemberClickListener(this));
		GroupMemberAddClickListener listener = new GroupMemberAddClickListener(this);
		radioLayout.setOnClickListener(listener);
		settingsIcon.setOnClickListener(listener);
		// The swipe helper is built on the member list and installed as that list's touch listener
		// below. Its label and backgrounds are set before that.
		swipeHelper = new SwipeMenuTouchListener(memberList, new SwipeMenuCallback2(this), this);
		swipeHelper.setMode(SwipeMenuTouchListener.MODE_SINGLE);
		swipeHelper.setLeftLabel("删除");
		swipeHelper.setLeftBgRes(R.drawable.v41_swiper_menu_item_bk_gray_unpress);
		swipeHelper.setDeleteBgRes(R.drawable.v41_swiper_menu_item_bk_gray_onpress);
		swipeHelper.setLeftTextColor(Color.parseColor("#333333"));
		memberList.setOnTouchListener(swipeHelper);
		queryMembers();
        this.getWindow().getDecorView().postInvalidate();
	}
	
}
