/*
 * Loads help text into the help screen over one request. onIdle opens a progress dialog with an
 * empty message. Every later hook checks that the activity is still alive and closes that dialog
 * if it exists. Success stores the returned help content on the activity and renders it as HTML,
 * failure shows a failure toast, and finish shows a cancelled toast.
 */
package unnamed;

import android.text.Html;

import cn.com.wo.activity.SettingUseHelpActivity;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.QueryHelpResult;

import com.iflytek.application.WoApplication;

/**
 * 使用帮助回调
 */
public final class HelpRequestCallback implements RequestCallback {
    private SettingUseHelpActivity activity;

    /**
     * 类构造函数
     * 
     * @param activity Activity
     */
    public HelpRequestCallback(SettingUseHelpActivity activity) {
        this.activity = activity;
    }

    /**
     * 显示请求进度对话框
     * 
     */
    @Override
    public final void onIdle() {
        SettingUseHelpActivity.showHelpDialog(this.activity, "使用帮助", "");
    }

    /**
     * 成功接收响应消息
     * 
     * @param result 结果
     */
    @Override
    public final void onSuccess(BaseResult result) {
        if (!WoApplication.isActivityDead(this.activity)) {
            if (SettingUseHelpActivity.getHelpDialog(this.activity) != null) {
                SettingUseHelpActivity.getHelpDialog(this.activity).dismiss();
            }
            // A null result keeps the content the activity already holds, so the text view shows
            // what was stored before.
            if(result != null){
            	// The result must be a QueryHelpResult; any other BaseResult subclass fails the
            	// cast.
            	SettingUseHelpActivity.setHelpContent(this.activity, ((QueryHelpResult) result).getHelpcontent());
            }
         
            // Html.fromHtml turns the markup into styled text, so tags in the content appear as
            // formatting and not as raw text.
            SettingUseHelpActivity.getHelpText(this.activity).setText(Html.fromHtml(SettingUseHelpActivity.getHelpContent(this.activity)));
        }
    }

    /**
     * 接收失败处理
     * 
     * @param errorMsg 错误消息
     */
    @Override
    public final void onFailure(String errorMsg) {
        if (!WoApplication.isActivityDead(this.activity)) {
            if (SettingUseHelpActivity.getHelpDialog(this.activity) != null) {
                SettingUseHelpActivity.getHelpDialog(this.activity).dismiss();
            }
            ToastHelper.show(this.activity, "请求帮助失败");
        }
    }

    /**
     * 点击取消按钮后结束操作
     * 
     */
    @Override
    public final void onFinished() {
        if (!WoApplication.isActivityDead(this.activity)) {
            if (SettingUseHelpActivity.getHelpDialog(this.activity) != null) {
                SettingUseHelpActivity.getHelpDialog(this.activity).dismiss();
            }
            ToastHelper.show(this.activity, "请求取消");
        }
    }
}
