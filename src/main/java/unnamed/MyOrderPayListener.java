/*
 * Confirm triggers MyOrderActivity.requestCrbtOpen and then records event 138; cancel records only
 * event 139. Both codes are sent to the request dispatcher and the report manager with the same
 * arguments.
 */
package unnamed;

import cn.com.wo.activity.MyOrderActivity;

public final class MyOrderPayListener implements ConfirmCallback {
    private MyOrderActivity activity;
    public MyOrderPayListener(MyOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        MyOrderActivity.requestCrbtOpen(activity);
        RequestDispatcher.getInstance().request(138);
        ReportManager.getInstance().report(138, 1, 1);
    }

    @Override
    public final void onCancel() {
        RequestDispatcher.getInstance().request(139);
        ReportManager.getInstance().report(139, 1, 1);
    }
}
