/*
 * On confirm, sends request 164 through RequestDispatcher, reports 164 with the arguments 1 and 1
 * to ReportManager, and then has the activity request its subscribe status. Cancel does nothing.
 */
package unnamed;

import cn.com.wo.activity.MusicboxListActivity;

public final class MusicboxPurchaseListener implements ConfirmCallback
{
    public MusicboxPurchaseListener(MusicboxListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onConfirm()
    {
        RequestDispatcher.getInstance().request(164);
        ReportManager.getInstance().report(164, 1, 1);
        activity.requestSubscribeStatus();
    }

    @Override
    public final void onCancel()
    {
    }

    private MusicboxListActivity activity;
}
