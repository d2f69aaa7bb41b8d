/*
 * Handles the natural ring query on the More screen: on success the first returned group's source
 * ring name becomes the current user's ring, the user is saved and the user info is refreshed.
 * Idle, failure and finish do nothing.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.NaturalRingQryResult;
import cn.com.wo.v4.activity.MoreActivity;

import java.util.List;

public final class NaturalRingQueryCallback implements RequestCallback
{
    private MoreActivity activity;

    public NaturalRingQueryCallback(MoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onIdle()
    {
    }

    @Override
    public final void onSuccess(BaseResult result)
    {
        // A null or empty list leaves the stored ring unchanged; when several groups come back
        // only index 0 is used.
        if (((NaturalRingQryResult) result).getDefring().getList() != null)
        {
            List<NaturalRingQryResult.NaturalRingGroup> list = ((NaturalRingQryResult) result).getDefring().getList();

            if (list.size() > 0)
            {
                UserSession.getCurrentUser().setCurrentCbrt(list.get(0).getSourceringname());
                UserSession.saveUser(MoreActivity.getContext(activity), false);
                activity.refreshUserInfo();
            }
        }
    }

    @Override
    public final void onFailure(String msg)
    {
    }

    @Override
    public final void onFinished()
    {
    }
}
