/*
 * On confirm, asks MyOrderActivity to request the music order and records event 135; on cancel it
 * only records event 136. Each event code goes to both the request dispatcher and the report
 * manager.
 */
package unnamed;

import cn.com.wo.activity.MyOrderActivity;

public final class MyOrderCancelListener implements ConfirmCallback {
    private MyOrderActivity activity;

    public MyOrderCancelListener(MyOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        MyOrderActivity.requestMusicOrder(activity);
        RequestDispatcher.getInstance().request(135);
        ReportManager.getInstance().report(135, 1, 1);
    }

    @Override
    public final void onCancel() {
        RequestDispatcher.getInstance().request(136);
        ReportManager.getInstance().report(136, 1, 1);
    }
}
