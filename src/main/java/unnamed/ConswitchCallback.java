/*
 * Applies the switch value from a successful config-switch request as the application's mode; the
 * other callbacks do nothing.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.ConswitchResult;

import com.iflytek.application.WoApplication;
import com.iflytek.http.networktraffic.NetWorkTrafficService;

public final class ConswitchCallback
implements RequestCallback
{
    public ConswitchCallback(NetWorkTrafficService netWorkTrafficService) {
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onSuccess(BaseResult baseResult) {
        // The result must be a non-null ConswitchResult, otherwise the cast or the call throws.
        int n = ((ConswitchResult)baseResult).getSwh();
        WoApplication.getInstance().setAppMode(n);
    }

    @Override
    public final void onFailure(String string) {
    }

    @Override
    public final void onFinished() {
    }
}
