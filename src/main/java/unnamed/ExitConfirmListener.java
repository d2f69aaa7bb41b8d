/*
 * Exit dialog handler for the main screen: exit dispatches and reports event 129, saves the
 * current user and finishes the activity, while hide calls the activity's goHome.
 */
package unnamed;

import cn.com.wo.v4.activity.MainActivity41;

public final class ExitConfirmListener implements ExitDialogListener
{
    private MainActivity41 activity;

    public ExitConfirmListener(MainActivity41 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onExit()
    {
        RequestDispatcher.getInstance().request(129);
        ReportManager.getInstance().report(129, 1, 1);
        UserSession.saveUser(MainActivity41.getContext(activity), false);
        activity.finish();
    }

    @Override
    public final void onHide()
    {
        activity.goHome();
    }
}
