/*
 * Confirm runs MyOrderActivity.requestCrbtOrder before recording event 132, and cancel records
 * event 133 alone. Each event goes to the request dispatcher first, then to the report manager
 * with arguments 1 and 1.
 */
package unnamed;

import cn.com.wo.activity.MyOrderActivity;

public final class MyOrderRefreshListener implements ConfirmCallback {
    private MyOrderActivity activity;

    public MyOrderRefreshListener(MyOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        MyOrderActivity.requestCrbtOrder(activity);
        RequestDispatcher.getInstance().request(132);
        ReportManager.getInstance().report(132, 1, 1);
    }

    @Override
    public final void onCancel() {
        RequestDispatcher.getInstance().request(133);
        ReportManager.getInstance().report(133, 1, 1);
    }
}
