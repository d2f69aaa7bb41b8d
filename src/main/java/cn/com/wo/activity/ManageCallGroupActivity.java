/*
 * Lists the user's caller groups and lets them add, rename, delete and open groups. onCreate only
 * reports the visit and pushes the activity onto ActivityStack; the layout, adapter, footer and
 * swipe menu are built again and the group list requested again on every onResume. The dialog
 * methods build AlertDialogBuilder instances whose callbacks are given this activity.
 * sendDeleteRequest sends group edits through a controller built on first use and shows one shared
 * progress dialog. Static getters expose the private views, adapter and dialog to outside classes.
 */
package cn.com.wo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.wo.http.result.CallerGroupQryResult.Group;

import com.iflytek.womusicclient.R;

import unnamed.ActivityStack;
import unnamed.AlertDialogBuilder;
import unnamed.CallGroupCallback;
import unnamed.CallGroupRenamer;
import unnamed.CallerGroupAdapter;
import unnamed.CallerGroupEditRequest;
import unnamed.CallerGroupQryRequest;
import unnamed.DeleteGroupCallback;
import unnamed.FooterView;
import unnamed.LoadingDialog2;
import unnamed.ManageCallGroupCallback;
import unnamed.ManageCallGroupCallback2;
import unnamed.ManageCallGroupClickListener;
import unnamed.ManageCallGroupClickListener2;
import unnamed.ManageCallGroupQueryCallback;
import unnamed.RenameCallback;
import unnamed.ReportManager;
import unnamed.RequestCallback;
import unnamed.RequestController;
import unnamed.RequestDispatcher;
import unnamed.RequestParams;
import unnamed.SwipeMenuTouchListener;
import unnamed.ViewUtils;

/**
 * 根据来电者组设置不同的炫铃
 * 
 */

public class ManageCallGroupActivity extends WoBaseActivity
{
	private LinearLayout addContactLayout;
	private ListView groupList;
	private Button addContactButton;
	
	/** 进度对话框 */
	private LoadingDialog2 progressDialog = null;
	
    /** 列表控制器 */
    private CallerGroupAdapter adapter;
    

	/**创建一个句柄发送请求*/
	private RequestController groupController;
	/**
	 * Created together with groupController and reused for every list request.
	 */
	private RequestParams groupParams;
	private RequestCallback queryCallback = new ManageCallGroupCallback(this);
	
	/**
	 * 发送分组编辑请求
	 */
	private RequestController deleteController;
	/**
	 * Reused across calls; sendDeleteRequest overwrites its fields each time.
	 */
	private CallerGroupEditRequest deleteParams;
	private RequestCallback deleteCallback = new CallGroupCallback(this);
	
	/** 菜单处理器 */
	private FooterView statusView;

	private SwipeMenuTouchListener swipeMenu;
	
	private Context context;

	public static CallerGroupAdapter getAdapter(ManageCallGroupActivity activity) {
		return activity.adapter;
	}

	public static FooterView getStatusView(ManageCallGroupActivity activity) {
		return activity.statusView;
	}

	public static ListView getGroupList(ManageCallGroupActivity activity) {
		return activity.groupList;
	}

	public static LoadingDialog2 getProgressDialog(ManageCallGroupActivity activity) {
		return activity.progressDialog;
	}

	public static Context getContext(ManageCallGroupActivity activity) {
		return activity.context;
	}

	public static SwipeMenuTouchListener getSwipeMenu(ManageCallGroupActivity activity) {
		return activity.swipeMenu;
	}

	public static LinearLayout getAddContactLayout(ManageCallGroupActivity activity) {
		return activity.addContactLayout;
	}


	/**
	 * 显示添加分组对话框
	 */
	public final void showAddGroupDialog()
	{
		// Only the edit field is shown, empty with a hint, for the new group's name.
		final AlertDialogBuilder dialog = new AlertDialogBuilder(context);
		dialog.dialog.setTopTextVisibility(View.GONE);
		dialog.dialog.setMiddleTextVisibility(View.GONE);
		dialog.dialog.setEditVisibility(View.VISIBLE);
		dialog.setTitle("添加来电分组");
		dialog.setEditHint("请输入分组名称");
		dialog.setCancelText("取消");
		dialog.setCompleteText("添加");
		dialog.setCallback(new RenameCallback(this, dialog));
		dialog.dialog.show();
	}
	/**
	 * 显示修改分组名对话框
	 * 
	 * @param pos
	 *            分组在列表中的位置
	 */
	public final void showEditGroupDialog(int pos)
	{
		// pos indexes the adapter's current items; an out-of-range value throws here, since this
		// method catches nothing.
		final Group groupItem = (Group) adapter.getItems().get(pos);
		final AlertDialogBuilder dialog = new AlertDialogBuilder(context);
		dialog.dialog.setTopTextVisibility(View.GONE);
		dialog.dialog.setMiddleTextVisibility(View.GONE);
		dialog.dialog.setEditVisibility(View.VISIBLE);
		dialog.setTitle(context.getString(R.string.callgroup_dlg_modify_title));
		dialog.setCompleteText(context.getString(R.string.save));
		dialog.setCancelText("取消");
		dialog.setEditHint("请输入新的分组名");
		// The edit field starts with the current name, and CallGroupRenamer is given the dialog,
		// the group and its position.
		dialog.setEditText(groupItem.getGroupname());
		dialog.setCallback(new CallGroupRenamer(this, dialog, groupItem, pos));

		dialog.dialog.show();
	}
	public final void showDeleteGroupDialog(int pos)
	{
		// Any exception, such as a bad position, is swallowed and no dialog appears.
		try
		{
			// 删除分组
			final Group item = (Group) adapter.getItems().get(pos);
			// The group named "默认分组" cannot be deleted: no dialog is shown for it, in line with
			// the title the swipe menu excludes in onResume.
			if (!item.getGroupname().equals("默认分组"))
			{
				final AlertDialogBuilder dialog = new AlertDialogBuilder(context);
				dialog.dialog.setMiddleTextVisibility(View.GONE);
				dialog.setMiddleText(context.getString(R.string.callgroup_delete));
				dialog.setTitle("温馨提示");
				dialog.setCompleteText("确定");
				dialog.setCancelText("取消");

				dialog.setCallback(new DeleteGroupCallback(this, item,	dialog));
				dialog.dialog.show();
			}
		}
		catch (Exception e)
		{
		}

	}
	


		/**
		 * 打开分组成员页面
		 * 
		 * @param pos 分组在列表中的位置
		 */
	public final void showAddMemberDialog(int pos)
	{
		//防止快速点击造成多次打开
		if (!ViewUtils.isDoubleClick())
		{
			// Runs only when ViewUtils reports no double click, so rapid taps open a single member
			// page; the group id and name go along as extras.
			final Group item = (Group) adapter.getItems().get(pos);
			final String groupid = item.getGroupid();
			final String groupname = item.getGroupname();
			final Intent it = new Intent();
			it.setClass(context, ManageCallGroupMemberActivity.class);
			it.putExtra("groupid", groupid);
			it.putExtra("groupname", groupname);
			context.startActivity(it);
		}
	}
	
	private ManageCallGroupQueryCallback groupQueryCallback = new ManageCallGroupQueryCallback(this);
    
 


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		
		context = this;

		// Reported once per creation, while the screen's views are rebuilt in onResume.
		RequestDispatcher.getInstance().request(18200);
		ReportManager.getInstance().report(18200, 0, 2);
		
		ActivityStack.pushActivity(this);
		
	}
	
	@Override
	protected void onResume()
	{
		showTipOnResume = true;
		super.onResume();	

		// 设置视图
		setContentView(R.layout.v4_call_manage_group_members_layout);
		
		// Because the layout is set in onResume, every return to this screen, for example from the
		// member page, gets fresh views, a new adapter and a new list request.
		initTopBar();
		titleTextView.setText("设置不同来电者炫铃");
		
		// 获取控件实例
		addContactButton = (Button) findViewById(R.id.add_contact_btn);
		addContactButton.setText(getString(R.string.callgroup_new));
		
		groupList = (ListView) findViewById(R.id.members_list);
		addContactLayout = (LinearLayout) findViewById(R.id.add_contact);
		addContactLayout.setVisibility(View.GONE);

		statusView = new FooterView(this);
		statusView.setReloadClickListener(new ManageCallGroupClickListener(this));
		adapter = new CallerGroupAdapter(this, groupList);
		groupList.setAdapter(adapter);
		
		addContactButton.setOnClickListener(new ManageCallGroupClickListener2(this));
		
		// The swipe menu gives each row an edit action on the left and a delete action on the
		// right, skips the row titled "默认分组", and is installed as the list's touch listener.
		swipeMenu = new SwipeMenuTouchListener(groupList, 
				new ManageCallGroupCallback2(this), 
				this);
		swipeMenu.setExcludedTitle("默认分组");
		swipeMenu.setMode(SwipeMenuTouchListener.MODE_DOUBLE);
		swipeMenu.setLeftLabel("编辑");
		swipeMenu.setRightLabel("删除");
		
		swipeMenu.setLeftBgRes(R.drawable.v41_swiper_menu_item_bk_orange_unpress);
		
		swipeMenu.setDeleteBgRes(R.drawable.v41_swiper_menu_item_bk_orange_onpress);
		swipeMenu.setRightBgRes(R.drawable.v41_swiper_menu_item_bk_gray_unpress);
		swipeMenu.setPressedBgRes(R.drawable.v41_swiper_menu_item_bk_gray_onpress);
		swipeMenu.setLeftTextColor(Color.parseColor("#ffffff"));
		swipeMenu.setRightTextColor(Color.parseColor("#333333"));
		groupList.setOnTouchListener(swipeMenu);

		// Runs last, once the adapter and footer exist.
		requestGroupList();
		
	}

	public final void requestGroupList()
	{
		// The controller and request are built together once; later calls send the same request
		// object again.
		if (groupController == null)
		{
			groupController = new RequestController(queryCallback);
			groupParams = new CallerGroupQryRequest(0, 100);
		}
		groupController.execute(groupParams);		
	}
	
	public final void sendDeleteRequest(int optType, String groupid, String groupname)
	{
		// The constructor arguments matter only on the first call, because the fields are
		// overwritten right after on every call.
		if (deleteController == null)
		{
			deleteController = new RequestController(deleteCallback);
			deleteParams = new CallerGroupEditRequest(optType, groupid, groupname);
		}
		deleteParams.optType = optType;
		deleteParams.groupId = groupid;
		deleteParams.groupName = groupname;
		deleteController.execute(deleteParams);
		
		// The progress dialog is built once, shown after the request starts, and reused for later
		// edits.
		if (progressDialog == null)
		{
			progressDialog = new LoadingDialog2(this);
			progressDialog.setTitle(getString(R.string.tip));
		}
		progressDialog.dialog.show();
		
	}


}
