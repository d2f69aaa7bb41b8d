/*
 * Handles the result of deleting a musicbox. On success it calls stopMusicboxIfPlaying, shows a
 * toast, marks the user's musicbox list for refresh and finishes the activity. Otherwise it shows
 * the server's result message. The result is dereferenced without a null check.
 */
package unnamed;

import cn.com.wo.activity.MusicboxListActivity;
import cn.com.wo.http.result.BaseResult;

public final class MusicboxDeleteCallback implements ResultCallback
{
    public MusicboxDeleteCallback(MusicboxListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResult(BaseResult result, int operation)
    {
        if (result.requestSuccess())
        {
            MusicboxListActivity.stopMusicboxIfPlaying(activity);
            ToastHelper.show(activity, "\u8be5\u94c3\u97f3\u76d2\u5df2\u6210\u529f\u5220\u9664");
            UserSession.getCurrentUser().setNeedRefreshMyMusicBox(true);
            activity.finish();
        }
        else
        {
            ToastHelper.show(activity, result.getResultmsg());
        }
    }

    private MusicboxListActivity activity;
}
