/*
 * Handles a request made from MyOrderActivity. onIdle shows a tip dialog. While the activity is
 * alive, success, failure and finish each dismiss the loading dialog and show a toast. Success
 * sets the current user's ring status to 1 and refreshes the cancel views; failure calls
 * refreshOrderInfo.
 */
package unnamed;

import cn.com.wo.activity.MyOrderActivity;
import cn.com.wo.http.result.BaseResult;

import com.iflytek.application.WoApplication;

public final class OpenRingCallback implements RequestCallback
{
    public OpenRingCallback(MyOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onIdle()
    {
    	MyOrderActivity.showTipDialog(activity, "\u5f00\u901a\u70ab\u94c3", "\u5f00\u901a\u70ab\u94c3\u4e2d...");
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
        	// CancelRingCallback sets this same status to 0.
        	UserSession.getCurrentUser().setRingstatus(1);
            MyOrderActivity.updateCancelViews(activity);
            ToastHelper.show(activity, "\u70ab\u94c3\u8d26\u6237\u5f00\u901a\u6210\u529f");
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
            ToastHelper.show(activity, "\u70ab\u94c3\u8d26\u6237\u5f00\u901a\u5931\u8d25:" + error);
            // On failure the ring status is left as it was, and the order info is refreshed
            // instead.
            MyOrderActivity.refreshOrderInfo(activity);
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
            ToastHelper.show(activity, "\u53d6\u6d88\u70ab\u94c3\u8d26\u6237\u5f00\u901a\u8bf7\u6c42");
        }
    }

    private MyOrderActivity activity;
}
