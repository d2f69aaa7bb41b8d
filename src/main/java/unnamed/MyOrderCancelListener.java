package unnamed;

import cn.com.wo.activity.MyOrderActivity;

/**
 * Confirm and dismiss each report their own event id, and the same id goes to both trackers.
 */
public final class MyOrderCancelListener implements DialogCallback {
    private MyOrderActivity activity;

    public MyOrderCancelListener(MyOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onPositive() {
        // The request runs before the events are logged.
        MyOrderActivity.requestMusicOrder(activity);
        StatisticsManager.getInstance().onEvent(135);
        ActionLogger.getInstance().log(135, 1, 1);
    }

    @Override
    public final void onNegative() {
        // Dismissing only logs; nothing is requested.
        StatisticsManager.getInstance().onEvent(136);
        ActionLogger.getInstance().log(136, 1, 1);
    }
}
