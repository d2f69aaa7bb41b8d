package unnamed;

import cn.com.wo.activity.MyOrderActivity;

/**
 * Confirm and dismiss each report their own event id, and the same id goes to both trackers.
 */
public final class MyOrderPayListener implements DialogCallback {
    private MyOrderActivity activity;
    public MyOrderPayListener(MyOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onPositive() {
        // The request runs before the events are logged.
        MyOrderActivity.requestCrbtOpen(activity);
        StatisticsManager.getInstance().onEvent(138);
        ActionLogger.getInstance().log(138, 1, 1);
    }

    @Override
    public final void onNegative() {
        // Dismissing only logs; nothing is requested.
        StatisticsManager.getInstance().onEvent(139);
        ActionLogger.getInstance().log(139, 1, 1);
    }
}
