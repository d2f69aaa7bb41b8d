/*
 * Shows the membership and ring-feature order page for the logged-in number. onCreate hides every
 * order section and calls requestOrderInfo, whose product query is answered by a
 * MyOrderQueryCallback built with this activity. The public static helpers let dialog listeners
 * and request callbacks read and change private state such as vipType and vipMonth, and switch
 * which open and cancel sections are visible. Each click opens a ConfirmDialog whose listener
 * drives the follow-up request, and each request runs through a RequestController bound to one
 * response handler. onResume closes the page after logout and queries again when the session's
 * number differs from the one last queried.
 */
package cn.com.wo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

import unnamed.CancelRingCallback;
import unnamed.CloseVipCallback;
import unnamed.CloseVipRequest;
import unnamed.CallbackDispatcher;
import unnamed.CommonUtils;
import unnamed.ActivityStack;
import unnamed.ConfirmDialog;
import unnamed.LoadingDialog2;
import unnamed.MusicItem;
import unnamed.MyOrderCancelListener;
import unnamed.MyOrderPayListener;
import unnamed.MyOrderQueryCallback;
import unnamed.MyOrderRefreshListener;
import unnamed.MyProductsRequest;
import unnamed.OpenCountRequest;
import unnamed.OpenRingCallback;
import unnamed.OpenVipCallback;
import unnamed.OpenVipRequest;
import unnamed.RequestCallback;
import unnamed.RequestController;
import unnamed.RequestDispatcher;
import unnamed.RequestParams;
import unnamed.ReportManager;
import unnamed.SkinManager;
import unnamed.UserSession;
import unnamed.ViewUtils;

public class MyOrderActivity extends WoBaseActivity implements View.OnClickListener {

	/**
	 * Number used by the last order query. onResume compares it with the session's number. It is
	 * assigned only in requestOrderInfo, which onCreate calls before onResume can run, so it is
	 * non-null by then.
	 */
	private String msisdn;

	private Context activityContext;
	private MusicItem mvInfo;

	private LinearLayout contentLayout;
	private TextView flowTitleView;
	private LinearLayout packOpenLayout;
	private LinearLayout packCancelLayout;
	private LinearLayout vipCancelLayout;
	private LinearLayout musicCancelLayout;
	private LinearLayout crbtOpenLayout;

	private LinearLayout crbtLayout;

	private View lineView;

	private TextView vipTipsView;
	/**
	 * Format argument for the type-99 title in updateVipTitle. It keeps "0" until a callback calls
	 * setVipMonth.
	 */
	private String vipMonth = "0";

	private TextView describeView;

	/**
	 * updateOpenViews calls equals on this for members, so setVipType must have run before that
	 * method is reached with UserSession.isVip() true.
	 */
	private String vipType;
	private boolean endOfYearAct = false;

	private LoadingDialog2 loadingDialog;

	private RequestParams crbtOrderParams;
	private RequestController crbtOrderTask;

	private RequestParams crbtOpenParams;
	private RequestController crbtOpenTask;
	private RequestParams musicOrderParams;
	private RequestController musicOrderTask;

	private MyProductsRequest vipOrderParams;
	private RequestController vipOrderTask;

	// response handlers
	private RequestCallback vipResponseHandler = new MyOrderQueryCallback(this);
	/**
	 * Handlers are matched to tasks by field, not by class name. crbtResponseHandler serves
	 * requestCrbtOrder, musicResponseHandler serves requestMusicOrder, and crbtOpenResponseHandler
	 * serves requestCrbtOpen.
	 */
	private RequestCallback crbtResponseHandler = new OpenVipCallback(this);
	private RequestCallback musicResponseHandler = new CloseVipCallback(this);
	private RequestCallback crbtOpenResponseHandler = new OpenRingCallback(this);
	private RequestCallback cancelCrbtHandler = new CancelRingCallback(this);

	// Accessors and actions used by the dialog listeners and request callbacks.
	public static String setVipType(MyOrderActivity activity, String vipType) {
		activity.vipType = vipType;
		return vipType;
	}

	public static LoadingDialog2 getLoadingDialog(MyOrderActivity activity) {
		return activity.loadingDialog;
	}

	/**
	 * Creates the LoadingDialog2 only on first use and then reuses it, so repeated calls retitle
	 * and reshow one dialog instead of stacking new ones.
	 */
	public static void showTipDialog(MyOrderActivity activity, String title, String content) {
		if (activity.loadingDialog == null) {
			activity.loadingDialog = new LoadingDialog2(activity);
		}
		activity.loadingDialog.setTitle(title);
		activity.loadingDialog.setMessage(content);
		activity.loadingDialog.dialog.show();
	}

	public static LinearLayout getContentLayout(MyOrderActivity activity) {
		return activity.contentLayout;
	}

	public static String setVipMonth(MyOrderActivity activity, String vipMonth) {
		activity.vipMonth = vipMonth;
		return vipMonth;
	}

	public static Context getActivityContext(MyOrderActivity activity) {
		return activity.activityContext;
	}

	/**
	 * Maps the parsed code to a title: 1 gives the 6-yuan text, 2 or 3 give the 1-yuan text, and
	 * 99 formats v47_vip_title with vipMonth. For example, "99" with vipMonth "12" passes "12"
	 * into the string. Any other result of parseIntSafe leaves the title as it was.
	 */
	public static void updateVipTitle(MyOrderActivity activity, String tips) {
		switch (CommonUtils.parseIntSafe(tips)) {
		case 1:
			activity.flowTitleView.setText("沃音乐高级会员(6元/月)");
			break;
		case 2:
		case 3:
			activity.flowTitleView.setText("沃音乐特惠会员(1元/月)");
			break;
		case 99:
			activity.flowTitleView.setText(activity.activityContext.getResources().getString(R.string.v47_vip_title, activity.vipMonth));
			break;
		}
	}

	public static TextView getVipTipsView(MyOrderActivity activity) {
		return activity.vipTipsView;
	}

	public static String getVipType(MyOrderActivity activity) {
		return activity.vipType;
	}

	/**
	 * hasRing is tested before isVip, so a member who already has a ring still gets the ring
	 * section and divider hidden. Only a member without a ring sees the open row, with the
	 * music-cancel row hidden.
	 */
	public static void updateCancelViews(MyOrderActivity activity) {
		if (UserSession.hasRing()) {
			activity.crbtLayout.setVisibility(View.GONE);
			activity.lineView.setVisibility(View.GONE);
			activity.crbtLayout.postInvalidate();
		} else if (UserSession.isVip()) {
			activity.crbtLayout.setVisibility(View.VISIBLE);
			activity.lineView.setVisibility(View.VISIBLE);
			activity.crbtOpenLayout.setVisibility(View.VISIBLE);
			activity.musicCancelLayout.setVisibility(View.GONE);
		} else {
			activity.crbtLayout.setVisibility(View.GONE);
			activity.lineView.setVisibility(View.GONE);
		}
		activity.contentLayout.postInvalidate();
	}

	/**
	 * A member sees the cancel pack and the vip-cancel row, except that type "99" hides the
	 * vip-cancel row again. A non-member sees only the open row.
	 */
	public static void updateOpenViews(MyOrderActivity activity) {
		if (UserSession.isVip()) {
			activity.packOpenLayout.setVisibility(View.GONE);
			activity.packCancelLayout.setVisibility(View.VISIBLE);
			activity.vipCancelLayout.setVisibility(View.VISIBLE);
			if (activity.vipType.equals("99")) {
				activity.vipCancelLayout.setVisibility(View.GONE);
			}
		} else {
			activity.packOpenLayout.setVisibility(View.VISIBLE);
			activity.packCancelLayout.setVisibility(View.GONE);
			activity.vipCancelLayout.setVisibility(View.GONE);
		}
		activity.contentLayout.postInvalidate();
	}

	public static MusicItem getMvInfo(MyOrderActivity activity) {
		return activity.mvInfo;
	}

	public static boolean isEndOfYearAct(MyOrderActivity activity) {
		return activity.endOfYearAct;
	}

	public static void refreshOrderInfo(MyOrderActivity activity) {
		activity.requestOrderInfo();
	}

	/**
	 * Reuses one controller but builds a new OpenVipRequest on each call, so the request always
	 * carries the current session's number.
	 */
	public static void requestCrbtOrder(MyOrderActivity activity) {
		if (activity.crbtOrderTask == null) {
			activity.crbtOrderTask = new RequestController(activity.crbtResponseHandler);
		}
		activity.crbtOrderParams = new OpenVipRequest(UserSession.getCurrentUser().getMsisdn());
		activity.crbtOrderTask.execute(activity.crbtOrderParams);
	}

	/**
	 * Unlike the other request helpers, this builds a new controller on every call.
	 */
	public static void requestMusicOrder(MyOrderActivity activity) {
		activity.musicOrderTask = new RequestController(activity.musicResponseHandler);
		activity.musicOrderParams = new CloseVipRequest(UserSession.getCurrentUser().getMsisdn());
		activity.musicOrderTask.execute(activity.musicOrderParams);
	}

	public static void requestCrbtOpen(MyOrderActivity activity) {
		if (activity.crbtOpenTask == null) {
			activity.crbtOpenTask = new RequestController(activity.crbtOpenResponseHandler);
		}
		activity.crbtOpenParams = new OpenCountRequest(UserSession.getCurrentUser().getMsisdn());
		activity.crbtOpenTask.execute(activity.crbtOpenParams);
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish, so anything registered with CallbackDispatcher is notified
		// whenever the page closes, including through the back key.
		CallbackDispatcher.getInstance().dispatch();
	}

	private ConfirmDialog confirmDialog;

	@Override
	public void onClick(View v) {
		// Rapid repeat taps are dropped, so one tap cannot open two dialogs.
		if (ViewUtils.isDoubleClick()) {
			return;
		}

		switch (v.getId()) {
		case R.id.vip_cancel:
			confirmDialog = new ConfirmDialog(MyOrderActivity.this);
			confirmDialog.setTitle("温馨提示");
			confirmDialog.setMessageText("您是沃音乐会员用户，退订会员将同时退订您的所有会员权益。确认退订？");
			confirmDialog.applyCancelBehavior();
			confirmDialog.setListener(new MyOrderCancelListener(this));
			confirmDialog.show();
			// Each dialog opening records its event code through both RequestDispatcher and
			// ReportManager. The open-pack branch records two codes.
			RequestDispatcher.getInstance().request(134);
			ReportManager.getInstance().report(134, 0, 1);
			break;
		case R.id.v3_pack_content_describe_6:
			Intent intent = new Intent(this, SettingUseHelpActivity.class);
			startActivity(intent);
			break;

		case R.id.pack_state_or_open:

			confirmDialog = new ConfirmDialog(MyOrderActivity.this);
			confirmDialog.setPositiveText("马上开通");
			confirmDialog.setNegativeText(getString(R.string.cancel));
			confirmDialog.setTitle(getString(R.string.upgrape_to_vip_tv));
			confirmDialog.setMessage(Html.fromHtml(getText(R.string.upgrape_womusic_vip_content).toString()));
			confirmDialog.applyCancelBehavior();
			confirmDialog.setListener(new MyOrderRefreshListener(this));
			confirmDialog.show();

			RequestDispatcher.getInstance().request(131);
			ReportManager.getInstance().report(131, 0, 1);

			RequestDispatcher.getInstance().request(40063);
			ReportManager.getInstance().report(40063, 1, 2);
			break;
		case R.id.crbt_state_or_open:
			RequestDispatcher.getInstance().request(40061);
			ReportManager.getInstance().report(40061, 1, 2);
			confirmDialog = new ConfirmDialog(this);
			confirmDialog.setPositiveText("开通");
			confirmDialog.setTitle("开通炫铃功能");
			// Net types 1 and 2 get the 0-yuan wording; every other type gets the 5-yuan wording.
			if (UserSession.getCurrentUser().getUsernettype() == 1 || UserSession.getCurrentUser().getUsernettype() == 2) {
				confirmDialog.setMessageText("炫铃功能0元/月，开通后即可从沃音乐客户端订购歌曲设置为自己的炫铃，炫出您的个性");
			} else { 
				confirmDialog.setMessageText("炫铃功能5元/月，开通后即可从沃音乐客户端订购歌曲设置为自己的炫铃，炫出您的个性");
			}
			confirmDialog.applyCancelBehavior();
			confirmDialog.setListener(new MyOrderPayListener(this));
			confirmDialog.show();

			RequestDispatcher.getInstance().request(137);
			ReportManager.getInstance().report(137, 0, 1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle data = getIntent().getExtras();
		// If getExtras returns null, data.getSerializable throws a NullPointerException. A wrong
		// extra type throws a ClassCastException. Both land in the catch, leaving mvInfo null.
		try {
			mvInfo = (MusicItem) data.getSerializable("mv_info");
		} catch (Exception e) {
			mvInfo = null;
		}
		setContentView(R.layout.v4_my_order_layout);

		// Set before any request starts, so callbacks that use getActivityContext get a non-null
		// context.
		activityContext = this;

		RequestDispatcher.getInstance().request(40060);
		ReportManager.getInstance().report(40060, 0, 2);

		ReportManager.getInstance().report(165, 0, 2);

		ActivityStack.pushActivity(this);

		// Defaults to false when the extra is absent; exposed to listeners through isEndOfYearAct.
		endOfYearAct = getIntent().getBooleanExtra("isendofyearact", false);
		initTopBar();
		titleTextView.setText("开通沃音乐会员");

		contentLayout = (LinearLayout) findViewById(R.id.content);
		flowTitleView = (TextView) findViewById(R.id.flow_title);
		packCancelLayout = (LinearLayout) findViewById(R.id.pack_cancel);
		vipCancelLayout = (LinearLayout) findViewById(R.id.vip_cancel);
		packOpenLayout = (LinearLayout) findViewById(R.id.pack_state_or_open);
		vipTipsView = (TextView) findViewById(R.id.v47_vip_tips_tv);
		lineView = findViewById(R.id.line_v);

		crbtLayout = (LinearLayout) findViewById(R.id.crbt_ll);
		musicCancelLayout = (LinearLayout) findViewById(R.id.music_cancel);
		crbtOpenLayout = (LinearLayout) findViewById(R.id.crbt_state_or_open);
		describeView = (TextView) findViewById(R.id.v3_pack_content_describe_6);

		// The root view is kept so that skinning can be applied now and the tree recycled in
		// onDestroy.
		topHeadView = findViewById(android.R.id.content).getRootView();
		SkinManager.getInstance(this).applySkinToTouchables(topHeadView);

		// Every order section stays hidden until the query callback decides what to show.
		contentLayout.setVisibility(View.GONE);
		packOpenLayout.setVisibility(View.GONE);

		crbtOpenLayout.setVisibility(View.GONE);
		musicCancelLayout.setVisibility(View.GONE);

		packCancelLayout.setVisibility(View.GONE);
		vipCancelLayout.setVisibility(View.GONE);

		requestOrderInfo();

		crbtOpenLayout.setOnClickListener(this);
		vipCancelLayout.setOnClickListener(this);
		packOpenLayout.setOnClickListener(this);
		describeView.setOnClickListener(this);
	}

	/**
	 * The controller and params are built on the first call only. Every call rereads the number
	 * from the session and writes it into the shared params object, so a query after an account
	 * switch carries the new number.
	 */
	private void requestOrderInfo() {
		if (vipOrderTask == null) {
			vipOrderTask = new RequestController(vipResponseHandler);
			vipOrderParams = new MyProductsRequest(UserSession.getCurrentUser().getMsisdn());
		}
		msisdn = UserSession.getCurrentUser().getMsisdn();
		vipOrderParams.msisdn = msisdn;
		vipOrderTask.execute(vipOrderParams);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Detaches the CallbackDispatcher listener before the view trees are recycled.
		CallbackDispatcher.getInstance().setListener(null);
		recycleViewTree(topHeadView);
		recycleViews(viewsToRecycle);
		recycleViewTree(getWindow().getDecorView().getRootView());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back goes through finish, so the CallbackDispatcher dispatch in finish also runs for
			// the back key.
			this.finish();
			return true;

		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A logged-out user leaves the page. Otherwise the order query is repeated only when the
		// session number differs from msisdn.
		if (!UserSession.isLoggedIn()) {
			finish();
		} else {
			if (!msisdn.equals(UserSession.getCurrentUser().getMsisdn())) {
				requestOrderInfo();
			}
		}
	}
}
