/*
 * Exit dialog handler for the More screen: exit dispatches and reports event 129 and then calls
 * MainActivity41.finishMain, and hide calls exitToHome. Unlike ExitConfirmListener it does not
 * save the user.
 */
package unnamed;

import cn.com.wo.v4.activity.MainActivity41;
import cn.com.wo.v4.activity.MoreActivity;

public final class MoreExitListener implements ExitDialogListener
{
    private MoreActivity activity;

    public MoreExitListener(MoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onExit()
    {
        RequestDispatcher.getInstance().request(129);
        ReportManager.getInstance().report(129, 1, 1);
        MainActivity41.finishMain();
    }

    @Override
    public final void onHide()
    {
        activity.exitToHome();
    }
}
