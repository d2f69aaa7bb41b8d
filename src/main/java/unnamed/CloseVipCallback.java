/*
 * Handles the callbacks of a request made from MyOrderActivity. onIdle shows a tip dialog; each
 * outcome dismisses the loading dialog while the activity is alive and then shows a toast. On
 * success the result is read as a CloseVipResult. Its VIP status and type are copied into the
 * current user and the activity, and then the open views are refreshed and the server's result
 * message is shown.
 */
package unnamed;

import cn.com.wo.activity.MyOrderActivity;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.CloseVipResult;

import com.iflytek.application.WoApplication;

public final class CloseVipCallback implements RequestCallback
{
    public CloseVipCallback(MyOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onIdle()
    {
    	MyOrderActivity.showTipDialog(activity, "\u9000\u8ba2", "\u9000\u8ba2\u4e2d...");
    }

    @Override
    public final void onSuccess(BaseResult result)
    {
        if (!WoApplication.isActivityDead(activity))
        {
            if (MyOrderActivity.getLoadingDialog(activity) != null)
            {
            	MyOrderActivity.getLoadingDialog(activity).dismiss();
            }
            // The cast assumes that the request this callback serves returns a CloseVipResult; any
            // other BaseResult subtype would throw ClassCastException here.
            CloseVipResult closeVipResult = (CloseVipResult)result;
            if (closeVipResult != null)
            {
                // The VIP status comes back as a string and is turned into an int by
                // CommonUtils.parseIntSafe before it is stored on the current user.
                UserSession.getCurrentUser().setVipstatus(
                		CommonUtils.parseIntSafe(closeVipResult.getVipstatus()));
                // The same viptype value updates the title and is then stored on the activity
                // through setVipType.
                MyOrderActivity.updateVipTitle(activity, 
                		closeVipResult.getViptype());
                MyOrderActivity.setVipType(activity, 
                		closeVipResult.getViptype());
            }
            MyOrderActivity.updateOpenViews(activity);
            ToastHelper.show(activity, closeVipResult.getResultmsg());
        }
    }

    @Override
    public final void onFailure(String error)
    {
        if (!WoApplication.isActivityDead(activity))
        {
            if (MyOrderActivity.getLoadingDialog(activity) != null)
            {
            	MyOrderActivity.getLoadingDialog(activity).dismiss();
            }
            ToastHelper.show(activity, "\u9000\u8ba2\u5931\u8d25:" + error);
        }
    }

    @Override
    public final void onFinished()
    {
        if (!WoApplication.isActivityDead(activity))
        {
            if (MyOrderActivity.getLoadingDialog(activity) != null)
            {
            	MyOrderActivity.getLoadingDialog(activity).dismiss();
            }
            ToastHelper.show(activity, "\u9000\u8ba2\u8bf7\u6c42\u53d6\u6d88");
        }
    }

    private MyOrderActivity activity;
}
