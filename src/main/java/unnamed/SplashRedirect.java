/*
 * Leaves the splash screen early when SplashActivity reports a logged-in user and splash info
 * whose datatype is "1": it cancels the timer if there is one, opens the first-index or main
 * screen according to the first-run flag, and finishes the activity. In any other case it does
 * nothing.
 */
package unnamed;

import cn.com.wo.activity.SplashActivity;

public class SplashRedirect
{
    public final SplashActivity splashActivity;

    public SplashRedirect(SplashActivity activity)
    {
        splashActivity = activity;
    }

    public void redirectIfNeeded()
    {
        // getDatatype() must return non-null whenever splash info exists, since equals is called
        // on its result.
        if(SplashActivity.getLoggedIn(splashActivity) && SplashActivity.getSplashInfo(splashActivity) != null && SplashActivity.getSplashInfo(splashActivity).getDatatype().equals("1"))
        {
            // Cancelling first keeps the timer from firing after this redirect.
            if(SplashActivity.getTimer(splashActivity) != null)
                SplashActivity.getTimer(splashActivity).cancel();
            if(SplashActivity.readFirstRunFlag(splashActivity))
                SplashActivity.launchFirstIndex(splashActivity);
            else
                SplashActivity.skipToMain(splashActivity);
            // Finishes the splash activity on both paths.
            splashActivity.finish();
        }
    }
}
