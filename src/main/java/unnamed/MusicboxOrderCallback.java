/*
 * Tracks a musicbox order request on MusicboxListActivity, choosing its wording by isFreeMusicbox.
 * onIdle shows a tip dialog, and success, failure and finish each dismiss it if it exists. Success
 * on a non-free musicbox shows the delete and setting views and hides the order view; in both
 * cases it then opens the order dialog. Failure shows either a fixed toast or the server's
 * message.
 */
package unnamed;

import android.view.View;

import cn.com.wo.activity.MusicboxListActivity;
import cn.com.wo.http.result.BaseResult;

import com.iflytek.womusicclient.R;

public final class MusicboxOrderCallback implements RequestCallback
{
    public MusicboxOrderCallback(MusicboxListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onIdle()
    {
    	if (MusicboxListActivity.isFreeMusicbox(activity))
    	{
    		MusicboxListActivity.showTipDialog(activity, 
    				activity.getString(R.string.tip), "请稍候...");
    	}
    	else
    	{
    		MusicboxListActivity.showTipDialog(activity, 
    				activity.getString(R.string.v3_order_musicbox), "订购铃音盒中...");
    	}
    }

    @Override
    public final void onSuccess(BaseResult result)
    {
        if (MusicboxListActivity.getTipDialog(activity) != null)
        {
        	MusicboxListActivity.getTipDialog(activity).dismiss();
        }

        // The button swap is skipped for a free musicbox, but the order dialog below opens in both
        // cases.
        if (!MusicboxListActivity.isFreeMusicbox(activity))
        {
        	MusicboxListActivity.getDeleteView(activity).setVisibility(View.VISIBLE);
        	MusicboxListActivity.getSettingView(activity).setVisibility(View.VISIBLE);
        	MusicboxListActivity.getOrderView(activity).setVisibility(View.GONE);
        }
        activity.showOrderDialog();
    }

    @Override
    public final void onFailure(String message)
    {
        if (MusicboxListActivity.getTipDialog(activity) != null)
        {
        	MusicboxListActivity.getTipDialog(activity).dismiss();
        }

        // For a free musicbox a fixed text replaces the server message, and the toast uses
        // getContext instead of the activity.
        if (MusicboxListActivity.isFreeMusicbox(activity))
        {
        	ToastHelper.show(MusicboxListActivity.getContext(activity), "系统繁忙，请稍后进行设置");
        }
        else
        {
        	ToastHelper.show(activity, message);
        }
    }

    @Override
    public final void onFinished()
    {
    	if (MusicboxListActivity.getTipDialog(activity) != null)
        {
        	MusicboxListActivity.getTipDialog(activity).dismiss();
        }
    }

    private MusicboxListActivity activity;
}
