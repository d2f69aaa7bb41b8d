/*
 * Handles a request made from MyOrderActivity whose success result is cast to OpenVipResult. While
 * the activity is alive, each outcome dismisses the loading dialog and shows a toast. Success also
 * copies the VIP status and type into the user and the activity and refreshes the open views. It
 * then picks at most one follow-up: play the stored MV, finish when isEndOfYearAct is true, or
 * open AwardActivity for a VIP with an award.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.com.wo.activity.MyOrderActivity;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.OpenVipResult;
import cn.com.wo.v4.activity.AwardActivity;
import cn.com.wo.v45.video.VideoViewActivity;

import com.iflytek.application.WoApplication;

public final class OpenVipCallback implements RequestCallback
{
    public OpenVipCallback(MyOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onIdle()
    {
    	MyOrderActivity.showTipDialog(activity, "开通", "开通会员中...");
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
            // The cast assumes that the request this callback serves returns an OpenVipResult;
            // another subtype would throw ClassCastException.
            OpenVipResult openVipResult = (OpenVipResult)result;
            if (openVipResult != null)
            {
                UserSession.getCurrentUser().setVipstatus(
                		CommonUtils.parseIntSafe(openVipResult.getVipstatus()));
                MyOrderActivity.updateVipTitle(activity, 
                		openVipResult.getViptype());
                MyOrderActivity.setVipType(activity, 
                		openVipResult.getViptype());
            }
            MyOrderActivity.updateOpenViews(activity);
            ToastHelper.show(activity, openVipResult.getResultmsg());
            // The branches are tested in order and only the first match runs, so a stored MV takes
            // priority over the other two; if none match, the screen stays open.
            if (MyOrderActivity.getMvInfo(activity) != null)
            {
                // The MV info is passed as a Serializable extra under the key "mv_info", and this
                // activity is finished once the video screen has been started.
                Intent intent = new Intent(MyOrderActivity.getActivityContext(activity), VideoViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("mv_info", MyOrderActivity.getMvInfo(activity));
                intent.putExtras(bundle);
                MyOrderActivity.getActivityContext(activity).startActivity(intent);
                activity.finish();
            }
            else if (MyOrderActivity.isEndOfYearAct(activity))
            {
                activity.finish();
            }
            else if (UserSession.isVip() && UserSession.getCurrentUser().hasAward())
            {
                Intent intent = new Intent(activity, 
                		AwardActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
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
            ToastHelper.show(activity, "\u5f00\u901a\u5931\u8d25:" + error);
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
            ToastHelper.show(activity, "\u5f00\u901a\u4f1a\u5458\u8bf7\u6c42\u53d6\u6d88");
        }
    }

    private MyOrderActivity activity;
}
