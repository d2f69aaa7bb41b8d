/*
 * Follows one nickname-change request on the settings screen. onIdle opens a progress dialog.
 * Every later hook checks that the activity is still alive and closes that dialog if it exists. On
 * success the nickname in the edit field becomes the current user's nickname, the user is saved,
 * the server message is shown and the screen closes. On failure the error message is shown as a
 * toast.
 */
package unnamed;

import cn.com.wo.activity.SettingUserNameActivity;
import cn.com.wo.http.result.BaseResult;

import com.iflytek.application.WoApplication;

/**
 * 设置用户名回调
 */
public final class NicknameRequestCallback implements RequestCallback {
    private SettingUserNameActivity activity;

    /**
     * 类构造函数
     * 
     * @param activity Activity
     */
    public NicknameRequestCallback(SettingUserNameActivity activity) {
        this.activity = activity;
    }

    /**
     * 显示操作进度对话框
     * 
     */
    @Override
    public final void onIdle() {
        SettingUserNameActivity.showDialog(this.activity, "修改昵称", "正在执行操作,请稍候...");
    }

    /**
     * 成功接收响应消息
     * 
     * @param result 响应消息
     */
    @Override
    public final void onSuccess(BaseResult result) {
        if (!WoApplication.isActivityDead(this.activity)) {
            if (SettingUserNameActivity.getDialog(this.activity) != null) {
                SettingUserNameActivity.getDialog(this.activity).dismiss();
            }
            // The stored nickname is read from the edit field when the response arrives, not taken
            // from the result.
            UserSession.getCurrentUser().setNickname(SettingUserNameActivity.getNicknameEdit(this.activity).getText().toString());
            UserSession.saveUser(SettingUserNameActivity.getContext(this.activity), false);
            ToastHelper.show(this.activity,result.getResultmsg());
        	// Closing the screen comes last, after the user is saved and the message is shown.
        	this.activity.finish();
        }
    }

    /**
     * 接收失败处理
     * 
     * @param errorMsg 错误信息
     */
    @Override
    public final void onFailure(String errorMsg) {
        if (!WoApplication.isActivityDead(this.activity)) {
            if (SettingUserNameActivity.getDialog(this.activity) != null) {
                SettingUserNameActivity.getDialog(this.activity).dismiss();
            }
            ToastHelper.show(this.activity, errorMsg);
        }
    }

    /**
     * 结束操作
     */
    @Override
    public final void onFinished() {
        // Without braces this if governs the inner if, so the dialog is dismissed only while the
        // activity is alive.
        if (!WoApplication.isActivityDead(this.activity))
            if (SettingUserNameActivity.getDialog(this.activity) != null) {
                SettingUserNameActivity.getDialog(this.activity).dismiss();
            }
    }
}
