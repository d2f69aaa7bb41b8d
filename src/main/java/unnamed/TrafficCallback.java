/*
 * Handles the result of a traffic report for NetWorkTrafficService: on success the stored traffic
 * counters are zeroed through TrafficPrefs, and on failure they are written back unchanged. Both
 * paths do nothing when the service has no TrafficPrefs.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;

import com.iflytek.http.networktraffic.NetWorkTrafficService;

public final class TrafficCallback
implements RequestCallback
{
    public TrafficCallback(NetWorkTrafficService netWorkTrafficService) {
        this.service = netWorkTrafficService;
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onSuccess(BaseResult baseResult) {
        // Zeroes the added-traffic total and the netmusic, mvjoy, waptmusic and wapmvjoy counters,
        // so all of them restart from zero.
        if (NetWorkTrafficService.getTrafficPrefs(this.service) != null) {
            TrafficPrefs prefs = NetWorkTrafficService.getTrafficPrefs(this.service);
            NetWorkTrafficService.getNowRecord(this.service);
            prefs.resetAddTraffic();
            NetWorkTrafficService.getTrafficPrefs(this.service).saveNetmusicTraffic(0L);
            NetWorkTrafficService.getTrafficPrefs(this.service).resetMvjoyTraffic();
            NetWorkTrafficService.getTrafficPrefs(this.service).resetWaptmusicTraffic();
            NetWorkTrafficService.getTrafficPrefs(this.service).resetWapmvjoyTraffic();
        }
    }

    /**
     * After a failed report, nothing is reset: netmusic and mvjoy are written back unchanged, so
     * the next report includes this traffic.
     */
    @Override
    public final void onFailure(String string) {
        if (NetWorkTrafficService.getTrafficPrefs(this.service) != null) {
            NetWorkTrafficService.getTrafficPrefs(this.service).saveNetmusicTraffic(NetWorkTrafficService.getTrafficPrefs(this.service).getNetmusicTraffic());
            NetWorkTrafficService.getTrafficPrefs(this.service).saveMvjoyTraffic(NetWorkTrafficService.getTrafficPrefs(this.service).getMvjoyTraffic());
        }
    }

    @Override
    public final void onFinished() {
    }

    private NetWorkTrafficService service;
}
