/*
 * Starts a nickname update when the save button is clicked. Every click is first logged with code
 * 40003. For a logged-in user, a blank edit field gets a prompt and any other text is passed to
 * SettingUserNameActivity.updateNickname. A logged-out user gets no feedback at all.
 */
package unnamed;

import android.view.View;

import cn.com.wo.activity.SettingUserNameActivity;

/**
 * 修改用户昵称按钮点击事件
 */
public final class NicknameSaveClickListener implements View.OnClickListener {
    private SettingUserNameActivity activity;

    /**
     * 类构造函数
     * 
     * @param settingUserNameActivity  设置用户名Activity
     */
    public NicknameSaveClickListener(SettingUserNameActivity settingUserNameActivity) {
        this.activity = settingUserNameActivity;
    }

    /**
     * 点击事件被调用
     * 
     * @param v 被点击的视图
     */
    @Override
    public final void onClick(View v) {
        RequestDispatcher.getInstance().request(40003);
        ReportManager.getInstance().report(40003, 1, 2);
        String targetNickname;
        if (UserSession.isLoggedIn()) {
            targetNickname = SettingUserNameActivity.getNicknameEdit(this.activity).getText().toString();
                if (CommonUtils.isBlank(targetNickname)) {
                    ToastHelper.show(this.activity, "请输入昵称");
                } else {
                    SettingUserNameActivity.updateNickname(this.activity, targetNickname);
                }
        }
    }
}
