/*
 * Runs a lottery wheel screen that needs a logged-in user. onCreate loads a spin animation with a
 * linear interpolator, keeps the wheel disabled and calls initView. initView resets the
 * LotteryJoinController's pending dialog and request and sends a fresh eligibility check through
 * it. Click, animation and callback classes receive this activity and act through the static
 * methods: requestAward sends a check, the setters store the award code and id, startDraw sends
 * the draw, and playAnimation and stopAnimation run the spin. onResume compares the stored msisdn
 * with the current user and reruns initView when the account has changed.
 */
package cn.com.wo.v4.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.wo.activity.WoBaseActivity;

import com.iflytek.womusicclient.R;

import unnamed.ActivityStack;
import unnamed.AwardAnimationListener;
import unnamed.AwardCheckCallback;
import unnamed.AwardClickListener;
import unnamed.AwardDrawCallback;
import unnamed.AwardEndedView;
import unnamed.LotteryCheckjoinRequest;
import unnamed.LotteryJoinController;
import unnamed.LotteryRequest;
import unnamed.RequestCallback;
import unnamed.RequestController;
import unnamed.RequestParams;
import unnamed.UserSession;

public class AwardActivity extends WoBaseActivity {

	/**
	 * 转动的视图
	 */
	private ImageView clickView;

	//中奖码
	private String awardCode;

	//抽奖ID
	private String awardId;
	/**
	 * Holds the activity itself; it is used for the toast, the dialog helper and the animation.
	 */
	private Context context;
	private Animation animation;
	/**
	 * Set true by playAnimation and false by clearAnimation; onDestroy uses it to decide whether
	 * to stop the spin.
	 */
	private boolean animating;

	/**
	 * 弹窗管理
	 */
	private LotteryJoinController dialogHelper;

	//检查点击抽奖的用户
	private String msisdn = null;

	/**
	 * 判断抽奖资格
	 */
	private LotteryCheckjoinRequest requestParam = null;
	/**
	 * Created on the first requestAward call and reused on each later one.
	 */
	private RequestController requestLoader = null;
	private RequestCallback requestCallback = new AwardCheckCallback(this);

	/**
	 * 转动
	 */
	//转动请求服务器
	private RequestController drawLoader = null;
	private RequestParams drawRequest = null;
	private RequestCallback drawCallback = new AwardDrawCallback(this);

	/**
	 * 停止转动动画
	 */
	private void clearAnimation() {
		// The flag is reset only when clickView exists; with a null view, animating keeps its old
		// value.
		if (clickView != null) {
			clickView.clearAnimation();
			animating = false;
		}
	}

	/**
	 * 1.检查用户收否登陆，此页面必须登陆
	 * 2.判断抽奖资格
	 */
	private void initView() {
		/**
		 * 1.判断用户是否登陆，若无登陆则关闭页面
		 */
		if (!UserSession.isLoggedIn()) {
			finish();
			return;
		}

		// initView never re-enables the wheel itself; it stays unclickable after this point.
		clickView.setClickable(false);
		clickView.setEnabled(false);

		/**
		 * 2.判断抽奖资格
		 */
		if (dialogHelper != null) {
			//关闭正在显示的弹窗，取消未完成的请求
			if (dialogHelper.progress != null && dialogHelper.progress.dialog.isShowing()) {
				dialogHelper.progress.dismiss();
			}
			if (dialogHelper.task != null) {
				dialogHelper.task.cancel();
			}
			if (dialogHelper.view != null && dialogHelper.view.downloader != null) {
				dialogHelper.view.downloader.stop();
			}

			//重置请求，请求检查抽奖资格
			dialogHelper.task = new RequestController(dialogHelper.callback);
			dialogHelper.view = new LotteryCheckjoinRequest();
			dialogHelper.task.execute(dialogHelper.view);
			//抽奖结束样式
			dialogHelper.award = new AwardEndedView(this);
		} else {
			Toast.makeText(context, "初始化失败", Toast.LENGTH_LONG).show();
			finish();
		}

		/**
		 * 点击抽奖轮盘
		 */
		clickView.setOnClickListener(new AwardClickListener(this));

		// setAnimationListener replaces any earlier listener, so calling initView again does not
		// stack listeners.
		animation.setAnimationListener(new AwardAnimationListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		ActivityStack.pushActivity(this);
		context = AwardActivity.this;

		setContentView(R.layout.v41_award_layout);
		initTopBar();
		titleTextView.setText("抽奖");

		// This msisdn is the baseline that onResume compares against. getCurrentUser must return a
		// user here or onCreate throws.
		msisdn = UserSession.getCurrentUser().getMsisdn();

		//是否有抽奖功能弹出框
		dialogHelper = new LotteryJoinController(context);

		/**转动效果**/
		//加载转动动画
		animation = AnimationUtils.loadAnimation(context, R.anim.v41_award_ani);
		//匀速
		LinearInterpolator lirInterpolator = new LinearInterpolator();
		animation.setInterpolator(lirInterpolator);

		/**
		 * 转动控件
		 */
		clickView = (ImageView) findViewById(R.id.v41_award_click);
		clickView.setClickable(false);
		clickView.setEnabled(false);

		// initView must run after clickView and animation are assigned, because it uses both.
		initView();
	}

	@Override
	protected void onDestroy() {
		if (animating) {
			clearAnimation();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		//判断用户是否切换账号
		if (!msisdn.equals(UserSession.getCurrentUser().getMsisdn())) {
			// Rebuilds the eligibility check only when the current user's msisdn differs from the
			// one captured in onCreate; msisdn itself is not updated here.
			initView();
		}
	}

	/**
	 * 请求接口，检查用户抽奖身份
	 */
	public static void requestAward(AwardActivity activity) {
		// The controller and LotteryCheckjoinRequest are built once, then the same pair is
		// re-executed on each call.
		if (activity.requestLoader == null) {
			activity.requestLoader = new RequestController(activity.requestCallback);
			activity.requestParam = new LotteryCheckjoinRequest();
		}
		activity.requestLoader.execute(activity.requestParam);
	}

	/**
	 * avtivity对象的get方法
	 */
	public static ImageView getClickView(AwardActivity activity) {
		return activity.clickView;
	}

	/**
	 * activity对象的set方法
	 */
	public static String setAwardCode(AwardActivity activity, String awardCode) {
		// Returns the stored value; setAwardId behaves the same way.
		activity.awardCode = awardCode;
		return activity.awardCode;
	}

	public static String setAwardId(AwardActivity activity, String awardId) {
		activity.awardId = awardId;
		return activity.awardId;
	}

	public static void stopAnimation(AwardActivity activity) {
		activity.clearAnimation();
	}

	public static Context getContext(AwardActivity activity) {
		return activity.context;
	}

	public static void startDraw(AwardActivity activity) {
		// The draw request is built on each call from the code and id set at that moment.
		// The null check below only decides whether it is sent.
		if (activity.drawLoader == null) {
			activity.drawLoader = new RequestController(activity.drawCallback);
		}
		if (activity.awardCode != null && activity.awardId != null) {
			activity.drawRequest = new LotteryRequest(activity.awardCode, activity.awardId);
			activity.drawLoader.execute(activity.drawRequest);
		}
	}

	/**
	 * Does nothing if either the view or the animation is missing; otherwise animating is set only
	 * after the spin starts.
	 */
	public static void playAnimation(AwardActivity activity) {
		if (activity.clickView != null && activity.animation != null) {
			//转
			activity.clickView.startAnimation(activity.animation);
			activity.animating = true;
		}
	}

	public static LotteryJoinController getDialogHelper(AwardActivity activity) {
		return activity.dialogHelper;
	}

}
