/*
 * Applies the product-status reply for the number MsisdnVerifier queried. It copies product, ring
 * and VIP status onto the current user, then branches on product status. Status 0 leads to a login
 * prompt or a tip code 2 broadcast; statuses 1 and 2 lead to tip code 4, an ordered-login prompt
 * or tip code 1; other values do nothing. Prompts are ConfirmDialogs created once on
 * AccountTipManager and then reused.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.MyProductsResult;

final class ProductStatusListener implements RequestCallback {
	private MsisdnVerifier owner;
	
	ProductStatusListener(MsisdnVerifier parent) {
		owner = parent;
	}
	
	@Override
	public final void onIdle() {}

	@Override
	public final void onSuccess(BaseResult result) {
		// 可以显示产品状态
		MyProductsResult productsResult = (MyProductsResult) result;
		
		MsisdnVerifier parent = owner;
		
		// A null reply leaves the stored statuses unchanged, and the switch below still runs on
		// the user's previous product status.
		if (productsResult != null) {
			UserSession
					.getCurrentUser()
					.setProductstatus(
							CommonUtils.parseIntSafe(productsResult.getProductstatus2()));
			UserSession
					.getCurrentUser()
					.setRingstatus(
							CommonUtils.parseIntSafe(productsResult.getRingstatus()));
			UserSession
					.getCurrentUser()
					.setVipstatus(
							CommonUtils.parseIntSafe(productsResult.getVipstatus()));
		}
		
		switch (UserSession.getCurrentUser().getProductstatus()) {
		case 0: // 未订购

			// When the user is logged out and the logged-out open-member tip is already marked
			// shown, this offers direct login with the number stored on AccountTipManager. The
			// message is fixed when the dialog is first built.
			if (!UserSession.isLoggedIn() && FlowTipManager.getInstance(parent.context).isTipShown("tip2_unlogin")) {
				
				AccountTipManager manager = AccountTipManager.getInstance(parent.context);
				if (manager.loginPromptDialog == null) {
					manager.loginPromptDialog = new ConfirmDialog(manager.context);
					manager.loginPromptDialog.setMessageText("您当前使用手机为" + manager.msisdn
							+ "，按确定可直接登录使用。");
					manager.loginPromptDialog.setCallback(new LoginPromptListener(manager));
				}
				manager.loginPromptDialog.show();
			} else {
				String netMsisdn = UserSession.getCurrentUser().getNetMsisdn();
				String uniMsisdn;
				// The network number is used first, with the SIM number as fallback; for example,
				// a blank netMsisdn plus a SIM number yields the SIM number.
				if (CommonUtils.isBlank(netMsisdn)) {
					uniMsisdn = UserSession.getCurrentUser().getSimMsisdn();
				} else {
					uniMsisdn = netMsisdn;
				}
				
				// The two broadcasts below require opposite login states, so at most one is sent.
				// A logged-in user gets it only if the number matches the account's number.
				if (!UserSession.isLoggedIn() && !CommonUtils.isBlank(uniMsisdn)) {
					final int t = 2;
					Intent e = new Intent("cn.com.wo.activity.music.ShowTipReceiver")
						.putExtra("tip", t);
					parent.context.sendBroadcast(e);
				}

				if (!CommonUtils.isBlank(uniMsisdn) && UserSession.isLoggedIn() 
						&& uniMsisdn.equals(UserSession.getCurrentUser().getMsisdn())) {
					
					final int t = 2;
					Intent e = new Intent("cn.com.wo.activity.music.ShowTipReceiver").putExtra("tip", t);
					parent.context.sendBroadcast(e);
				}
			}
			
			break;
		case 1:
		case 2:
			
			// Ordered (status 1 or 2) and logged in: tip code 4 is broadcast.
			if (UserSession.isLoggedIn()) {
				
				final int t = 4;
				Intent e = new Intent("cn.com.wo.activity.music.ShowTipReceiver").putExtra("tip", t);
				parent.context.sendBroadcast(e);
				
			} else if (UserSession.getCurrentUser().getMsisdnFromAll() != null
					&& !CommonUtils.isBlank(UserSession.getCurrentUser().getMsisdnFromAll())) {
										
				// 已订购但未登录
				AccountTipManager manager = AccountTipManager.getInstance(parent.context);
				String s = "您好！你的手机号码" + UserSession.getCurrentUser().getMsisdnFromAll() + "已开通会员业务，按\"确认\"可直接登录使用！（登录后即可享受试听、下载流量全包服务，海量音乐随意畅听。）";
				// Built once, so later shows keep the first number in the message even if
				// getMsisdnFromAll changes.
				if (manager.orderedPromptDialog == null) {
					manager.orderedPromptDialog = new ConfirmDialog(manager.context);
					manager.orderedPromptDialog.setMessageText(s);
					manager.orderedPromptDialog.setPositiveText("确认");
					manager.orderedPromptDialog.setCallback(new OrderPromptListener(manager));
				}
				manager.orderedPromptDialog.show();
				
			} else {
				
				// Ordered but not logged in and with no known number: tip code 1 is broadcast.
				final int t = 1;
				Intent e = new Intent("cn.com.wo.activity.music.ShowTipReceiver").putExtra("tip", t);
				parent.context.sendBroadcast(e);
			}
			break;
		}
	}

	@Override
	public final void onFailure(String error) {
		// 获取产品状态信息请求失败
	}

	@Override
	public final void onFinished() {}
}
