/*
 * Fills MyOrderActivity from a products query. onIdle shows a tip dialog. On success the content
 * layout is shown, the product, ring and VIP statuses are copied into the current user, the VIP
 * tips text, type and month are set, and the title, cancel and open views are refreshed. Failure
 * dismisses the dialog and shows the error as a toast; finish only dismisses it. All four
 * callbacks act only while the activity is alive.
 */
package unnamed;

import android.view.View;

import cn.com.wo.activity.MyOrderActivity;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.MyProductsResult;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

public final class MyOrderQueryCallback implements RequestCallback
{
    public MyOrderQueryCallback(MyOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onIdle()
    {
        if (!WoApplication.isActivityDead(activity))
        {
        	MyOrderActivity.showTipDialog(activity, activity.getString(R.string.tip), "查看订购业务情况中...");
        }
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
            MyOrderActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
            MyProductsResult productsResult = (MyProductsResult)result;
            if (productsResult != null)
            {
                // The product status is read from getProductstatus2, and every status string is
                // converted by CommonUtils.parseIntSafe before it is stored.
                UserSession.getCurrentUser().setProductstatus(
                		CommonUtils.parseIntSafe(productsResult.getProductstatus2()));
                UserSession.getCurrentUser().setRingstatus(
                		CommonUtils.parseIntSafe(productsResult.getRingstatus()));
                UserSession.getCurrentUser().setVipstatus(
                		CommonUtils.parseIntSafe(productsResult.getVipstatus()));
                String province = productsResult.getVipprovince();
                // When the result has no VIP province, a fixed fallback string is formatted into
                // v47_vip_tips1 instead.
                if (province == null)
                {
                    province = "\u90E8\u5206";
                }
                MyOrderActivity.getVipTipsView(activity).setText(MyOrderActivity.getActivityContext(activity).
                		getResources().getString(R.string.v47_vip_tips1, province));
                MyOrderActivity.setVipType(activity, productsResult.getViptype());
                if (productsResult.getProductprice() != null)
                {
                    // The price string is parsed and integer-divided by 100 to give the month
                    // value: "1500" gives 15 and "99" gives 0. When the price is null, the month
                    // is left unchanged.
                    int vipMonth = CommonUtils.parseIntSafe(productsResult.getProductprice()) / 100;
                    MyOrderActivity.setVipMonth(activity, String.valueOf(vipMonth));
                }
                // The title reads back the type that setVipType stored just above, so this call
                // must come after it.
                MyOrderActivity.updateVipTitle(activity, MyOrderActivity.getVipType(activity));
            }
            // These refreshes also run when the result is null, and then use whatever statuses the
            // user already had.
            MyOrderActivity.updateCancelViews(activity);
            MyOrderActivity.updateOpenViews(activity);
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
            ToastHelper.show(activity, error);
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
        }

    }

    private MyOrderActivity activity;
}
