/*
 * Handles a draw request's lifecycle on the award screen: the draw button is disabled while the
 * request runs, and failure or finish stops the animation and re-enables it. On success the button
 * gets the begin background and the result message appears in a dialog.
 */
package unnamed;

import android.widget.Toast;

import cn.com.wo.http.result.AwardResult;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.v4.activity.AwardActivity;

import com.iflytek.womusicclient.R;

public final class AwardDrawCallback implements RequestCallback
{
    private AwardActivity activity;
    
    public AwardDrawCallback(AwardActivity activity)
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
        AwardResult awardResult = (AwardResult) result;

        // Success stops the animation and keeps the button disabled while the dialog is up;
        // onFinished, when it is called, enables it again.
        AwardActivity.stopAnimation(activity);
        AwardActivity.getClickView(activity).setClickable(false);
        AwardActivity.getClickView(activity).setEnabled(false);
        AwardActivity.getClickView(activity).setBackgroundResource(R.drawable.v41_award_begin);

        if (awardResult != null)
        {
            AwardActivity.getDialogHelper(activity).showDialog(awardResult.getResultmsg());
        }
        else
        {
            AwardActivity.getClickView(activity).setClickable(true);
            Toast.makeText(AwardActivity.getContext(activity), awardResult.getResultmsg(), 0).show();
        }
    }

    @Override
    public final void onFailure(String errmsg)
    {
        AwardActivity.stopAnimation(activity);
        AwardActivity.getClickView(activity).setClickable(true);
        AwardActivity.getClickView(activity).setEnabled(true);
        // Unlike AwardCheckCallback, every failure message goes to a toast rather than a dialog.
        Toast.makeText(AwardActivity.getContext(activity), errmsg, 1).show();
    }

    @Override
    public final void onFinished()
    {
        AwardActivity.stopAnimation(activity);
        AwardActivity.getClickView(activity).setClickable(true);
        AwardActivity.getClickView(activity).setEnabled(true);
    }
}
