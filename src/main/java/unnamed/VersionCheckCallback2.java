/*
 * Handles the version check answer for MainActivity41. onSuccess stores the VersionResult on the
 * activity, then asks the activity to act on its needupdate value, but only when a download URL is
 * present. The idle, failure and finish callbacks do nothing.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.VersionResult;
import cn.com.wo.v4.activity.MainActivity41;

import com.iflytek.application.WoApplication;

/** 版本更新结果回调 */
public final class VersionCheckCallback2 implements RequestCallback {
    private MainActivity41 mainActivity;

    public VersionCheckCallback2(MainActivity41 activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onSuccess(BaseResult result) {
        if (!WoApplication.isActivityDead(mainActivity)) {
        	MainActivity41.setVersionResult(mainActivity, (VersionResult) result);
        	// A null result is still stored on the activity, and handling stops at this point.
        	if (MainActivity41.getVersionResult(mainActivity) == null) {
                return;
            }
            // With an empty download URL nothing further happens; any other URL passes needupdate
            // to handleUpdateAction.
            if (MainActivity41.getVersionResult(mainActivity).getDownloadurl().equals("")) {
            } else {
            	mainActivity.handleUpdateAction(MainActivity41.getVersionResult(mainActivity).getNeedupdate());
            }

        }
    }

    /**
     * Failures are ignored: no message is shown and no state changes.
     */
    @Override
    public void onFailure(String msg) {
    }

    @Override
    public void onFinished() {
    }
}
