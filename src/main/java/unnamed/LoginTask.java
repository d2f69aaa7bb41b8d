/*
 * Leads the user toward the award screen. showPrizeDialog offers it. proceed makes sure a number
 * is known and the user is logged in, sending them to login or an account tip otherwise, then
 * fetches the product status. handleProductStatus routes on that status to AwardActivity or a
 * membership prompt. The listener classes in this package call back into proceed or
 * handleProductStatus, so control can pass through these methods several times. The context, the
 * two dialogs and the request controller are the state they share.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.com.wo.activity.LoginActivity;
import cn.com.wo.v4.activity.AwardActivity;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

public final class LoginTask {
	public ConfirmDialog prizeDialog = null;
	/**
	 * Replaced by a new dialog each time handleProductStatus prompts.
	 */
	ConfirmDialog memberDialog = null;
	Context context;
	/**
	 * Set on each fetch in proceed and cleared only by onDialogClosed. A later fetch overwrites
	 * it, so only the latest request can be cancelled.
	 */
	private RequestController requestController;
	private MyProductsRequest productsRequest;
	public LoadingDialog2 loadingDialog;
	/**
	 * Both listeners are created once per LoginTask and reused for every login round and every
	 * fetch.
	 */
	private MenuItemListener menuListener = new LoginTaskMenuItemListener(this);
	private RequestCallback requestCallback = new ProductStatusRequestCallback(this);
	
	public LoginTask(Context context){
		this.context = context;
	
		this.loadingDialog = new LoadingDialog2(this.context);
		this.loadingDialog.setTitle(this.context.getString(R.string.tip));
		this.loadingDialog.setMessage(this.context.getString(R.string.waiting));
	}
	
	/**
	 * Status 0 prompts for membership only when showPrompt is true. Status 1 or 2 opens
	 * AwardActivity when logged in and otherwise goes back through proceed. Any other value does
	 * nothing. AwardActionListener passes false, so its rerun with status still 0 shows nothing.
	 */
	static void handleProductStatus(LoginTask loginTask, boolean showPrompt) {
		// Reads the status cached on the user; ProductStatusRequestCallback stores a fresh value
		// before calling here.
		int status = UserSession.getCurrentUser().getProductstatus();
		if (status == 0) {
			if (showPrompt) {
				loginTask.memberDialog = new ConfirmDialog(loginTask.context);
				loginTask.memberDialog.setTitle(WoApplication.getInstance()
						.getAppResources().getString(R.string.tip));
				loginTask.memberDialog.setMessageText("您暂未开通会员，立刻开通，即可获得抽奖机会");
				loginTask.memberDialog.setNegativeText(WoApplication.getInstance()
						.getAppResources().getString(R.string.cancel));
				loginTask.memberDialog.setPositiveText("立即开通");
				// Confirm goes to AwardDialogCallback: the order screen when logged in, otherwise
				// proceed.
				loginTask.memberDialog.setListener(new AwardDialogCallback(loginTask));
				loginTask.memberDialog.applyCancelBehavior();
				loginTask.memberDialog.show();
			}
		} else if (status == 1 || status == 2) {
			if (UserSession.isLoggedIn()) {
				loginTask.openActivity(AwardActivity.class);
			} else {
				loginTask.proceed();
			}
		}
	}
	
	public final void showPrizeDialog(){
    	this.prizeDialog = new ConfirmDialog(this.context);
		this.prizeDialog.setTitle(WoApplication.getInstance().getAppResources().getString(R.string.tip));
		this.prizeDialog.setMessageText("听歌免流量、炫铃免费下，100%中奖红包5元起，更有千元话费等着你，快去领奖吧！");
		this.prizeDialog.setNegativeText(WoApplication.getInstance().getAppResources().getString(R.string.cancel));
		// With no number known, the confirm button leads to login, so the label says so.
		if (CommonUtils.isBlank(UserSession.getCurrentUser().getMsisdnFromAll())) {
			this.prizeDialog.setPositiveText("立即登录");
		}else{
			this.prizeDialog.setPositiveText("立即前往");
		}
		this.prizeDialog.setListener(new LoginTaskCallback(this));
		this.prizeDialog.applyCancelBehavior();
		this.prizeDialog.show();
	}
	
	/**
	 * Cases are checked in order. No number: register the menu listener, then open login. Logged
	 * in: fetch the product status, which ends in handleProductStatus. Number known but not logged
	 * in: show the account tip, whose navigate callback also ends in handleProductStatus.
	 */
	public final void proceed(){
		if (CommonUtils.isBlank(UserSession.getCurrentUser().getMsisdnFromAll())) {
            // LoginTaskMenuItemListener reruns handleProductStatus, with prompting, when BigWheel
            // is selected.
            MenuManager.getInstance().configure(this.menuListener, MenuItem2.BigWheel,null);
			openActivity(LoginActivity.class);
			return;
		}
		if(UserSession.isLoggedIn()){
			this.requestController = new RequestController(this.requestCallback);
			this.productsRequest = new MyProductsRequest(UserSession.getCurrentUser().getMsisdn());
			this.requestController.execute(this.productsRequest);
		}
		else{
			// The navigate listener is assigned before showTip, so it is in place when the tip
			// appears.
			AccountTipManager.getInstance(this.context).navigateListener = new LoginTaskNavigateListener(this);
			AccountTipManager.getInstance(this.context).showTip(UserSession.getCurrentUser().getMsisdnFromAll());
			
		}

	}
	
	/**
	 * The loading dialog was closed from outside: the product status request still running is
	 * dropped without calling back.
	 */
	public final void onDialogClosed() {
		if (this.requestController != null) {
			this.requestController.callback = null;
			this.requestController.cancel();
			this.requestController = null;
		}
	}

	final void openActivity(Class<?> activity) {
		Intent intent = new Intent(this.context, activity);
		this.context.startActivity(intent);
	}

}
