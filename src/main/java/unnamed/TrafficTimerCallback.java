/*
 * Countdown handler for the traffic service: ticks are ignored, and each finish records the flow,
 * runs the related requests and restarts the scheduler for another 120000 ms (two minutes), so the
 * cycle repeats.
 */
package unnamed;

import com.iflytek.application.WoApplication;
import com.iflytek.http.networktraffic.NetWorkTrafficService;

public final class TrafficTimerCallback
implements CountdownListener
{
    public TrafficTimerCallback(NetWorkTrafficService netWorkTrafficService) {
        this.service = netWorkTrafficService;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        this.service.recordFlow();
        if (UserSession.isLoggedIn()) {
            // The MSISDN request runs only for a logged-in user.
            this.service.startMsisdnRequest();
        }
        WoApplication.getInstance();
        WoApplication.prepare();
        this.service.startAlphaPayDown();
        NetWorkTrafficService.getScheduler(this.service).start(120000L);
    }

    private NetWorkTrafficService service;
}
