package unnamed;

import cn.com.wo.http.result.BaseResult;

import com.iflytek.http.networktraffic.NetWorkTrafficService;

/**
 * Handles the result of the traffic report request made by NetWorkTrafficService.
 */
public final class TrafficCallback
implements RequestCallback
{
    public TrafficCallback(NetWorkTrafficService netWorkTrafficService) {
        this.service = netWorkTrafficService;
    }

    @Override
    public final void onIdle() {
    }

    /**
     * After a successful report, every counter is set to zero, so the next report counts only new
     * traffic.
     */
    @Override
    public final void onSuccess(BaseResult baseResult) {
        if (NetWorkTrafficService.getTrafficStats(this.service) != null) {
            TrafficPrefs prefs = NetWorkTrafficService.getTrafficStats(this.service);
            NetWorkTrafficService.getCurrentSnapshot(this.service);
            prefs.resetAddTraffic();
            NetWorkTrafficService.getTrafficStats(this.service).saveNetmusicTraffic(0L);
            NetWorkTrafficService.getTrafficStats(this.service).resetMvjoyTraffic();
            NetWorkTrafficService.getTrafficStats(this.service).resetWaptmusicTraffic();
            NetWorkTrafficService.getTrafficStats(this.service).resetWapmvjoyTraffic();
        }
    }

    /**
     * After a failed report, nothing is reset. netmusic is written back unchanged. mvjoy is saved
     * as the current snapshot, then read and saved again, so it ends as that snapshot.
     */
    @Override
    public final void onFailure(String string) {
        if (NetWorkTrafficService.getTrafficStats(this.service) != null) {
            NetWorkTrafficService.getTrafficStats(this.service).saveNetmusicTraffic(NetWorkTrafficService.getTrafficStats(this.service).getNetmusicTraffic());
            NetWorkTrafficService.getTrafficStats(this.service).saveMvjoyTraffic(NetWorkTrafficService.getCurrentSnapshot(this.service));
            NetWorkTrafficService.getTrafficStats(this.service).saveMvjoyTraffic(NetWorkTrafficService.getTrafficStats(this.service).getMvjoyTraffic());
        }
    }

    @Override
    public final void onFinished() {
    }

    private NetWorkTrafficService service;
}
