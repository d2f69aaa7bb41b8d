package unnamed;

import cn.com.wo.activity.MyOrderActivity;

/**
 * Confirm and dismiss each report their own event id, and the same id goes to both trackers.
 */
public final class MyOrderRefreshListener implements DialogCallback {
    private MyOrderActivity activity;

    public MyOrderRefreshListener(MyOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onPositive() {
        // The request runs before the events are logged.
        MyOrderActivity.requestCrbtOrder(activity);
        StatisticsManager.getInstance().onEvent(132);
        ActionLogger.getInstance().log(132, 1, 1);
    }

    @Override
    public final void onNegative() {
        // Dismissing only logs; nothing is requested.
        StatisticsManager.getInstance().onEvent(133);
        ActionLogger.getInstance().log(133, 1, 1);
    }
}
