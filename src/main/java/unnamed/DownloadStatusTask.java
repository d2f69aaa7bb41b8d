/*
 * Timer task that rebuilds the idle time window from MusicConfig on each run. It stores the window
 * as the proxy's current task and tells the proxy's observer whether the present time falls inside
 * it.
 */
package unnamed;

import com.iflytek.womusicclient.download.DownloadMgrServiceProxy;

import java.util.TimerTask;

public final class DownloadStatusTask extends TimerTask {
    private DownloadMgrServiceProxy proxy;

    public DownloadStatusTask(DownloadMgrServiceProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public final void run() {
        // A window whose start equals its end, such as 02:00 to 02:00, stops polling. The run then
        // still stores the window and notifies the observer.
        if ((MusicConfig.getInstance().getIdleStartHour() == MusicConfig
                .getInstance().getIdleEndHour())
                && MusicConfig.getInstance().getIdleStartMinute() == MusicConfig
                        .getInstance().getIdleEndMinute()) {
            proxy.stopPolling();
        }
        DownloadMgrServiceProxy.setCurrentTask(
                proxy,
                new TimeWindow(MusicConfig.getInstance().getIdleStartHour(),
                        MusicConfig.getInstance().getIdleStartMinute(),
                        MusicConfig.getInstance().getIdleEndHour(), MusicConfig
                                .getInstance().getIdleEndMinute()));
        // Without an observer the window is stored but nothing is reported.
        if (DownloadMgrServiceProxy.getTaskObserver(proxy) != null) {
            if (DownloadMgrServiceProxy.getCurrentTask(proxy)
                    .isWithinTimeWindow()) {
                DownloadMgrServiceProxy.getTaskObserver(proxy).onResult(true);
            } else {
                DownloadMgrServiceProxy.getTaskObserver(proxy).onResult(false);
            }
        }
    }
}
