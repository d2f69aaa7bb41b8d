/*
 * Handles the outcome of the app update dialog on the main screen. For an optional update, start
 * and error both record the update version with the dialog's checked state; start then opens the
 * update intent, and an error on a forced update finishes the activity.
 */
package unnamed;

import cn.com.wo.v4.activity.MainActivity41;

import com.iflytek.application.WoApplication;

public final class UpdateConfirmListener implements ProgressListener2
{
    private MainActivity41 activity;

    private boolean forced;

    public UpdateConfirmListener(MainActivity41 activity, boolean forced)
    {
        this.activity = activity;
        this.forced = forced;
    }

    @Override
    public final void onStart()
    {
        if (!forced)
        {
            onFinish(MainActivity41.getUpdateDialog(activity).checked);
        }

        activity.startActivity(activity.createUpdateIntent());
    }

    @Override
    public final void onFinish(boolean succeeded)
    {
        // Saves the version from the version result under "version_code" and the flag under
        // "upload" in UploadPreferences.
        UploadPreferences.getInstance(WoApplication.getInstance()).saveState(
                "version_code", MainActivity41.getVersionResult(activity).getUpdateversion(),
                "upload", succeeded);
    }

    @Override
    public final void onError()
    {
        if (!forced)
        {
            onFinish(MainActivity41.getUpdateDialog(activity).checked);
        }

        if (forced)
        {
            activity.finish();
        }
    }
}
