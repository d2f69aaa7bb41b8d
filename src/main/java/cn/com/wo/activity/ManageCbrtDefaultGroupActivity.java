/*
 * Shows the default ring list with pull-to-refresh and a hot-words area, and lets a default ring
 * be added. onCreate builds the views once. onResume calls queryRingGroups each time the screen
 * comes back and sets both titles from UserSession.isCucc(). The query sends one
 * NaturalRingQryRequest through one controller, both made on the first call, and
 * DefaultGroupCallback gets the reply. The loading flag and the static methods let other classes
 * read and set the activity's private state.
 */
package cn.com.wo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.wo.http.result.NaturalRingQryResult;
import cn.com.wo.v4.control.PullToRefreshView;

import com.iflytek.womusicclient.R;

import java.util.List;

import unnamed.ActivityStack;
import unnamed.AddDefaultGroupClickListener;
import unnamed.DefaultGroupCallback;
import unnamed.DefaultGroupDialogCallback;
import unnamed.DefaultGroupRefreshListener;
import unnamed.DefaultGroupRefreshClickListener;
import unnamed.DefaultMusicAdapter;
import unnamed.FooterView;
import unnamed.HotWordsPresenter;
import unnamed.LoadingDialog2;
import unnamed.NaturalRingQryRequest;
import unnamed.NoTouchListener;
import unnamed.RequestCallback;
import unnamed.RequestController;
import unnamed.RequestParams;
import unnamed.UserSession;

/**
 * 我要变彩铃
 * 
 */
public class ManageCbrtDefaultGroupActivity extends WoBaseActivity {
	
	// 下拉刷新控件
	private PullToRefreshView refreshView;
	/**
	 * Starts false and is read and written only through the static isLoading and setLoading
	 * methods.
	 */
	private boolean loading = false;
	private ListView memberList;
	private LinearLayout addContactLayout;
	private TextView titleText;
	// 成员列表Adapter
	private DefaultMusicAdapter ringAdapter;
	// 手机端成员添加
	private Button addContactButton;
	
	// 填充界面前的等待框
	private LoadingDialog2 progressDialog = null;
	
	private Context context;
	
	private LinearLayout hotSearchLayout;

	// 默认彩铃查询接口Callback
	private RequestCallback queryCallback = new DefaultGroupCallback(this);
	
	// 刷新接口请求控制器
	private RequestController queryController;
	
	// 刷新接口请求参数
	private RequestParams queryParams;
	
	private FooterView statusView;
	
	public List<NaturalRingQryResult.NaturalRingGroup> ringGroups;

	/**
	 * The controller and the request are made together on the first call. Later calls resend the
	 * same request object, so its arguments 1, 0 and 20 stay fixed for the activity's lifetime.
	 */
	private void queryRingGroups() {
		if (queryController == null) {
			this.queryController = new RequestController(this.queryCallback);
			this.queryParams = new NaturalRingQryRequest(1, 0, 20);
		}
		this.queryController.execute(this.queryParams);
	}
	
	public ManageCbrtDefaultGroupActivity() {
		new DefaultGroupDialogCallback(this);
	}
	
	public static boolean isLoading(ManageCbrtDefaultGroupActivity activity) {
		return activity.loading;
	}
	
	/**
	 * Returns the value just stored, so the call can be used inside an expression.
	 */
	public static boolean setLoading(ManageCbrtDefaultGroupActivity activity, boolean loading) {
		activity.loading = loading;
		return loading;
	}
	
	public static DefaultMusicAdapter getRingAdapter(ManageCbrtDefaultGroupActivity activity) {
		return activity.ringAdapter;
	}
	
	public static ListView getMemberList(ManageCbrtDefaultGroupActivity activity) {
		return activity.memberList;
	}
	
	public static FooterView getStatusView(ManageCbrtDefaultGroupActivity activity) {
		return activity.statusView;
	}
	
	public static PullToRefreshView getRefreshView(ManageCbrtDefaultGroupActivity activity) {
		return activity.refreshView;
	}
	
	public static LinearLayout getAddContactLayout(ManageCbrtDefaultGroupActivity activity) {
		return activity.addContactLayout;
	}
	
	public static Context getContext(ManageCbrtDefaultGroupActivity activity) {
		return activity.context;
	}
	
	public static Button getAddContactButton(ManageCbrtDefaultGroupActivity activity) {
		return activity.addContactButton;
	}
	
	/**
	 * Always returns null, whatever the progressDialog field holds.
	 */
	public static LoadingDialog2 getProgressDialog(ManageCbrtDefaultGroupActivity activity) {
		return null;
	}
	
	/**
	 * Lets other classes start the private query, which reuses its controller.
	 */
	public static void triggerQuery(ManageCbrtDefaultGroupActivity activity) {
		activity.queryRingGroups();
	}
	
	/**
	 * Results returned to this screen are ignored, and super is not called.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		ActivityStack.pushActivity(this);
		setContentView(R.layout.v41_cbrt_manage_default_pullreflesh_layout);// 设置当前画面
		initTopBar();
		// onResume makes the same choice again and also sets titleText in both cases.
		if (UserSession.isCucc()) {
			titleTextView.setText("设置默认炫铃");
		} else {
			titleTextView.setText("设置默认彩铃");
		}
		titleTextView.setOnTouchListener(new NoTouchListener(this));
		// 分组列表
		memberList = (ListView) findViewById(R.id.members_list);
		// 添加成员按钮的区域
		addContactLayout = (LinearLayout) findViewById(R.id.add_contact);
		// 添加成员按钮
		addContactButton = (Button) findViewById(R.id.add_contact_btn);
		titleText = (TextView) findViewById(R.id.tv_title_cbrt_recommend);
		// Only the text for the non-isCucc case is set here. In the other case titleText keeps its
		// layout text until onResume runs.
		if (!UserSession.isCucc()) {
			titleText.setText("热门彩铃推荐");
		}
		refreshView = (PullToRefreshView) findViewById(R.id.sort_pull_refresh_view);
		refreshView.setVisibility(View.VISIBLE);
		hotSearchLayout = (LinearLayout) findViewById(R.id.v41_default_hot_search);
		// The presenter gets the hot-words layout and this activity, and no reference to it is
		// kept here.
		new HotWordsPresenter(context, hotSearchLayout, this);
		addContactLayout.setVisibility(View.GONE);
		statusView = new FooterView(this);
		statusView.setReloadClickListener(new DefaultGroupRefreshClickListener(
				this));
		
		ringAdapter = new DefaultMusicAdapter(this, memberList);
		memberList.setAdapter(ringAdapter);
		
		addContactButton
				.setOnClickListener(new AddDefaultGroupClickListener(this));
		// The footer's reload click and the pull-down header each get their own listener, both
		// built with this activity.
		refreshView
				.setOnHeaderRefreshListener(new DefaultGroupRefreshListener(
						this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// This also runs on the first resume after onCreate, when all views already exist.
		queryRingGroups();

		if (UserSession.isCucc()) {
			titleTextView.setText("设置默认炫铃");
			titleText.setText("热门炫铃推荐");
		} else {
			titleTextView.setText("设置默认彩铃");
			titleText.setText("热门彩铃推荐");
		}
	}

}
