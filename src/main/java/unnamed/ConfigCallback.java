/*
 * Handles the config request's result for the network-traffic service: a status of "1" makes the
 * service show its relogin dialog, and every other status, a failure or idle does nothing.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.ConfigResult;

import com.iflytek.http.networktraffic.NetWorkTrafficService;

public final class ConfigCallback
implements RequestCallback
{
    public ConfigCallback(NetWorkTrafficService netWorkTrafficService) {
        this.service = netWorkTrafficService;
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onSuccess(BaseResult object) {
        String string;
        // A null result or null status is ignored; a non-null result must be a ConfigResult or the
        // cast throws.
        if (object != null && (string = ((ConfigResult)object).getStatus()) != null) {
            if (string.equals("1")) {
                this.service.showReloginDialog();
                return;
            }
            if (string.equals("2")) {
                return;
            }
            if (string.equals("0")) {
                return;
            }
            string.equals("-1");
        }
    }

    @Override
    public final void onFailure(String string) {
    }

    @Override
    public final void onFinished() {
    }

    private NetWorkTrafficService service;
}
