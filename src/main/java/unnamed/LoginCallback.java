/*
 * Handles the login request for AccountTipManager. onIdle shows the loading dialog, and each other
 * callback dismisses it. On success the login result is copied into the UserSession user and saved
 * with login notification, and the app's user type is updated. A VIP login also broadcasts tip 7
 * to ShowTipReceiver.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.LoginResult$UserBaseInfo;
import cn.com.wo.http.result.LoginResult;

import com.iflytek.application.WoApplication;

final class LoginCallback implements RequestCallback {
	private AccountTipManager host = null;

	LoginCallback(AccountTipManager accountTipManager) {
		host = accountTipManager;
	}

	@Override
	public void onFailure(String reason) {
		ToastHelper.show(host.activity, reason);
		host.loadingDialog.dismiss();
		if (host.navigateListener != null) {
			NavigateListener navigateListener = host.navigateListener;
		}
	}

	@Override
	public void onSuccess(BaseResult result) {
		ToastHelper.show(host.activity, result.getResultmsg());
		host.loadingDialog.dismiss();
		LoginResult$UserBaseInfo userInfo = ((LoginResult) result).getUserbaseinfo();
		// Login way 1 marks this path; loadUser sets 3 for a session restored from preferences.
		UserSession.getCurrentUser().setLoginWay(1);
		UserSession.getCurrentUser().setIcon(userInfo.getHeadpicurl());
		UserSession.getCurrentUser().setMsisdn(userInfo.getMsisdn());
		UserSession.getCurrentUser().setUserid(userInfo.getUserid());
		UserSession.getCurrentUser().setUsernettype(userInfo.getUsernettype());
		UserSession.getCurrentUser().setNickname(userInfo.getNickname());
		UserSession.getCurrentUser().setProductstatus(userInfo.getProductstatus2());
		UserSession.getCurrentUser().setVipstatus(userInfo.getVipstatus());
		UserSession.getCurrentUser().setRingstatus(userInfo.getRingstatus());
		// The CRBT password flag is reset on each successful login.
		UserSession.getCurrentUser().setCrbtPassword(false);
		// A null default ring name leaves the previously stored ring name in place.
		if (((LoginResult) result).getDefringname() != null) {
			UserSession.getCurrentUser().setCurrentCbrt(((LoginResult) result).getDefringname());
		}
		CommonUtils.updateUserType(userInfo);
		// Saving with notifyLogin true broadcasts "otherlogin". When userid and msisdn are both
		// non-blank, it also finishes open login activities.
		UserSession.saveUser(host.activity.getApplicationContext(), true);
		// setUserType receives the type as it stands after updateUserType. Navigation runs only
		// when setUserType returns false and a listener is set.
		if (!WoApplication.getInstance().setUserType(UserSession.getCurrentUser().getUserType())
				&& host.navigateListener != null) {
			host.navigateListener.onNavigate();
		}
		if (UserSession.isVip()) {
			Intent intent = new Intent("cn.com.wo.activity.music.ShowTipReceiver");
			intent.putExtra("tip", 7);
			host.activity.sendBroadcast(intent);
		}
	}

	@Override
	public void onIdle() {
		host.loadingDialog.dialog.show();
		
	}

	@Override
	public void onFinished() {
		host.loadingDialog.dismiss();
	}

}
