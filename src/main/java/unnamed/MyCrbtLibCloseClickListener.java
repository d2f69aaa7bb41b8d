/*
 * Close button handler that finishes the ring library screen with result code 50001, which a
 * caller that opened it for a result receives in onActivityResult.
 */
package unnamed;

import android.view.View;

import cn.com.wo.v4.activity.MyCrbtLibActivity;

public final class MyCrbtLibCloseClickListener implements View.OnClickListener
{
    private MyCrbtLibActivity activity;

    public MyCrbtLibCloseClickListener(MyCrbtLibActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.setResult(50001);
        activity.finish();
    }
}
