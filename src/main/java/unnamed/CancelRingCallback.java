/*
 * Reacts to the callbacks of a request made from MyOrderActivity. onIdle shows a tip dialog.
 * Success, failure and finish each dismiss the loading dialog, if there is one, and show a toast.
 * Success also sets the current user's ring status to 0 and refreshes the cancel views. The three
 * result handlers do nothing once WoApplication.isActivityDead reports the activity as dead;
 * onIdle does not make that check.
 */
package unnamed;

import cn.com.wo.activity.MyOrderActivity;
import cn.com.wo.http.result.BaseResult;

import com.iflytek.application.WoApplication;

public final class CancelRingCallback implements RequestCallback
{
    public CancelRingCallback(MyOrderActivity activity)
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
        	// The status is changed before updateCancelViews, so the refresh runs after the new
        	// value is in place.
        	UserSession.getCurrentUser().setRingstatus(0);
            MyOrderActivity.updateCancelViews(activity);
            ToastHelper.show(activity, "\u9000\u8ba2\u6210\u529f");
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
