/*
 * Drives the login screen through one login request. It shows a loading state when the request
 * starts. On a successful answer it hands the result to LoginActivity, may notify the menu
 * listener, and closes the screen with result code 200. onSuccess, onFailure and onFinished first
 * check WoApplication.isActivityDead, so they skip every UI step once the activity is gone.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.activity.LoginActivity;
import cn.com.wo.http.result.BaseResult;

import com.iflytek.application.WoApplication;

public final class LoginCallback3 implements RequestCallback {

	private LoginActivity loginActivity;

	public LoginCallback3(LoginActivity activity) {
		loginActivity = activity;
	}

	@Override
	public void onIdle() {
		LoginActivity.showLoading(loginActivity, null);//登录数据请求处理中的的显示
	}

	@Override
	public void onSuccess(BaseResult result) {
		if (!WoApplication.isActivityDead(loginActivity)) {
			LoginActivity.getLoadingDialog(loginActivity).dismiss();
			ToastHelper.show(loginActivity, result.getResultmsg());
			// The toast above shows the server message for both outcomes. Only a result whose
			// requestSuccess is true goes on to handleLoginResult.
			if (result.requestSuccess()) {
				 LoginActivity.handleLoginResult(loginActivity, result);
				 // The user type is read after handleLoginResult has run. The menu notification,
				 // setResult and finish happen only when setUserType returns false.
				 if (!WoApplication.getInstance().setUserType(UserSession.getCurrentUser().getUserType())) {

				    	 MenuManager menuManager = MenuManager.getInstance();
				    	 // The listener may be unset. When present, it is called again with the
				    	 // menu item and music item that MenuManager currently holds.
				    	 if (menuManager.listener != null) {
				    		 menuManager.listener.onMenuSelected(menuManager.menuItem, menuManager.musicItem);
				    	 }
					     
				    
				    Intent intent = loginActivity.getIntent();
					// Hands the activity's own launching intent back to the caller, with result
					// code 200.
					loginActivity.setResult(200, intent);
					loginActivity.finish();
				}
				
			}
		}
	}

	@Override
	public void onFailure(String msg) {
		if (!WoApplication.isActivityDead(loginActivity)) {
			ToastHelper.show(loginActivity, msg);
			LoginActivity.getLoadingDialog(loginActivity).dismiss();
		}
	}

	@Override
	public void onFinished() {
		if (!WoApplication.isActivityDead(loginActivity)) {
			LoginActivity.getLoadingDialog(loginActivity).dismiss();
			// Closes the login screen whenever the activity is still alive at this point, whatever
			// the request's outcome was.
			loginActivity.finish();
		}
	}

}
