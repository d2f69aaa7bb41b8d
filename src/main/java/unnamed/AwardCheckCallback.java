/*
 * Handles the check request made before a lottery draw on the award screen. The draw button is
 * disabled while the request runs and re-enabled, with the animation stopped, on failure or
 * finish. A success with join status "1" shows the server message in a dialog; any other status
 * stores values from the result and starts the draw.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.LotteryCheckjoinResult;
import cn.com.wo.v4.activity.AwardActivity;

import com.iflytek.womusicclient.R;

public final class AwardCheckCallback implements RequestCallback
{
    private AwardActivity activity;

    public AwardCheckCallback(AwardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onIdle()
    {
        AwardActivity.getClickView(activity).setClickable(false);
        AwardActivity.getClickView(activity).setEnabled(false);
    }

    @Override
    public final void onSuccess(BaseResult result)
    {
        LotteryCheckjoinResult checkResult = (LotteryCheckjoinResult) result;

        if (checkResult != null)
        {
            // Join status "1" ends the flow at the dialog; any other value, including an
            // unexpected one, proceeds to startDraw.
            if (checkResult.getJoinstatus().equals("1"))
            {
                Log.i("message", "onRequestComplete:" + checkResult.getResultmsg());
                AwardActivity.getDialogHelper(activity).showDialog(checkResult.getResultmsg());
            }
            else
            {
                // The result's server time is stored as the award code and its check code as the
                // award id before startDraw runs.
                AwardActivity.setAwardCode(activity, checkResult.getServertime());
                AwardActivity.setAwardId(activity, checkResult.getCheckcode());
                AwardActivity.startDraw(activity);
            }
        }
    }

    @Override
    public final void onFailure(String errmsg)
    {
        AwardActivity.stopAnimation(activity);
        AwardActivity.getClickView(activity).setClickable(true);
        AwardActivity.getClickView(activity).setEnabled(true);

        // Messages that start with the network-failure string resource, or equal "获取异常", are shown
        // as a toast; any other message goes to a dialog.
        if (errmsg.startsWith(AwardActivity.getContext(activity).getResources().getString(
                R.string.network_connect_faild))
                || "获取异常".equals(errmsg))
        {
            Toast.makeText(AwardActivity.getContext(activity), errmsg, 1).show();
        }
        else
        {
            AwardActivity.getDialogHelper(activity).showDialog(errmsg);
        }
    }

    @Override
    public final void onFinished()
    {
        AwardActivity.stopAnimation(activity);
        AwardActivity.getClickView(activity).setClickable(true);
        AwardActivity.getClickView(activity).setEnabled(true);
    }
}
