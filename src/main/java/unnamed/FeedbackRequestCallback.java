/*
 * Drives the feedback screen through one submit request. onIdle shows a progress dialog, and the
 * success, failure and finish hooks each close that dialog if it exists. Success also clears the
 * suggestion field and shows a completion toast, while failure shows a failure toast. Every hook
 * after onIdle first checks that the activity is still alive, so a late response leaves a finished
 * screen untouched.
 */
package unnamed;

import cn.com.wo.activity.SettingFeedBackActivity;
import cn.com.wo.http.result.BaseResult;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

/**
 * 意见反馈回调
 */
public final class FeedbackRequestCallback implements RequestCallback {
    private SettingFeedBackActivity activity;

    /**
     * 类构造函数
     * 
     * @param activity Activity
     */
    public FeedbackRequestCallback(SettingFeedBackActivity activity) {
        this.activity = activity;
    }

    /**
     * 显示提交进度对话框
     * 
     */
    @Override
    public final void onIdle() {
    	SettingFeedBackActivity.showFeedbackDialog(this.activity, "意见反馈","提交您的宝贵意见中...");
    }

    /**
     * 成功响应消息
     * 
     * @param result 结果
     */
    @Override
    public final void onSuccess(BaseResult result) {
        if (!WoApplication.isActivityDead(this.activity)) {
            if (SettingFeedBackActivity.getFeedbackDialog(this.activity) != null) {
                SettingFeedBackActivity.getFeedbackDialog(this.activity).dismiss();
            }
            // The text is cleared only on success, so a failed submission keeps the user's draft
            // for another try.
            SettingFeedBackActivity.getSuggestionEdit(this.activity).setText("");
            ToastHelper.show(this.activity, this.activity.getString(R.string.v3_feedback_complete));
        }
    }

    /**
     * 意见反馈失败处理
     * 
     * @param errorMsg 错误信息
     */
    @Override
    public final void onFailure(String errorMsg) {
        if (!WoApplication.isActivityDead(this.activity)) {
            if (SettingFeedBackActivity.getFeedbackDialog(this.activity) != null) {
                SettingFeedBackActivity.getFeedbackDialog(this.activity).dismiss();
            }
            ToastHelper.show(this.activity, this.activity.getString(R.string.v3_feedback_fail));
        }
    }

    /**
     * 反馈结束操作
     * 
     */
    @Override
    public final void onFinished() {
        // Closing the dialog here as well dismisses it whichever of the other hooks ran before.
        if ((!WoApplication.isActivityDead(this.activity)) && (SettingFeedBackActivity.getFeedbackDialog(this.activity) != null)) {
            SettingFeedBackActivity.getFeedbackDialog(this.activity).dismiss();
        }

    }
}
