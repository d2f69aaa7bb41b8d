/*
 * Lists grouped rings with pull-to-refresh and deletes one by id. onCreate only registers the
 * screen. onResume inflates the layout again, builds a new adapter and listeners, and calls
 * queryGroups, which resends one NaturalRingQryRequest to GroupCallback. updateGroup sends a
 * NaturalRingDelRequest through a second controller to GroupDialogCallback and shows a progress
 * dialog. The loaded flag and the static methods expose private state to other classes.
 */
package cn.com.wo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.wo.v4.control.PullToRefreshView;

import com.iflytek.womusicclient.R;

import unnamed.ActivityStack;
import unnamed.AddGroupClickListener;
import unnamed.CbrtGroupActionHandler;
import unnamed.FooterView;
import unnamed.GroupCallback;
import unnamed.GroupDialogCallback;
import unnamed.GroupRefreshClickListener;
import unnamed.GroupRefreshListener;
import unnamed.LoadingDialog2;
import unnamed.MusicItemAdapter;
import unnamed.NaturalRingDelRequest;
import unnamed.NaturalRingQryRequest;
import unnamed.RequestCallback;
import unnamed.RequestController;
import unnamed.RequestDispatcher;
import unnamed.RequestParams;
import unnamed.ReportManager;

/**
 * 我要变彩铃，分组彩铃管理
 * 
 */
public class ManageCbrtGroupActivity extends WoBaseActivity {



	private PullToRefreshView refreshView;

	private ListView memberList;
	
	private LinearLayout addContactLayout;
	
	private MusicItemAdapter adapter;
	
	private Button addContactButton;
	
	// 填充界面前的等待框
	private LoadingDialog2 progressDialog = null;
	
	private Context context;

	// 铃音编辑列表view

	private View baseView;

	/**
	 * Starts false and is changed only through setLoaded.
	 */
	private boolean loaded = false;

	// 添加或删除彩铃接口Callback
	private RequestCallback queryCallback = new GroupCallback(this);
	private RequestCallback updateCallback = new GroupDialogCallback(this);

	// 刷新接口请求控制器
	private RequestController queryController;
	private RequestController updateController;

	// 刷新接口请求参数
	private RequestParams queryParams;
	private NaturalRingDelRequest updateParams;

	private FooterView statusView;

	/**
	 * The controller and the request are made on the first call and kept across resumes. Every
	 * later query therefore resends the same request, with the arguments 2, 0 and 20.
	 */
	private void queryGroups() {
		if (queryController == null) {
			this.queryController = new RequestController(this.queryCallback);
			this.queryParams = new NaturalRingQryRequest(2, 0, 20);
		}
		this.queryController.execute(this.queryParams);
	}
	
	/**
	 * The delete request is built with the first groupId. On every call, the first one included,
	 * the current id is then written into setIds before sending. For example, a first call with
	 * "7" builds and sends 7, and a later call with "9" overwrites setIds with 9 on the same
	 * object.
	 */
	public static void updateGroup(ManageCbrtGroupActivity activity, String groupId) {
		if (activity.updateController == null) {
			activity.updateController = new RequestController(activity.updateCallback);
			activity.updateParams = new NaturalRingDelRequest(
					groupId);
		}
		activity.updateParams.setIds = groupId;
		activity.updateController.execute(activity.updateParams);
		
		// The progress dialog is made once and is shown after each request starts.
		if (activity.progressDialog == null) {
			activity.progressDialog = new LoadingDialog2(activity);
			activity.progressDialog.setMessage(activity.getString(R.string.tip));
		}
		activity.progressDialog.dialog.show();
	}
	
	public static boolean isLoaded(ManageCbrtGroupActivity activity) {
		return activity.loaded;
	}
	
	public static boolean setLoaded(ManageCbrtGroupActivity activity, boolean loaded) {
		activity.loaded = loaded;
		return loaded;
	}
	
	public static MusicItemAdapter getAdapter(ManageCbrtGroupActivity activity) {
		return activity.adapter;
	}
	
	public static ListView getMemberList(ManageCbrtGroupActivity activity) {
		return activity.memberList;
	}
	
	public static FooterView getStatusView(ManageCbrtGroupActivity activity) {
		return activity.statusView;
	}
	
	public static PullToRefreshView getRefreshView(ManageCbrtGroupActivity activity) {
		return activity.refreshView;
	}
	
	public static LinearLayout getAddContactLayout(ManageCbrtGroupActivity activity) {
		return activity.addContactLayout;
	}
	
	public static Context getContext(ManageCbrtGroupActivity activity) {
		return activity.context;
	}
	
	public static LoadingDialog2 getProgressDialog(ManageCbrtGroupActivity activity) {
		return activity.progressDialog;
	}
	
	/**
	 * Lets other classes run the private query.
	 */
	public static void triggerQuery(ManageCbrtGroupActivity activity) {
		activity.queryGroups();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		RequestDispatcher.getInstance().request(18250);
		ReportManager.getInstance().report(18250, 0, 2);
		ActivityStack.pushActivity(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Every resume inflates the layout again and replaces the list, footer, adapter and
		// listeners, so the static getters return the newest views.
		setContentView(R.layout.v4_call_manage_group_members_pullreflesh_layout); // 设置当前画面
		initTopBar();
		titleTextView.setText(getString(R.string.cbrt_management_groupring));
		View v = findViewById(R.id.mg_callgroup_members_scrollview);
		// 分组列表
		memberList = (ListView) findViewById(R.id.members_list);
		refreshView = (PullToRefreshView) findViewById(R.id.sort_pull_refresh_view);
		refreshView.setVisibility(View.VISIBLE);
		addContactLayout = (LinearLayout) findViewById(R.id.add_contact);
		// The add area is hidden, yet its button below still gets a text and a click listener.
		addContactLayout.setVisibility(View.GONE);
		addContactButton = (Button) findViewById(R.id.add_contact_btn);
		addContactButton.setText("添加分组炫铃");
		baseView = findViewById(R.id.v4_cbrt_base_view);
		statusView = new FooterView(this);
		statusView.setReloadClickListener(new GroupRefreshClickListener(this));
		
		adapter = new MusicItemAdapter(this, baseView);
		memberList.setAdapter(adapter);
		
		addContactButton
				.setOnClickListener(new AddGroupClickListener(this));
		// Item actions in the adapter go to this handler, which is built with the activity.
		adapter.setCallback(new CbrtGroupActionHandler(this));
		refreshView.setOnHeaderRefreshListener(new GroupRefreshListener(this));
		
		// Runs last, after the adapter is attached to the list.
		queryGroups();
	}

}
